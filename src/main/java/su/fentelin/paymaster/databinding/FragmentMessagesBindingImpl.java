/*
 * Binds the messages layout to a MessagesViewModel, showing the progress bar only while the view
 * model's loading LiveData holds true. The constructor maps four view slots, passes them to
 * FragmentMessagesBinding and requests a first binding. executeBindings reads
 * viewModel.getLoading(), registers that LiveData as local field 0 so its changes come back
 * through onFieldChange, and sets the progress bar visibility. setViewModel, invalidateAll and the
 * LiveData observer each set a bit in mDirtyFlags, and executeBindings takes and clears them under
 * the same lock.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import android.view.View;

import messages.MessagesViewModel;

public class FragmentMessagesBindingImpl extends FragmentMessagesBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 and 3 map the card and the list by id; slots 0 and 1, read as the coordinator layout
     * and the progress bar, are not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.messagesCard, 2);
        sViewsWithIds.put(ViewIds.recyclerView, 3);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public FragmentMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots cover the indexes 0 through 3 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot into which executeBindings
        // registers the loading LiveData.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone falls inside the 0x7 mask, so the next pass rereads loading and sets
                // visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 50 sets the view model; any other id returns false.
        if (50 == variableId) {
            setViewModel((MessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MessagesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the loading LiveData registered by updateLiveDataRegistration in
                // executeBindings.
                return onChangeViewModelLoadingLiveData((androidx.lifecycle.MediatorLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingLiveData(androidx.lifecycle.MediatorLiveData ViewModelLoadingLiveData, int fieldId) {
        // Only fieldId 0 sets flag 0x1 and returns true; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelLoadingLiveDataGetValue = null;
        androidx.lifecycle.MediatorLiveData viewModelLoadingLiveData = null;
        MessagesViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingLiveDataGetValue = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoadingLiveData = viewModel.getLoading();
                }
                // Called even when the view model is null, so slot 0 always tracks the current
                // model's LiveData and passing null clears an earlier registration.
                updateLiveDataRegistration(0, viewModelLoadingLiveData);


                if (viewModelLoadingLiveData != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingLiveDataGetValue = (java.lang.Boolean) viewModelLoadingLiveData.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing view model, a null
                // LiveData or an unset value all hide the progress bar. For example, loading
                // holding true gives VISIBLE, while null gives GONE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingLiveDataGetValue);
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingLiveDataGetValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            viewModelLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Visibility is written whenever any of the three bits is set, since each of them
            // leads to the value above being recomputed.
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModelLoadingViewVISIBLEViewGONE
        flag 4 (0x10L): viewModelLoadingViewVISIBLEViewGONE
        flag mapping end*/
}
