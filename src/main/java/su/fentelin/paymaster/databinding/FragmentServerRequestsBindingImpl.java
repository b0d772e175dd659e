/*
 * Feeds the presenter's loading LiveData list into the recycler view. Dirty bits: 0x1 when the
 * observed LiveData reports a change, 0x2 when a presenter is set, 0x4 on full invalidation.
 * executeBindings takes and clears them under the lock. For any of the three bits, it rereads
 * getLoading(), moves the single LiveData observation slot to that LiveData, and submits its
 * current value through ServerRequestBindings.submitRequests.
 */
package su.fentelin.paymaster.databinding;

import app.requests.ServerRequestBindings;
import app.requests.ServerRequestsViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import java.util.List;

public class FragmentServerRequestsBindingImpl extends FragmentServerRequestsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1;

    public FragmentServerRequestsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root in slot 0 and the recycler view in slot 1, with no includes or
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentServerRequestsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the presenter's getLoading() LiveData.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.recyclerView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 sits inside the 0x7 mask, so a full bind also rereads the presenter.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 50 is handled, as the presenter; other ids return false.
        if (50 == variableId) {
            setPresenter((ServerRequestsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ServerRequestsViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the LiveData registered in executeBindings.
                return onLiveDataChanged((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onLiveDataChanged(LiveData object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Marks the list stale; returning true lets ViewDataBinding schedule a rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so bits set during this pass trigger another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData presenterGetLoadingValue = null;
        ServerRequestsViewModel presenter = mPresenter;
        List presenterGetLoadingValue1 = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // read presenter.getLoading()
                if (presenter != null) {
                    presenterGetLoadingValue = presenter.getLoading();
                }
                // Points slot 0 at the current LiveData, or drops the observation when there is no
                // presenter, so a newly set presenter's list is the one watched.
                updateLiveDataRegistration(0, presenterGetLoadingValue);


                if (presenterGetLoadingValue != null) {
                    // read presenter.getLoading().getValue()
                    presenterGetLoadingValue1 = (List) presenterGetLoadingValue.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any dirty bit; the list is null when there is no presenter, no LiveData or
            // no value yet.
            ServerRequestBindings.submitRequests(this.recyclerView, presenterGetLoadingValue1);
        }
    }
}
