/*
 * Binds a screen layout to a TransactionExportViewModel. executeBindings observes the model's
 * pending LiveData to show or hide a LinearLayout. It also passes the model into an included
 * period layout with fixed first and second flags, and wires a text view and the export button to
 * the model. Changes arrive through setViewModel (bit 0x2), the LiveData observer (bit 0x1,
 * through onFieldChange) and invalidateAll (0x4). Each pass takes and clears these bits under a
 * lock. Clicks go through _internalCallbackOnClick, which calls postEvent or startExport only when
 * a model is set.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.export.TransactionExportViewModel;

import utilres.UtilLayoutIds;

import su.fentelin.paymaster.util.databinding.LayoutPeriodBinding;

public class ExportTransactionsActivityBindingImpl extends ExportTransactionsActivityBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The FrameLayout at slot 2 holds the layout_period include, kept at slot 5 of the 10-slot
        // array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"layout_period"},
            new int[] {5},
            new int[] {UtilLayoutIds.layout_period});
        // Slots 6 to 9 are found by view id. The lower slots come from the layout's tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.segmentedGroup, 6);
        sViewsWithIds.put(ViewIds.firstTab, 7);
        sViewsWithIds.put(ViewIds.secondTab, 8);
        sViewsWithIds.put(ViewIds.recyclerView, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final LayoutPeriodBinding mContainedBinding1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ExportTransactionsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ExportTransactionsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, slot 0, for the model's pending LiveData.
        super(bindingComponent, root, 1
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup) bindings[6]
            );
        this.exportFab.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mContainedBinding1 = (LayoutPeriodBinding) bindings[5];
        // Registers the period include as a child binding, so it takes part in this binding's
        // rebind passes.
        setContainedBinding(this.mContainedBinding1);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 also matches the 0x7 and 0x6 tests, so a full pass reads pending again and sends
            // the model again.
            mDirtyFlags = 0x4L;
        }
        mContainedBinding1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the period include also counts as pending here.
        if (mContainedBinding1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 23 is accepted. Any other id returns false.
            if (23 == variableId) {
                setViewModel((TransactionExportViewModel) variable);
            }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransactionExportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the model bit. Because 0x2 falls within 0x7, the next pass fetches pending
            // again and moves the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mContainedBinding1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the pending LiveData registered in executeBindings.
                return onChangeViewModelPending((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPending(androidx.lifecycle.LiveData ViewModelPending, int fieldId) {
        // Field id 0 means the LiveData value changed. Bit 0x1 makes the next pass read it again
        // without touching the listeners.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelPendingGetDirect = null;
        boolean viewModelPendingSafeUnBoxViewModelPendingGetValue = false;
        TransactionExportViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelPendingGetValue = null;
        int viewModelPendingSafeUnBoxViewModelPendingGetValueViewGone8 = 0;

        // Runs whenever the model changed, its pending value changed, or on a full pass.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPending()
                    viewModelPendingGetDirect = viewModel.getPending();
                }

                // Moves the slot-0 observer to the current LiveData. With no model, the slot is
                // given null.
                updateLiveDataRegistration(0, viewModelPendingGetDirect);


                if (viewModelPendingGetDirect != null) {
                    // read viewModel.getPending().getValue()
                    viewModelPendingGetValue = (java.lang.Boolean) viewModelPendingGetDirect.getValue();
                }
                // read safeUnbox(viewModel.getPending().getValue())
                viewModelPendingSafeUnBoxViewModelPendingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPendingGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPendingSafeUnBoxViewModelPendingGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read !(viewModel.getPending().getValue()) ? View.VISIBLE : View.GONE
            viewModelPendingSafeUnBoxViewModelPendingGetValueViewGone8 = !(viewModelPendingSafeUnBoxViewModelPendingGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Full pass only: attaches the click listeners and sets the period include's two fixed
        // flags.
        if ((dirtyFlags & 0x4L) != 0) {
            this.exportFab.setOnClickListener(mCallback2);
            this.mContainedBinding1.setFirstFlag(Boolean.TRUE);
            this.mContainedBinding1.setSecondFlag(Boolean.FALSE);
            this.mboundView3.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(viewModelPendingSafeUnBoxViewModelPendingGetValueViewGone8);
        }
        // The model is sent on a model change or a full pass, but not on a change to pending
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mContainedBinding1.setViewModel(viewModel);
        }
        // Runs the include's pending work in this same pass.
        executeBindingsOn(mContainedBinding1);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                TransactionExportViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Without a model, clicks do nothing.
                if (viewModelJavaLangObjectNull) {


                    viewModel.postEvent();
                }
                break;
            }
            case 2: {
                TransactionExportViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.startExport();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pending
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !(viewModel.pending.getValue()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): !(viewModel.pending.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
