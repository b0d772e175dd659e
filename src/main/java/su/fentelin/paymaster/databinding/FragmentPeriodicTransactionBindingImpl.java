/*
 * Binds the periodic transaction layout to a PeriodicTransactionViewModel. It sets the add
 * button's visibility from shouldShowAddButton, shows or hides the list through
 * BindingAdapters.setDisplayed from the observable isAdvancedListDisabled, and routes clicks on
 * the two buttons to the view model. The constructor maps eight view slots, creates two click
 * listeners with source ids 1 and 2, and requests a first binding. Changes arrive as bits in
 * mDirtyFlags from invalidateAll, setViewModel and the observed ObservableBoolean. executeBindings
 * takes those bits under a lock and applies only the view updates whose bits are set.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import app.res.ViewIds;

import android.view.View;

import app.binding.BindingAdapters;

import ui.periodictransaction.PeriodicTransactionViewModel;

public class FragmentPeriodicTransactionBindingImpl extends FragmentPeriodicTransactionBinding implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the four views without binding expressions are mapped by id here; slots 0 to 3 are not
     * listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.segmentedGroup, 4);
        sViewsWithIds.put(ViewIds.segmentTabSecond, 5);
        sViewsWithIds.put(ViewIds.segmentTabFirst, 6);
        sViewsWithIds.put(ViewIds.periodControl, 7);
    }
    // views
    private final android.widget.FrameLayout frameLayout;
    // listeners
    private final android.view.View.OnClickListener fabClickListener;
    /**
     * Two separate listeners let the shared callback tell the buttons apart by source id.
     */
    private final android.view.View.OnClickListener tempFabClickListener;

    public FragmentPeriodicTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the indexes 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPeriodicTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the slot used for isAdvancedListDisabled.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (su.fentelin.paymaster.widget.TemporaryFabView) bindings[2]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[6]
            , (su.fentelin.paymaster.widget.PeriodSegmentedControl) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[5]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup) bindings[4]
            );
        this.fab.setTag(null);
        this.fabView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        fabClickListener = new ClickHandler(this, 2);
        tempFabClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside every mask tested in executeBindings, so a full rebind
                // reattaches the listeners, rereads fab visibility and rereads the list flag.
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
        // Only variable id 23 sets the view model; any other id returns false.
        if (23 == variableId) {
            setViewModel((PeriodicTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PeriodicTransactionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 triggers the fab visibility read and the list flag read, but not listener
            // attachment, which only 0x4 does.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the ObservableBoolean registered in executeBindings.
                return onChangeViewModelIsAdvancedListDisabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAdvancedListDisabled(androidx.databinding.ObservableBoolean ViewModelIsAdvancedListDisabled, int fieldId) {
        // Only fieldId 0 sets 0x1, which rereads the list flag without recomputing fab visibility.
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
        int viewModelFabVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelIsAdvancedListDisabled = null;
        PeriodicTransactionViewModel viewModel = mViewModel;
        boolean viewModelFabVisible = false;
        boolean viewModelIsAdvancedListDisabledGet = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x7 covers the list flag, the view model and a full rebind, and any of them rereads
        // isAdvancedListDisabled below.
        if ((dirtyFlags & 0x7L) != 0) {


            // Fab visibility is not observed. It is reread only when a view model is set (0x2) or
            // on a full rebind (0x4), so later changes in shouldShowAddButton do not show by themselves.
            if ((dirtyFlags & 0x6L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.shouldShowAddButton()
                        viewModelFabVisible = viewModel.shouldShowAddButton();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelFabVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                        // For example, shouldShowAddButton true gives VISIBLE, while false or no view
                        // model gives GONE.
                        viewModelFabVisibleViewVISIBLEViewGONE = ((viewModelFabVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }



                    // Unlike fab visibility, isAdvancedListDisabled is read on every pass through
                    // this block, because it is observed.
                    if (viewModel != null) {
                        // read viewModel.isAdvancedListDisabled
                        viewModelIsAdvancedListDisabled = viewModel.isAdvancedListDisabled;
                    }
                // Registering even a null value keeps slot 0 tied to the current model's
                // ObservableBoolean, so a field from a replaced model no longer triggers rebinds.
                updateRegistration(0, viewModelIsAdvancedListDisabled);


                    // Without a view model or its field, the value stays false.
                    if (viewModelIsAdvancedListDisabled != null) {
                        // read viewModel.isAdvancedListDisabled.get()
                        viewModelIsAdvancedListDisabledGet = viewModelIsAdvancedListDisabled.get();
                    }
        }
        // Listeners are attached only on a full rebind; they read mViewModel at click time, so a
        // later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fab.setOnClickListener(fabClickListener);
            this.fabView.setOnClickListener(tempFabClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.fab.setVisibility(viewModelFabVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the raw flag on; how true or false maps to shown or hidden is left to
            // BindingAdapters.setDisplayed.
            BindingAdapters.setDisplayed(this.recyclerView, viewModelIsAdvancedListDisabledGet);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                PeriodicTransactionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click with no view model set does nothing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.refresh();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                PeriodicTransactionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The clicked view is passed on to onAddClick.
                    viewModel.onAddClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isAdvancedListDisabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModelFabVisibleViewVISIBLEViewGONE
        flag 4 (0x10L): viewModelFabVisibleViewVISIBLEViewGONE
        flag mapping end*/
}
