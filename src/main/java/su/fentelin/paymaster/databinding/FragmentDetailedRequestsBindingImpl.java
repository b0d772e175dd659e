/*
 * Fills the detailed-requests layout from its view model. The ServerRequestItem in the view
 * model's LiveData goes to an included list-item binding, and the item's body text is shown in a
 * TextView. Setting the view model, or a change in that LiveData, marks mDirtyFlags and schedules
 * a rebind. executeBindings then reads the item through a null-safe chain. The included binding is
 * treated as part of this one: invalidation, pending checks, lifecycle owner and execution are all
 * passed on to it.
 */
package su.fentelin.paymaster.databinding;

import detailedrequests.DetailedRequestsViewModel;

import app.res.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import su.fentelin.paymaster.model.requests.ServerRequestItem;

public class FragmentDetailedRequestsBindingImpl extends FragmentDetailedRequestsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is the root LinearLayout, 1 the TextView and 2 the included
        // layout. setIncludes(0, ...) places the include inside the view in slot 0 and stores its
        // binding in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"list_server_request_iteml"}
            , new int[] {2}
            , new int[] {LayoutIds.list_server_request_iteml});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ListServerRequestItemlBinding mboundView2;

    public FragmentDetailedRequestsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDetailedRequestsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView2 = (ListServerRequestItemlBinding) bindings[2];
        // Marks mboundView2 as contained in this binding, so a rebind requested by the child goes
        // through this parent.
        setContainedBinding(this.mboundView2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own flags, so it is invalidated too; without this, a full rebind
        // here would leave its values stale.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change only in the include still counts as pending for this binding.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setViewModel((DetailedRequestsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DetailedRequestsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that LiveData observed inside the include follows the same lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the observed LiveData means its value changed. It sets flag 0x1 and returns
     * true, so a rebind is scheduled.
     */
    private boolean onChangeViewModelData(LiveData ViewModelData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDataGetValueBody = null;
        ServerRequestItem viewModelDataGetValue = null;
        LiveData viewModelData = null;
        DetailedRequestsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                // Registering null when there is no view model drops the observer on any earlier
                // LiveData.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataGetValue = (ServerRequestItem) viewModelData.getValue();
                }


                // Example: a LiveData that holds no value yet gives a null item. The body then
                // stays null, the TextView gets null text and the include gets null.
                if (viewModelDataGetValue != null) {
                    // read viewModel.data.getValue().body
                    viewModelDataGetValueBody = viewModelDataGetValue.getBody();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The include's variable is named listener but is given the ServerRequestItem itself.
            this.mboundView2.setListener(viewModelDataGetValue);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelDataGetValueBody);
        }
        // Runs the include's own pending bindings on every pass, even when this binding's flags
        // were all clear.
        executeBindingsOn(mboundView2);
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
