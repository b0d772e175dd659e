/*
 * Binds a PeriodViewModel and two Boolean flags to a period navigation bar: back and forward
 * buttons, the period text, a group of segmented period tabs, a filter button and an action
 * button. Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits, re-reads only the affected view-model fields, turns
 * them into visibility, tint, alpha, lock and text values, and pushes them onto the views. Clicks
 * on the back, forward and action buttons come back through _internalCallbackOnClick, which calls
 * the view model or a statically registered callback. Each observable is registered under a fixed
 * slot from 0 to 11, and that slot number picks its dirty bit.
 */
package su.fentelin.paymaster.util.databinding;

import app.res.ActionRegistry;
import app.res.StorageCallback;

import app.res2.ColorIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.PeriodViewModel;

import app.colors.ColorUtilsKt;

import res.BindingVariables;
import app.res.ViewIds;

import callback.ClickHandler;

import app.binding.BindingAdapters;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.TransactionPeriod;

public class LayoutPeriodBindingImpl extends LayoutPeriodBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four views put here are found by id and placed at slots 13 to 16 of the bindings
        // array. The other views fill slots 0 to 12, and those are the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.tab_second, 13);
        sViewsWithIds.put(ViewIds.tab_seventh, 14);
        sViewsWithIds.put(ViewIds.row_second, 15);
        sViewsWithIds.put(ViewIds.icon_third, 16);
    }
    /**
     * Bit map of pending work. Bits 0x1 through 0x800 mark observable slots 0 to 11, in this
     * order: showPosition, showMonthPeriod, showCustomTab, showWeekPeriod, showFilterButton,
     * canNavigateForward, displayText, currentPeriod, isCurrentPosition, showBiweekPeriod,
     * canNavigateBack, intervalText. Bit 0x1000 is the view model, 0x2000 is firstFlag, 0x4000 is
     * secondFlag and 0x8000 is a full invalidation. Starting at -1L makes hasPendingBindings true
     * until the constructor's invalidateAll narrows the value to 0x8000. Each read and write of
     * this field happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * These click listeners are built once in the constructor and attached on a full rebind. The
     * id each one carries decides its action, not its field name: mCallback2 holds 1 (back),
     * mCallback1 holds 2 (forward) and mCallback3 holds 3 (action button).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutPeriodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 17 slots, indices 0 to 16, which covers the highest index read in the
        // private constructor and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutPeriodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed as local field count gives room for the twelve observable registrations,
        // slots 0 to 11, that executeBindings makes through updateRegistration.
        super(bindingComponent, root, 12
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[5]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[13]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[11]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup) bindings[1]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[9]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[3]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[4]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[2]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[14]
            );
        // Clears the tags these views carried for mapping, so later code finds null tags on them.
        this.biweekTab.setTag(null);
        this.backButton.setTag(null);
        this.backIcon.setTag(null);
        this.divider.setTag(null);
        this.forwardButton.setTag(null);
        this.filterButton.setTag(null);
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.periodTabs.setTag(null);
        this.periodText.setTag(null);
        this.customTab.setTag(null);
        this.intervalTab.setTag(null);
        this.monthTab.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // The handlers are created before the first rebind is requested below, so the full pass
        // that attaches them finds them set.
        mCallback2 = new ClickHandler(this, 1);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 2);
        // Only schedules the first full bind; no view changes until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR, so any pending bits are replaced by 0x8000. That bit
        // is part of every view-model mask (0x9fff and its sub-masks) and both flag masks (0xa000,
        // 0xc000), so the next pass refreshes every view anyway.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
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

    /**
     * Routes a variable id to its typed setter. A value of the wrong type fails with
     * ClassCastException at the cast. An unknown id returns false and leaves the flags untouched.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((PeriodViewModel) variable);
        }
        else if (BindingVariables.firstFlag == variableId) {
            setFirstFlag((java.lang.Boolean) variable);
        }
        else if (BindingVariables.secondFlag == variableId) {
            setSecondFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model sets bit 0x1000, which is part of every per-field mask. The next
     * pass therefore re-reads and re-registers all twelve observables of the new model and reruns
     * bindPeriodGroup. Passing null makes each view take the value its field gives when false or
     * null.
     */
    @Override
    public void setViewModel(@Nullable PeriodViewModel ViewModel) {
        // The field is written before the dirty bit, so the pass requested below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2000, which only the divider step reads, through mask 0xa000. A null value
     * unboxes to false later, so the divider stays visible.
     */
    @Override
    public void setFirstFlag(@Nullable java.lang.Boolean FirstFlag) {
        this.mFirstFlag = FirstFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BindingVariables.firstFlag);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4000, which only the periodTabs visibility step reads, through mask 0xc000. Null
     * acts as false and shows the tabs.
     */
    @Override
    public void setSecondFlag(@Nullable java.lang.Boolean SecondFlag) {
        this.mSecondFlag = SecondFlag;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BindingVariables.secondFlag);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under slot localFieldId fires. The slot numbers match
     * the updateRegistration calls in executeBindings, so each cast matches the type registered
     * there. An unknown slot returns false and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPosition((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelShowMonthPeriod((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelShowCustomTab((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShowWeekPeriod((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelShowFilterButton((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelCanNavigateForward((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelDisplayText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCurrentPeriod((androidx.databinding.ObservableField<TransactionPeriod>) object, fieldId);
            case 8 :
                return onChangeViewModelIsCurrentPosition((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelShowBiweekPeriod((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelCanNavigateBack((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelIntervalText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method below marks its own slot bit only when fieldId is
     * BindingVariables._all, the id sent when the whole observable value changes. Returning true
     * makes the base class schedule a rebind; returning false ignores the change. Slot n sets bit
     * 1<<n, so slot 0 sets 0x1 and slot 11 (intervalText) sets 0x800.
     */
    private boolean onChangeViewModelShowPosition(androidx.databinding.ObservableBoolean ViewModelShowPosition, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMonthPeriod(androidx.databinding.ObservableBoolean ViewModelShowMonthPeriod, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCustomTab(androidx.databinding.ObservableBoolean ViewModelShowCustomTab, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowWeekPeriod(androidx.databinding.ObservableBoolean ViewModelShowWeekPeriod, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowFilterButton(androidx.databinding.ObservableBoolean ViewModelShowFilterButton, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanNavigateForward(androidx.databinding.ObservableBoolean ViewModelCanNavigateForward, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * displayText shares a block with currentPeriod in executeBindings, so this bit alone re-reads
     * both values and reruns bindPeriodText.
     */
    private boolean onChangeViewModelDisplayText(androidx.databinding.ObservableField<java.lang.String> ViewModelDisplayText, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives both the period text and its alpha. It is the only observable bit inside
     * mask 0x9080.
     */
    private boolean onChangeViewModelCurrentPeriod(androidx.databinding.ObservableField<TransactionPeriod> ViewModelCurrentPeriod, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCurrentPosition(androidx.databinding.ObservableBoolean ViewModelIsCurrentPosition, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBiweekPeriod(androidx.databinding.ObservableBoolean ViewModelShowBiweekPeriod, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanNavigateBack(androidx.databinding.ObservableBoolean ViewModelCanNavigateBack, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntervalText(androidx.databinding.ObservableField<java.lang.String> ViewModelIntervalText, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. It first computes values from the snapshot of dirty
     * bits, then sets views. A view is touched only when one of its inputs, the view model or a
     * full invalidation is flagged.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock. A setter or field change that
        // arrives while the views are being updated sets a fresh bit and triggers another pass, so
        // the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are only read by view steps guarded by the same mask as the block that
        // assigns them, so a skipped block leaves its view alone.
        boolean viewModelShowPositionGet = false;
        java.lang.Boolean firstFlag = mFirstFlag;
        int viewModelShowFilterButtonViewGONEViewVISIBLE = 0;
        java.lang.Boolean secondFlag = mSecondFlag;
        java.lang.String viewModelDisplayText = null;
        TransactionPeriod viewModelCurrentPeriod = null;
        int viewModelIsCurrentPositionViewVISIBLEViewGONE = 0;
        PeriodViewModel viewModel = mViewModel;
        java.lang.String viewModelIntervalText = null;
        int viewModelShowBiweekPeriodViewGONEViewVISIBLE = 0;
        float viewModelCurrentPeriodPeriodAllTime1f05f = 0.0f;
        int viewModelCanNavigateForwardViewColorActivateViewColorInactive = 0;
        int viewModelShowCustomTabViewGONE = 0;
        int viewModelShowMonthPeriodViewGONEViewVISIBLE = 0;
        int viewModelShowWeekPeriodViewGONE = 0;
        int viewModelCanNavigateBackViewColorActivateViewColorInactive = 0;
        int viewModelCanNavigateBackViewGONEViewVISIBLE = 0;
        int firstFlagViewGONEViewVISIBLE = 0;
        int secondFlagViewGONEViewVISIBLE = 0;
        int viewModelCanNavigateForwardViewGONEViewVISIBLE = 0;

        // 0x9fff covers bits 0x1 to 0x800 for the twelve observables, plus the view-model and
        // full-invalidation bits. A pass caused only by firstFlag or secondFlag skips all
        // view-model reads.
        if ((dirtyFlags & 0x9fffL) != 0) {


                if ((dirtyFlags & 0x9001L) != 0) {
                        androidx.databinding.ObservableBoolean viewModelShowPosition = null;
                        if (viewModel != null) {
                            // read viewModel.showPosition
                            viewModelShowPosition = viewModel.getShowPosition();
                        }
                        // updateRegistration ties slot 0 to the observable the current model
                        // returns, moving the listener off the previous one. With a null model the
                        // slot is left unregistered and showPosition reads as false.
                        updateRegistration(0, viewModelShowPosition);

                        if (viewModelShowPosition != null) {
                            viewModelShowPositionGet = viewModelShowPosition.get();
                        }
                }
                // showMonthPeriod is inverted for monthTab. True gives GONE; false or a null model
                // gives VISIBLE.
                if ((dirtyFlags & 0x9002L) != 0) {
                        androidx.databinding.ObservableBoolean viewModelShowMonthPeriod = null;
                        boolean viewModelShowMonthPeriodGet = false;
                        if (viewModel != null) {
                            // read viewModel.showMonthPeriod
                            viewModelShowMonthPeriod = viewModel.getShowMonthPeriod();
                        }
                        updateRegistration(1, viewModelShowMonthPeriod);

                        if (viewModelShowMonthPeriod != null) {
                            viewModelShowMonthPeriodGet = viewModelShowMonthPeriod.get();
                        }
                    if((dirtyFlags & 0x9002L) != 0) {
                        if(viewModelShowMonthPeriodGet) {
                            dirtyFlags |= 0x80000L;
                        }
                        else {
                            dirtyFlags |= 0x40000L;
                        }
                    }


                        // read viewModel.showMonthPeriod ? View.GONE : View.VISIBLE
                        viewModelShowMonthPeriodViewGONEViewVISIBLE = ((viewModelShowMonthPeriodGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Unlike the month and week tabs, customTab is shown when its flag is true and set
                // to GONE otherwise, so a null model hides it.
                if ((dirtyFlags & 0x9004L) != 0) {
                        androidx.databinding.ObservableBoolean viewModelShowCustomTab = null;
                        boolean viewModelShowCustomTabGet = false;
                        if (viewModel != null) {
                            // read viewModel.showCustomTab
                            viewModelShowCustomTab = viewModel.getShowCustomTab();
                        }
                        updateRegistration(2, viewModelShowCustomTab);

                        if (viewModelShowCustomTab != null) {
                            viewModelShowCustomTabGet = viewModelShowCustomTab.get();
                        }
                    if((dirtyFlags & 0x9004L) != 0) {
                        if(viewModelShowCustomTabGet) {
                            dirtyFlags |= 0x20000000L;
                        }
                        else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }


                        // read viewModel.showCustomTab ? View.VISIBLE : View.GONE
                        viewModelShowCustomTabViewGONE = ((viewModelShowCustomTabGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // showWeekPeriod controls intervalTab and hides it when true. For example, true
                // yields View.GONE (8) at the intervalTab visibility step.
                if ((dirtyFlags & 0x9008L) != 0) {
                        androidx.databinding.ObservableBoolean viewModelShowWeekPeriod = null;
                        boolean viewModelShowWeekPeriodGet = false;
                        if (viewModel != null) {
                            // read viewModel.showWeekPeriod
                            viewModelShowWeekPeriod = viewModel.getShowWeekPeriod();
                        }
                        updateRegistration(3, viewModelShowWeekPeriod);

                        if (viewModelShowWeekPeriod != null) {
                            viewModelShowWeekPeriodGet = viewModelShowWeekPeriod.get();
                        }
                    if((dirtyFlags & 0x9008L) != 0) {
                        if(viewModelShowWeekPeriodGet) {
                            dirtyFlags |= 0x200000000L;
                        }
                        else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }


                        // read viewModel.showWeekPeriod ? View.GONE : View.VISIBLE
                        viewModelShowWeekPeriodViewGONE = ((viewModelShowWeekPeriodGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // When hidden, the filter button is set to INVISIBLE rather than GONE, so it keeps
                // its space in the row.
                if ((dirtyFlags & 0x9010L) != 0) {
                        androidx.databinding.ObservableBoolean viewModelShowFilterButton = null;
                        boolean viewModelShowFilterButtonGet = false;
                        if (viewModel != null) {
                            // read viewModel.showFilterButton
                            viewModelShowFilterButton = viewModel.getShowFilterButton();
                        }
                        updateRegistration(4, viewModelShowFilterButton);

                        if (viewModelShowFilterButton != null) {
                            viewModelShowFilterButtonGet = viewModelShowFilterButton.get();
                        }
                    if((dirtyFlags & 0x9010L) != 0) {
                        if(viewModelShowFilterButtonGet) {
                            dirtyFlags |= 0x200000L;
                        }
                        else {
                            dirtyFlags |= 0x100000L;
                        }
                    }


                        // read viewModel.showFilterButton ? View.VISIBLE : View.INVISIBLE
                        viewModelShowFilterButtonViewGONEViewVISIBLE = ((viewModelShowFilterButtonGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // Forward state produces two values. When true, the button is VISIBLE and tinted
                // with the theme's Title color from resolveColor. When false, it is INVISIBLE
                // (keeping its place) and tinted with colorInactive, read through forwardButton's
                // resources.
                if ((dirtyFlags & 0x9020L) != 0) {
                        androidx.databinding.ObservableBoolean viewModelCanNavigateForward = null;
                        boolean viewModelCanNavigateForwardGet = false;
                        if (viewModel != null) {
                            // read viewModel.canNavigateForward
                            viewModelCanNavigateForward = viewModel.getCanNavigateForward();
                        }
                        updateRegistration(5, viewModelCanNavigateForward);

                        if (viewModelCanNavigateForward != null) {
                            viewModelCanNavigateForwardGet = viewModelCanNavigateForward.get();
                        }
                    if((dirtyFlags & 0x9020L) != 0) {
                        if(viewModelCanNavigateForwardGet) {
                            dirtyFlags |= 0x20000800000L;
                        }
                        else {
                            dirtyFlags |= 0x10000400000L;
                        }
                    }


                        // read viewModel.canNavigateForward ? title color : inactive color
                        viewModelCanNavigateForwardViewColorActivateViewColorInactive = ((viewModelCanNavigateForwardGet) ? (ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Title)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.forwardButton, ColorIds.colorInactive)));
                        // read viewModel.canNavigateForward ? View.VISIBLE : View.INVISIBLE
                        viewModelCanNavigateForwardViewGONEViewVISIBLE = ((viewModelCanNavigateForwardGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // displayText and currentPeriod are read together because bindPeriodText takes
                // both. Mask 0x90c0 fires on either bit, so a change to one also re-reads the
                // other.
                if ((dirtyFlags & 0x90c0L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> viewModelDisplayTextField = null;
                        androidx.databinding.ObservableField<TransactionPeriod> viewModelCurrentPeriodField = null;
                        if (viewModel != null) {
                            // read viewModel.displayText
                            viewModelDisplayTextField = viewModel.getDisplayText();
                            // read viewModel.currentPeriod
                            viewModelCurrentPeriodField = viewModel.getCurrentPeriod();
                        }
                        updateRegistration(6, viewModelDisplayTextField);
                        // Both slots are registered before either get(), so slots 6 and 7 follow
                        // the current model even when a field's value is null.
                        updateRegistration(7, viewModelCurrentPeriodField);

                        if (viewModelDisplayTextField != null) {
                            viewModelDisplayText = viewModelDisplayTextField.get();
                        }
                        if (viewModelCurrentPeriodField != null) {
                            viewModelCurrentPeriod = viewModelCurrentPeriodField.get();
                        }
                    // The alpha is recomputed only when currentPeriod, the model or everything
                    // changed (0x9080). A change to displayText alone skips both this value and
                    // the alpha step below.
                    if ((dirtyFlags & 0x9080L) != 0) {
                        Period viewModelCurrentPeriodPeriod = null;
                        // A null currentPeriod or a null period compares unequal to
                        // Period.ALL_TIME and gives full opacity 1.0f. Only ALL_TIME dims the
                        // text, to 0.5f.
                        if (viewModelCurrentPeriod != null) {
                            // read viewModel.currentPeriod.period
                            viewModelCurrentPeriodPeriod = viewModelCurrentPeriod.period;
                        }
                        // read viewModel.currentPeriod.period == Period.ALL_TIME
                        boolean viewModelCurrentPeriodPeriodAllTime = (viewModelCurrentPeriodPeriod) == (Period.ALL_TIME);
                        if((dirtyFlags & 0x9080L) != 0) {
                            if(viewModelCurrentPeriodPeriodAllTime) {
                                dirtyFlags |= 0x800000000L;
                            }
                            else {
                                dirtyFlags |= 0x400000000L;
                            }
                        }
                        // read viewModel.currentPeriod.period == Period.ALL_TIME ? 0.5f : 1.0f
                        viewModelCurrentPeriodPeriodAllTime1f05f = ((viewModelCurrentPeriodPeriodAllTime) ? (0.5f) : (1.0f));
                    }
                }
                // isCurrentPosition drives actionButton. True shows it; false or a null model
                // removes it from the layout with GONE.
                if ((dirtyFlags & 0x9100L) != 0) {
                        androidx.databinding.ObservableBoolean viewModelIsCurrentPosition = null;
                        boolean viewModelIsCurrentPositionGet = false;
                        if (viewModel != null) {
                            // read viewModel.isCurrentPosition
                            viewModelIsCurrentPosition = viewModel.isCurrentPosition();
                        }
                        updateRegistration(8, viewModelIsCurrentPosition);

                        if (viewModelIsCurrentPosition != null) {
                            viewModelIsCurrentPositionGet = viewModelIsCurrentPosition.get();
                        }
                    if((dirtyFlags & 0x9100L) != 0) {
                        if(viewModelIsCurrentPositionGet) {
                            dirtyFlags |= 0x8000000000L;
                        }
                        else {
                            dirtyFlags |= 0x4000000000L;
                        }
                    }


                        // read viewModel.isCurrentPosition ? View.VISIBLE : View.GONE
                        viewModelIsCurrentPositionViewVISIBLEViewGONE = ((viewModelIsCurrentPositionGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Inverted like the month tab: a true showBiweekPeriod hides biweekTab.
                if ((dirtyFlags & 0x9200L) != 0) {
                        androidx.databinding.ObservableBoolean viewModelShowBiweekPeriod = null;
                        boolean viewModelShowBiweekPeriodGet = false;
                        if (viewModel != null) {
                            // read viewModel.showBiweekPeriod
                            viewModelShowBiweekPeriod = viewModel.getShowBiweekPeriod();
                        }
                        updateRegistration(9, viewModelShowBiweekPeriod);

                        if (viewModelShowBiweekPeriod != null) {
                            viewModelShowBiweekPeriodGet = viewModelShowBiweekPeriod.get();
                        }
                    if((dirtyFlags & 0x9200L) != 0) {
                        if(viewModelShowBiweekPeriodGet) {
                            dirtyFlags |= 0x80000000L;
                        }
                        else {
                            dirtyFlags |= 0x40000000L;
                        }
                    }


                        // read viewModel.showBiweekPeriod ? View.GONE : View.VISIBLE
                        viewModelShowBiweekPeriodViewGONEViewVISIBLE = ((viewModelShowBiweekPeriodGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Back state mirrors forward, but its parts land on two views. Visibility goes to
                // backButton, while the tint goes to backIcon, and the inactive color is resolved
                // through backIcon's resources.
                if ((dirtyFlags & 0x9400L) != 0) {
                        androidx.databinding.ObservableBoolean viewModelCanNavigateBack = null;
                        boolean viewModelCanNavigateBackGet = false;
                        if (viewModel != null) {
                            // read viewModel.canNavigateBack
                            viewModelCanNavigateBack = viewModel.getCanNavigateBack();
                        }
                        updateRegistration(10, viewModelCanNavigateBack);

                        if (viewModelCanNavigateBack != null) {
                            viewModelCanNavigateBackGet = viewModelCanNavigateBack.get();
                        }
                    if((dirtyFlags & 0x9400L) != 0) {
                        if(viewModelCanNavigateBackGet) {
                            dirtyFlags |= 0x2000020000L;
                        }
                        else {
                            dirtyFlags |= 0x1000010000L;
                        }
                    }


                        // read viewModel.canNavigateBack ? View.VISIBLE : View.INVISIBLE
                        viewModelCanNavigateBackViewGONEViewVISIBLE = ((viewModelCanNavigateBackGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                        // read viewModel.canNavigateBack ? title color : inactive color
                        viewModelCanNavigateBackViewColorActivateViewColorInactive = ((viewModelCanNavigateBackGet) ? (ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Title)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.backIcon, ColorIds.colorInactive)));
                }
                // intervalText becomes the label of intervalTab. A null model or null field yields
                // null text.
                if ((dirtyFlags & 0x9800L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> viewModelIntervalTextField = null;
                        if (viewModel != null) {
                            // read viewModel.intervalText
                            viewModelIntervalTextField = viewModel.getIntervalText();
                        }
                        updateRegistration(11, viewModelIntervalTextField);

                        if (viewModelIntervalTextField != null) {
                            viewModelIntervalText = viewModelIntervalTextField.get();
                        }
                }
        }
        // 0xa000 is firstFlag's bit plus full invalidation. safeUnbox turns a null Boolean into
        // false, so an unset flag leaves the divider VISIBLE.
        if ((dirtyFlags & 0xa000L) != 0) {
                boolean firstFlagUnboxed = safeUnbox(firstFlag);
            if((dirtyFlags & 0xa000L) != 0) {
                if(firstFlagUnboxed) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }
                // read firstFlag ? View.GONE : View.VISIBLE
                firstFlagViewGONEViewVISIBLE = ((firstFlagUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Same pattern for secondFlag with mask 0xc000. True hides the whole periodTabs group;
        // null or false shows it.
        if ((dirtyFlags & 0xc000L) != 0) {
                boolean secondFlagUnboxed = safeUnbox(secondFlag);
            if((dirtyFlags & 0xc000L) != 0) {
                if(secondFlagUnboxed) {
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x4000000L;
                }
            }
                // read secondFlag ? View.GONE : View.VISIBLE
                secondFlagViewGONEViewVISIBLE = ((secondFlagUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x9200L) != 0) {
            this.biweekTab.setVisibility(viewModelShowBiweekPeriodViewGONEViewVISIBLE);
        }
        // Listeners are attached only on a full invalidation (0x8000), which the constructor
        // requests. The handler objects are final and do not change afterwards.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.backButton.setOnClickListener(mCallback2);
            this.forwardButton.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x9400L) != 0) {
            this.backButton.setVisibility(viewModelCanNavigateBackViewGONEViewVISIBLE);
            // setImageTintList exists from API 21 on. On older builds the tint step is skipped and
            // the icon's tint is left as it was, while visibility still updates.
            if(getBuildSdkInt() >= 21) {
                this.backIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelCanNavigateBackViewColorActivateViewColorInactive));
            }
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            this.divider.setVisibility(firstFlagViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9020L) != 0) {
            // Same API 21 guard as for backIcon. Forward visibility is set outside the guard, so
            // it applies on every API level.
            if(getBuildSdkInt() >= 21) {
                this.forwardButton.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelCanNavigateForwardViewColorActivateViewColorInactive));
            }
            this.forwardButton.setVisibility(viewModelCanNavigateForwardViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9010L) != 0) {
            this.filterButton.setVisibility(viewModelShowFilterButtonViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9100L) != 0) {
            this.actionButton.setVisibility(viewModelIsCurrentPositionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            this.periodTabs.setVisibility(secondFlagViewGONEViewVISIBLE);
        }
        // bindPeriodGroup receives the whole model, so it reruns only when the model is replaced
        // or everything is invalidated. It does not rerun when one of the model's observables
        // fires.
        if ((dirtyFlags & 0x9000L) != 0) {
            BindingAdapters.bindPeriodGroup(this.periodTabs, viewModel);
        }
        if ((dirtyFlags & 0x9080L) != 0) {
            // setAlpha needs API 11; below that, the ALL_TIME dimming is not applied.
            if(getBuildSdkInt() >= 11) {
                this.periodText.setAlpha(viewModelCurrentPeriodPeriodAllTime1f05f);
            }
        }
        if ((dirtyFlags & 0x90c0L) != 0) {
            // Runs after the alpha step and receives the raw currentPeriod and displayText, either
            // of which may be null.
            BindingAdapters.bindPeriodText(this.periodText, viewModelCurrentPeriod, viewModelDisplayText);
        }
        if ((dirtyFlags & 0x9004L) != 0) {
            this.customTab.setVisibility(viewModelShowCustomTabViewGONE);
        }
        // intervalTab takes three inputs, each from its own observable: a lock state from
        // showPosition, text from intervalText and visibility from showWeekPeriod.
        if ((dirtyFlags & 0x9001L) != 0) {
            this.intervalTab.setLock(viewModelShowPositionGet);
        }
        if ((dirtyFlags & 0x9800L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so no
            // relayout is triggered for an identical string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intervalTab, viewModelIntervalText);
        }
        if ((dirtyFlags & 0x9008L) != 0) {
            this.intervalTab.setVisibility(viewModelShowWeekPeriodViewGONE);
        }
        if ((dirtyFlags & 0x9002L) != 0) {
            this.monthTab.setVisibility(viewModelShowMonthPeriodViewGONEViewVISIBLE);
        }
    }

    // source ids: 1 = back, 2 = forward, 3 = registered action callback
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        PeriodViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read from mViewModel at click time. Back and forward clicks made while
        // no model is set do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.goBack()
                    viewModel.goBack();

                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.goForward()
                    viewModel.goForward();

                }
                break;
            }
            case 3: {
                // The action handler is read from the static ActionRegistry.filterCallback on each
                // click, so registering or clearing it later takes effect without a rebind. If
                // none is set, the click is dropped.
                StorageCallback filterCallback = ActionRegistry.filterCallback;
                if (filterCallback != null) {
                    filterCallback.onStorageReady(getRoot().getContext());
                }
                break;
            }
        }
    }
}
