/*
 * Binds the transactions screen's views to a TransactionViewModel and to five plain variables
 * (title, loading, refreshing, empty and query), and nests an included period-picker binding.
 * Setters and observed LiveData or StateFlow changes OR bits into mDirtyFlags and then request a
 * rebind. executeBindings takes and clears those bits under the lock, recomputes only the values
 * whose inputs changed, pushes them to the views, and then runs the included binding. FAB clicks
 * reach _internalCallbackOnClick through ClickHandler source ids and are forwarded to the current
 * view model when one is set. Bit 0x200 marks the first full pass and gates one-time setup.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import callback.ClickHandler;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.flow.StateFlow;

import ui.transactions.TransactionViewModel;

import app.binding.BindingAdapters;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ksa.paymaster.shared.ui.theme.ColorType;

import utilres.UtilLayoutIds;

import su.fentelin.paymaster.ui.common.Divider;
import su.fentelin.paymaster.util.databinding.LayoutPeriodBinding;

public class FragmentTransactionsBindingImpl extends FragmentTransactionsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen binding slots in all. Slot 0, the root, contains the layout_period include,
        // which mapBindings places in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"layout_period"},
            new int[] {10},
            new int[] {UtilLayoutIds.layoutPeriod});
        // Views that have ids but no binding expressions still get slots 11 to 14, so the base
        // class can expose them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.transactionsCard, 11);
        sViewsWithIds.put(ViewIds.transactionsContainer, 12);
        sViewsWithIds.put(ViewIds.transactionsList, 13);
        sViewsWithIds.put(ViewIds.transactionsInput, 14);
    }
    @NonNull
    private final View.OnClickListener addFabClickListener;
    @NonNull
    private final View.OnClickListener editFabClickListener;
    @NonNull
    private final View.OnClickListener filterFabClickListener;

    public FragmentTransactionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 15-entry array indexed by the slot
        // numbers declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTransactionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local observable fields: 0 for the empty-state LiveData, 1 for the
        // included period picker and 2 for the member-filter StateFlow. These indices match the
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            , (CardView) bindings[11]
            , (FloatingActionButton) bindings[7]
            , (FloatingActionButton) bindings[5]
            , (FloatingActionButton) bindings[8]
            , (FloatingActionButton) bindings[9]
            , (FloatingActionButton) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (LayoutPeriodBinding) bindings[10]
            , (EditText) bindings[14]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (Divider) bindings[4]
            , (LinearLayout) bindings[12]
            , (RecyclerView) bindings[13]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.addFab.setTag(null);
        this.editFab.setTag(null);
        this.deleteFab.setTag(null);
        this.shareFab.setTag(null);
        this.filterFab.setTag(null);
        this.constraintLayout.setTag(null);
        this.titleText.setTag(null);
        // Marks the included period picker as a child of this binding, so its rebinds are driven
        // from here.
        setContainedBinding(this.periodPicker);
        this.filterLayout.setTag(null);
        this.emptyText.setTag(null);
        this.divider.setTag(null);

        setRootTag(root);
        // The integer given to each ClickHandler is the sourceId that _internalCallbackOnClick
        // switches on: 3 for the add FAB, 1 for the edit FAB and 2 for the filter FAB.
        addFabClickListener = new ClickHandler(this, 3);
        editFabClickListener = new ClickHandler(this, 1);
        filterFabClickListener = new ClickHandler(this, 2);
        // Runs after the listeners exist, so the first pass (flag 0x200) can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the initial-binding bit stays set. Because
                // 0x200 is part of every input mask tested in executeBindings, the next pass
                // recomputes everything.
                mDirtyFlags = 0x200L;
        }
        // The include is invalidated as well, since its bindings are executed at the end of this
        // binding's executeBindings.
        periodPicker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings count as pending when either this binding or the included period picker has
            // unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (periodPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids map to setters as 23 viewModel, 16 title, 17 loading, 36 refreshing, 38
        // empty and 12 query. Any other id returns false, and a value of the wrong type throws
        // ClassCastException on the cast.
        if (23 == variableId) {
            setViewModel((TransactionViewModel) variable);
        }
        else if (16 == variableId) {
            setTitle((String) variable);
        }
        else if (17 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (36 == variableId) {
            setRefreshing((Boolean) variable);
        }
        else if (38 == variableId) {
            setEmpty((Boolean) variable);
        }
        else if (12 == variableId) {
            setQuery((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransactionViewModel ViewModel) {
        // Each setter follows the same order: store the value, set its dirty bit under the lock,
        // notify listeners of the property, then schedule a rebind. Here bit 0x8 falls in masks
        // 0x209, 0x20c and 0x208, so a new view model refreshes the FAB visibilities and the
        // period picker.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x10 falls in mask 0x3d0, which rebinds titleText through bindTitle.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Bit 0x20 falls in mask 0x220, which drives the visibility of filterLayout and
            // divider.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setRefreshing(@Nullable Boolean Refreshing) {
        this.mRefreshing = Refreshing;
        synchronized(this) {
            // Bits 0x40 here and 0x80 and 0x100 below also fall in mask 0x3d0, so refreshing,
            // empty and query each feed the title binding.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setEmpty(@Nullable Boolean Empty) {
        this.mEmpty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setQuery(@Nullable String Query) {
        this.mQuery = Query;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index used when the observable was registered. Returning true tells
        // the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyStateVisible((MutableLiveData) object, fieldId);
            case 1 :
                return onChangePeriodPicker((LayoutPeriodBinding) object, fieldId);
            case 2 :
                return onChangeViewModelMemberFilterState((StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateVisible(MutableLiveData ViewModelEmptyStateVisible, int fieldId) {
        // Only field id 0, the whole-object change, marks the binding dirty; any other property id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePeriodPicker(LayoutPeriodBinding PeriodPicker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberFilterState(StateFlow ViewModelMemberFilterState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in mask 0x20c, so the next pass recomputes shouldShowAddButton()
                    // and, when it is true, re-reads the flow value.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to the include so its observers follow the same lifecycle. LiveData registered
        // by a binding only delivers updates once a lifecycle owner is set.
        periodPicker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Each case reads mViewModel once into a local and does nothing while no view model is
        // set.
        switch(sourceId) {
            case 3: {
                TransactionViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddClick(view);
                }
                break;
            }
            case 1: {
                TransactionViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Clicks on editFab arrive with source id 1 and toggle the member filter.
                    viewModel.toggleMemberFilter();
                }
                break;
            }
            case 2: {
                TransactionViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Clicks on filterFab arrive with source id 2 and call refresh.
                    viewModel.refresh();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared together under the lock, so a change made during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass works with one set of values.
        TransactionViewModel viewModel = mViewModel;
        String title = mTitle;
        Boolean loading = mLoading;
        Boolean refreshing = mRefreshing;
        Boolean empty = mEmpty;
        String query = mQuery;

        // emptyStateVisible ? VISIBLE : GONE
        int emptyStateVisibleViewVISIBLEViewGONE = 0;
        // viewModel.shouldShowAddButton()
        boolean viewModelShouldShowAddButton = false;
        // Both unboxed values feed only bindTitle; safeUnbox turns a null Boolean into false.
        boolean refreshingUnboxed = false;
        boolean emptyUnboxed = false;
        // loading ? VISIBLE : GONE
        int loadingViewVISIBLEViewGONE = 0;
        // !viewModel.getMemberFilterState().getValue()
        boolean memberFilterOff = false;
        // Stays 0 unless the 0x20c block runs, and it is applied only under that same mask.
        int addFabVisibility = 0;

        // 0x20d is the union of the two inner masks, 0x209 and 0x20c: initial binding, viewModel,
        // memberFilterState and emptyStateVisible.
        if ((dirtyFlags & 0x20dL) != 0) {
                if ((dirtyFlags & 0x209L) != 0) {
                        // Registering on every pass points the observer at the current view
                        // model's LiveData, or passes null when there is no view model.
                        LiveData viewModelEmptyStateVisible = ((viewModel) != (null)) ? (viewModel.getEmptyStateVisible()) : (null);
                        updateLiveDataRegistration(0, viewModelEmptyStateVisible);

                        // A null view model, a null LiveData or a null value each count as false,
                        // which makes deleteFab and shareFab GONE.
                        boolean emptyStateVisible = ViewDataBinding.safeUnbox(viewModelEmptyStateVisible != null ? (Boolean) viewModelEmptyStateVisible.getValue() : null);
                    if((dirtyFlags & 0x209L) != 0) {
                        if(emptyStateVisible) {
                                // Branch bits like this one are written only to the local copy and
                                // are seen only within this pass.
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        emptyStateVisibleViewVISIBLEViewGONE = emptyStateVisible ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x20cL) != 0) {
                        // Example: if shouldShowAddButton() returns true, bit 0x20000 is set, and
                        // that bit is what lets the StateFlow block below run.
                        viewModelShouldShowAddButton = ((viewModel) != (null)) ? (viewModel.shouldShowAddButton()) : (false);
                    if((dirtyFlags & 0x20cL) != 0) {
                        if(viewModelShouldShowAddButton) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                }
        }
        if ((dirtyFlags & 0x3d0L) != 0) {
                refreshingUnboxed = ViewDataBinding.safeUnbox(refreshing);
                emptyUnboxed = ViewDataBinding.safeUnbox(empty);
        }
        if ((dirtyFlags & 0x220L) != 0) {
                // Example: setLoading(true) sets 0x20, and this block yields VISIBLE for
                // filterLayout and divider. setLoading(null) unboxes to false and yields GONE.
                boolean loadingIsTrue = ViewDataBinding.safeUnbox(loading);
            if((dirtyFlags & 0x220L) != 0) {
                if(loadingIsTrue) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                loadingViewVISIBLEViewGONE = loadingIsTrue ? View.VISIBLE : View.GONE;
        }
        // Runs only when shouldShowAddButton() was true in this pass, so the member-filter
        // StateFlow is registered as local field 2 only in that case. Otherwise memberFilterOff
        // stays false, which makes no difference because showAddFab is then false anyway.
        if ((dirtyFlags & 0x20000L) != 0) {
                StateFlow viewModelMemberFilterState = ((viewModel) != (null)) ? (viewModel.getMemberFilterState()) : (null);
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelMemberFilterState);

                // A null flow or a null value counts as filter off. Example: a value of true gives
                // memberFilterOff false and hides the add FAB, while false or null shows it.
                memberFilterOff = !ViewDataBinding.safeUnbox(viewModelMemberFilterState != null ? (Boolean) viewModelMemberFilterState.getValue() : null);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
                // the add button shows only while the member filter is off
                boolean showAddFab = (viewModelShouldShowAddButton) ? (memberFilterOff) : (false);
            if((dirtyFlags & 0x20cL) != 0) {
                if(showAddFab) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // VISIBLE needs both shouldShowAddButton() and memberFilterOff to be true.
                addFabVisibility = showAddFab ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // One-time setup on the initial pass: listeners, title style, the period picker flag
            // and theme colors. Setter changes do not reapply any of these.
            this.addFab.setOnClickListener(addFabClickListener);
            this.editFab.setOnClickListener(editFabClickListener);
            this.filterFab.setOnClickListener(filterFabClickListener);
            BindingAdapters.applyTitleStyle(this.titleText, true);
            this.periodPicker.setSecondFlag(Boolean.FALSE);
            // The filter row background blends the theme's list-item color with a fixed color at
            // ratio 0.2, giving 80% list-item color and 20% the fixed color.
            ViewBindingAdapter.setBackground(this.filterLayout,
                    Converters.convertColorToDrawable(ColorUtils.blendARGB(ColorUtilsKt.resolveColor(getRoot().getContext(),
                    ColorType.ListItem), 14403659, 0.2f)));
            // Colors are resolved from the root view's context, so they follow that context's
            // theme at bind time.
            this.emptyText.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1));
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            this.addFab.setVisibility(addFabVisibility);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.deleteFab.setVisibility(emptyStateVisibleViewVISIBLEViewGONE);
            this.shareFab.setVisibility(emptyStateVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3d0L) != 0) {
            // Recomputed whenever title, query, empty or refreshing changes, and on the initial
            // pass.
            BindingAdapters.bindTitle(this.titleText, title, query, emptyUnboxed, refreshingUnboxed);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // Only the viewModel bit or the initial pass pushes the view model into the period
            // picker.
            this.periodPicker.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.filterLayout.setVisibility(loadingViewVISIBLEViewGONE);
            this.divider.setVisibility(loadingViewVISIBLEViewGONE);
        }
        // The include's pending bindings run last, after its view model and flag have been set
        // above.
        executeBindingsOn(periodPicker);
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x200 before any
     * pass. Bits 10 to 17 are only ever set on the local copy inside executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyStateVisible
        flag 1 (0x2L): periodPicker
        flag 2 (0x4L): viewModel.memberFilterState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): title
        flag 5 (0x20L): loading
        flag 6 (0x40L): refreshing
        flag 7 (0x80L): empty
        flag 8 (0x100L): query
        flag 9 (0x200L): initial binding
        flag 10 (0x400L): add button hidden
        flag 11 (0x800L): add button shown
        flag 12 (0x1000L): emptyStateVisible false
        flag 13 (0x2000L): emptyStateVisible true
        flag 14 (0x4000L): loading false
        flag 15 (0x8000L): loading true
        flag 16 (0x10000L): viewModel.shouldShowAddButton() false
        flag 17 (0x20000L): viewModel.shouldShowAddButton() true
    flag mapping end*/
}
