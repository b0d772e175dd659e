/*
 * Binds a layout holding two radio buttons and an included period layout to a
 * CategoriesChartViewModel, and forwards that view model into the included period binding. The
 * constructor maps the inflated view tree into a bindings array, keeps the views, creates two
 * click handlers and calls invalidateAll, which schedules the first executeBindings pass. Setters
 * and change notifications OR bits into mDirtyFlags under a lock. executeBindings takes and clears
 * those bits, attaches listeners on a full pass, pushes the view model into periodBinding and runs
 * it. Radio clicks go through _internalCallbackOnClick, which sets the view model's category type.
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

import utilres.UtilLayoutIds;

import pelnotor.categories.CategoriesChartViewModel;

import su.fentelin.paymaster.util.databinding.LayoutPeriodBinding;

public class ChartCategoryFragmentBindingImpl extends ChartCategoryFragmentBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0, the root, holds one include: the period layout, kept at slot 3 of the 11-slot
        // bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_period"},
            new int[] {3},
            new int[] {UtilLayoutIds.layout_period});
        // Views found only by their id go into slots 4 to 10. Slots 0 to 3 are filled from the
        // layout's own tags and from the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.motionLayout, 4);
        sViewsWithIds.put(ViewIds.progressBar, 5);
        sViewsWithIds.put(ViewIds.steppedChart, 6);
        sViewsWithIds.put(ViewIds.mutableTextView, 7);
        sViewsWithIds.put(ViewIds.radioGroup, 8);
        sViewsWithIds.put(ViewIds.cardView, 9);
        sViewsWithIds.put(ViewIds.recyclerView, 10);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ChartCategoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an 11-element array whose slot numbers match
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChartCategoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 is periodBinding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (su.fentelin.paymaster.widget.MutableTextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.RadioGroup) bindings[8]
            , (su.fentelin.paymaster.ui.chart.categorychart.SteppedChart) bindings[6]
            , (su.fentelin.paymaster.widget.CustomRadioButton) bindings[1]
            , (su.fentelin.paymaster.widget.CustomRadioButton) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[4]
            , (LayoutPeriodBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.monthRadio.setTag(null);
        this.yearRadio.setTag(null);
        this.contentLayout.setTag(null);
        // Registers periodBinding as a child, so it takes part in this binding's rebind passes.
        setContainedBinding(this.periodBinding);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 2);
        // The source ids cross over. mCallback1 carries id 2 (INCOME) and goes on yearRadio;
        // mCallback2 carries id 1 (EXPENSE) and goes on monthRadio, as executeBindings wires them.
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x4 alone. executeBindings treats that as a full pass
            // because both its 0x4 and 0x6 tests match, so the view model is sent again too.
            mDirtyFlags = 0x4L;
        }
        periodBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included period layout also counts, so a caller waiting for a
        // settled UI covers both bindings.
        if (periodBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 23 is accepted. Any other id returns false, so the caller knows
            // nothing was set.
            if (23 == variableId) {
                setViewModel((CategoriesChartViewModel) variable);
            }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CategoriesChartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the view model bit. The next pass sends the model to periodBinding again but
            // skips listener wiring, which needs 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        periodBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePeriodBinding((LayoutPeriodBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePeriodBinding(LayoutPeriodBinding PeriodBinding, int fieldId) {
        // Only field id 0 from the period binding counts as a change. It sets 0x1 and returns
        // true, which reports that a rebind is needed.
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
            // The flags are copied and zeroed under the lock, so a setter that races with this
            // pass leaves its bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoriesChartViewModel viewModel = this.mViewModel;

        // Example: after invalidateAll the flags are 0x4, so the listeners and the first flag are
        // set, and because 0x4 & 0x6 is nonzero the view model is passed on too. After
        // setViewModel alone (0x2), only the view model step runs.
        if ((dirtyFlags & 0x4L) != 0) {
            this.monthRadio.setOnClickListener(mCallback2);
            this.yearRadio.setOnClickListener(mCallback1);
            this.periodBinding.setFirstFlag(Boolean.TRUE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.periodBinding.setViewModel(viewModel);
        }
        // Runs the included binding's pending work in this same pass, so both layouts update
        // together.
        executeBindingsOn(periodBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                CategoriesChartViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click made before any view model is set does nothing.
                if (viewModelJavaLangObjectNull) {




                    viewModel.setCategoryType(su.fentelin.paymaster.model.CategoryType.EXPENSE);
                }
                break;
            }
            case 2: {
                CategoriesChartViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setCategoryType(su.fentelin.paymaster.model.CategoryType.INCOME);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): periodBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
