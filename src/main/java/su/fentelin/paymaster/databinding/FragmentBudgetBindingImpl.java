/*
 * Binds the budget screen's views to a BudgetViewModel. The constructor locates fifteen views by
 * index, and each change to the model or to one of its observable fields sets a bit in dirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits, re-reads only the
 * affected observables and re-registers them so that later changes reach onFieldChange. It then
 * pushes visibility, tint, alpha, text and list state into the views. Clicks go through five
 * ClickHandler listeners, each tagged with an id that _internalCallbackOnClick maps to a
 * view-model action or a global callback, and dirtyFlags is guarded by synchronized(this).
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import callback.ClickHandler;

import app.res.StorageCallback;
import app.res.ViewIds;
import app.res.ActionRegistry;

import app.res2.ColorIds;

import app.binding.BindingAdapters;

import app.binding.BaseViewModel;
import app.binding.PeriodViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import budget.BudgetViewModel;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.model.BudgetType;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.TransactionPeriod;
import su.fentelin.paymaster.widget.PMTextView;

 public class FragmentBudgetBindingImpl extends FragmentBudgetBinding implements ClickHandler.ClickCallback {

     /**
      * This layout has no included sub-layouts, so null is passed to mapBindings.
      */
     @Nullable
     private static final ViewDataBinding.IncludedLayouts sIncludes;
     /**
      * Views listed here are found by their id and stored in the given slot of the binding map;
      * slots 11 to 14 hold the segmented group and its three tabs, which the constructor casts
      * back out of those slots.
      */
     @Nullable
     private static final SparseIntArray sViewsWithIds;
     static {
         sIncludes = null;
         sViewsWithIds = new SparseIntArray();
         sViewsWithIds.put(ViewIds.segmented_group, 11);
         sViewsWithIds.put(ViewIds.segment_tab_two, 12);
         sViewsWithIds.put(ViewIds.segment_tab_one, 13);
         sViewsWithIds.put(ViewIds.segment_tab_three, 14);
     }
     // views
     @NonNull
     private final FrameLayout rootFrame;
     @NonNull
     private final ImageView startIcon;
     @NonNull
     private final PMTextView amountText;
     @NonNull
     private final ImageView endIcon;
     @NonNull
     private final FrameLayout clickFrame;
     // variables
     private long dirtyFlags = -1L;
     // OnClickListener
     private final View.OnClickListener clickListenerThree;
     private final View.OnClickListener clickListenerTwo;
     private final View.OnClickListener clickListenerFive;
     private final View.OnClickListener clickListenerOne;
     private final View.OnClickListener clickListenerFour;

    public FragmentBudgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the layout once into a 15-slot array, indices 0 to 14, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentBudgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        // 8 is the number of observable slots, one for each view-model field registered in
        // executeBindings (ids 0 to 7); each cast index must match the slot mapBindings filled, so
        // moving views in the layout means updating these indices.
        super(bindingComponent, root, 8
            , (android.widget.FrameLayout) bindingMap[3]
            , (androidx.recyclerview.widget.RecyclerView) bindingMap[8]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup) bindingMap[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindingMap[10]
            , (su.fentelin.paymaster.widget.TemporaryFabView) bindingMap[9]
            , (android.widget.FrameLayout) bindingMap[2]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindingMap[13]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindingMap[12]
            , (su.fentelin.paymaster.widget.PeriodSegmentedControl) bindingMap[1]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindingMap[14]
            );
        // Clearing the tags after mapping leaves each view's tag free for other use.
        this.containerFrame.setTag(null);
        this.recyclerView.setTag(null);
        this.addButton.setTag(null);
        this.temporaryFab.setTag(null);
        this.contentFrame.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindingMap[0];
        this.rootFrame.setTag(null);
        this.startIcon = (android.widget.ImageView) bindingMap[4];
        this.startIcon.setTag(null);
        this.amountText = (su.fentelin.paymaster.widget.PMTextView) bindingMap[5];
        this.amountText.setTag(null);
        this.endIcon = (android.widget.ImageView) bindingMap[6];
        this.endIcon.setTag(null);
        this.clickFrame = (android.widget.FrameLayout) bindingMap[7];
        this.clickFrame.setTag(null);
        this.periodControl.setTag(null);
        // Links the root view to this binding so that a later bind on the same view finds it.
        setRootTag(root);
        // listeners
        clickListenerThree = new ClickHandler(this, 3);
        // Each listener carries the callback id that _internalCallbackOnClick switches on: 1
        // containerFrame, 2 endIcon, 3 clickFrame, 4 temporaryFab, 5 addButton.
        clickListenerTwo = new ClickHandler(this, 2);
        clickListenerFive = new ClickHandler(this, 5);
        clickListenerOne = new ClickHandler(this, 1);
        clickListenerFour = new ClickHandler(this, 4);
        // Schedules the first full bind, which is also the only pass that attaches these
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is the full-rebind bit: each 0x3xx mask in executeBindings includes it, and it
            // alone gates listener wiring.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // executeBindings clears the flags at its start, so a nonzero value means a change has
            // arrived since the last pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the one variable id this binding accepts, the same id setViewModel announces; any
        // other id returns false so the caller knows it was not handled.
        if (23 == variableId) {
            setViewModel((BudgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BudgetViewModel ViewModel) {
        // The field is written before the flag is set, so the rebind, which reads this.viewModel,
        // sees the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 marks the model itself as replaced. Every 0x3xx mask includes it, so all
            // values are re-read, but the listeners, which are gated by 0x200 alone, are not
            // attached again.
            dirtyFlags |= 0x100L;
        }
        // Observers of this binding learn the variable changed, and requestRebind schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 contentVisible, 1 canGoForward,
        // 2 listEnabled, 3 periodText, 4 budgetType, 5 period, 6 actionVisible, 7 canGoBack; an
        // unknown slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentVisible(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 1 :
                return onChangeViewModelCanGoForward(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 2 :
                return onChangeViewModelListEnabled(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 3 :
                return onChangeViewModelPeriodText(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 4 :
                return onChangeViewModelBudgetType(((androidx.databinding.ObservableField<su.fentelin.paymaster.model.BudgetType>) object), fieldId);
            case 5 :
                return onChangeViewModelPeriod(((androidx.databinding.ObservableField<su.fentelin.paymaster.model.TransactionPeriod>) object), fieldId);
            case 6 :
                return onChangeViewModelActionVisible(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 7 :
                return onChangeViewModelCanGoBack(((androidx.databinding.ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentVisible(androidx.databinding.ObservableBoolean ViewModelContentVisible, int fieldId) {
        // fieldId 0 is a change to the observable's own value, and other ids are ignored;
        // returning true asks the base class to rebind, and bit 0x1 selects the content-visibility
        // work.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanGoForward(androidx.databinding.ObservableBoolean ViewModelCanGoForward, int fieldId) {
        // Bit 0x2 reaches only the 0x302 block, which updates endIcon's visibility and tint.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListEnabled(androidx.databinding.ObservableBoolean ViewModelListEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPeriodText(androidx.databinding.ObservableField<java.lang.String> ViewModelPeriodText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudgetType(androidx.databinding.ObservableField<su.fentelin.paymaster.model.BudgetType> ViewModelBudgetType, int fieldId) {
        // Bit 0x10 feeds two masks: 0x310 for periodControl and 0x311 for contentFrame.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPeriod(androidx.databinding.ObservableField<su.fentelin.paymaster.model.TransactionPeriod> ViewModelPeriod, int fieldId) {
        // Bit 0x20 reaches both the amount text (0x328) and its alpha (0x320).
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionVisible(androidx.databinding.ObservableBoolean ViewModelActionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanGoBack(androidx.databinding.ObservableBoolean ViewModelCanGoBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // rest of this method sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel or one of its observables is
        // null. For example, with no model, endIcon and containerFrame go INVISIBLE, both icons
        // get the inactive tint and addButton is GONE.
        int viewModelCanGoForwardEndIconTint = 0;
        boolean viewModelListEnabledGet = false;
        int viewModelCanGoBackStartIconTint = 0;
        float viewModelPeriodAllTimeAlpha = 0;
        TransactionPeriod viewModelPeriodGet = null;
        java.lang.String viewModelPeriodTextGet = null;
        int viewModelCanGoForwardViewVISIBLEViewINVISIBLE = 0;
        int viewModelCanGoBackViewVISIBLEViewINVISIBLE = 0;
        int viewModelActionVisibleViewVISIBLEViewGONE = 0;
        int viewModelShouldShowAddButtonViewVISIBLEViewGONE = 0;
        int viewModelBudgetTypeCATEGORYBUDGETViewVISIBLEViewGONE = 0;
        boolean viewModelBudgetTypeCATEGORYBUDGET = false;
        boolean viewModelContentVisibleGet = false;
        int viewModelContentVisibleViewVISIBLEViewGONE = 0;
        BudgetViewModel viewModel = this.viewModel;

        // 0x3ff covers the ten state bits from 0x1 through 0x200; bits above that are set below,
        // only in this local copy, to record which way a condition went.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Mask 0x302 is canGoForward changed (0x2), model replaced (0x100) or full rebind
            // (0x200).
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableBoolean viewModelCanGoForward = null;
                boolean viewModelCanGoForwardGet = false;

                if (viewModel != null) {
                    // read viewModel.canGoForward
                    viewModelCanGoForward = viewModel.getCanNavigateForward();
                }
                // Registering on each pass moves the listener to whatever observable the current
                // model returns, or drops it when that is null.
                updateRegistration(1, viewModelCanGoForward);

                if (viewModelCanGoForward != null) {
                    // read viewModel.canGoForward.get()
                    viewModelCanGoForwardGet = viewModelCanGoForward.get();
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    if (viewModelCanGoForwardGet) {
                        dirtyFlags |= 0x20200000L;
                    }
                    else {
                        dirtyFlags |= 0x10100000L;
                    }
                }

                // read viewModel.canGoForward.get() ? title color : inactive icon color
                viewModelCanGoForwardEndIconTint = viewModelCanGoForwardGet ? ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Title) : ViewDataBinding.getColorFromResource(endIcon, ColorIds.icon_inactive);
                // read viewModel.canGoForward.get() ? View.VISIBLE : View.INVISIBLE
                viewModelCanGoForwardViewVISIBLEViewINVISIBLE = (viewModelCanGoForwardGet) ? View.VISIBLE : View.INVISIBLE;
            }
            // Mask 0x304 is listEnabled changed, model replaced or full rebind.
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableBoolean viewModelListEnabled = null;

                if (viewModel != null) {
                    // read viewModel.listEnabled
                    viewModelListEnabled = viewModel.getListEnabled();
                }
                updateRegistration(2, viewModelListEnabled);

                if (viewModelListEnabled != null) {
                    // read viewModel.listEnabled.get()
                    viewModelListEnabledGet = viewModelListEnabled.get();
                }
            }
            // Period text and period are read together because 0x328 includes both 0x8 and 0x20
            // and bindPeriodText takes both values; the alpha below depends on the period alone,
            // hence the narrower 0x320.
            if ((dirtyFlags & 0x328L) != 0) {
                ObservableField<java.lang.String> viewModelPeriodText = null;
                ObservableField<TransactionPeriod> viewModelPeriod = null;

                if (viewModel != null) {
                    // read viewModel.periodText
                    viewModelPeriodText = viewModel.getDisplayText();
                    // read viewModel.period
                    viewModelPeriod = viewModel.getCurrentPeriod();
                }
                updateRegistration(3, viewModelPeriodText);
                updateRegistration(5, viewModelPeriod);

                if (viewModelPeriodText != null) {
                    // read viewModel.periodText.get()
                    viewModelPeriodTextGet = viewModelPeriodText.get();
                }
                if (viewModelPeriod != null) {
                    // read viewModel.period.get()
                    viewModelPeriodGet = viewModelPeriod.get();
                }
                if ((dirtyFlags & 0x320L) != 0) {
                    Period viewModelPeriodGetPeriod = null;

                    if (viewModelPeriodGet != null) {
                        // read viewModel.period.get().period
                        viewModelPeriodGetPeriod = viewModelPeriodGet.period;
                    }

                    // read viewModel.period.get().period == Period.ALL_TIME
                    boolean viewModelPeriodAllTime = (viewModelPeriodGetPeriod) == (Period.ALL_TIME);
                    // A null period compares unequal to Period.ALL_TIME, so the alpha stays 1.0;
                    // only ALL_TIME dims the amount to 0.5.
                    if ((dirtyFlags & 0x320L) != 0) {
                        if (viewModelPeriodAllTime) {
                            dirtyFlags |= 0x800000L;
                        }
                        else {
                            dirtyFlags |= 0x400000L;
                        }
                    }

                    // read viewModel.period.get().period == Period.ALL_TIME ? 0.5f : 1.0f
                    viewModelPeriodAllTimeAlpha = (viewModelPeriodAllTime) ? (0.5f) : (1.0f);
                }
            }
            // Mask 0x311 includes contentVisible (0x1) as well as budgetType (0x10), because
            // contentFrame depends on both, so budgetType is re-read whenever contentVisible
            // changes too.
            if ((dirtyFlags & 0x311L) != 0) {
                ObservableField<BudgetType> viewModelBudgetType = null;
                BudgetType viewModelBudgetTypeGet = null;

                if (viewModel != null) {
                    // read viewModel.budgetType
                    viewModelBudgetType = viewModel.getBudgetType();
                }
                updateRegistration(4, viewModelBudgetType);

                if (viewModelBudgetType != null) {
                    // read viewModel.budgetType.get()
                    viewModelBudgetTypeGet = viewModelBudgetType.get();
                }

                // read viewModel.budgetType.get() == BudgetType.CATEGORY_BUDGET
                viewModelBudgetTypeCATEGORYBUDGET = (viewModelBudgetTypeGet) == (BudgetType.CATEGORY_BUDGET);
                // periodControl's visibility depends only on budgetType, so it uses the narrower
                // 0x310 mask.
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelBudgetTypeCATEGORYBUDGET) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Bit 0x20000 records a CATEGORY_BUDGET result, and it is the one branch bit
                // tested later: it decides whether contentVisible is read at all.
                if ((dirtyFlags & 0x311L) != 0) {
                    if (viewModelBudgetTypeCATEGORYBUDGET) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    // read viewModel.budgetType.get() == BudgetType.CATEGORY_BUDGET ? View.VISIBLE : View.GONE
                    viewModelBudgetTypeCATEGORYBUDGETViewVISIBLEViewGONE = (viewModelBudgetTypeCATEGORYBUDGET) ? View.VISIBLE : View.GONE;
                }
            }
            // Mask 0x340 is actionVisible changed, model replaced or full rebind, and the result
            // shows or removes clickFrame.
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableBoolean viewModelActionVisible = null;
                boolean viewModelActionVisibleGet = false;

                if (viewModel != null) {
                    // read viewModel.actionVisible
                    viewModelActionVisible = viewModel.getActionVisible();
                }
                updateRegistration(6, viewModelActionVisible);

                if (viewModelActionVisible != null) {
                    // read viewModel.actionVisible.get()
                    viewModelActionVisibleGet = viewModelActionVisible.get();
                }
                if ((dirtyFlags & 0x340L) != 0) {
                    if (viewModelActionVisibleGet) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }

                // read viewModel.actionVisible.get() ? View.VISIBLE : View.GONE
                viewModelActionVisibleViewVISIBLEViewGONE = (viewModelActionVisibleGet) ? View.VISIBLE : View.GONE;
            }
            // Mask 0x380 drives both containerFrame's visibility and startIcon's tint from
            // canGoBack.
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableBoolean viewModelCanGoBack = null;
                boolean viewModelCanGoBackGet = false;

                if (viewModel != null) {
                    // read viewModel.canGoBack
                    viewModelCanGoBack = viewModel.getCanNavigateBack();
                }
                updateRegistration(7, viewModelCanGoBack);

                if (viewModelCanGoBack != null) {
                    // read viewModel.canGoBack.get()
                    viewModelCanGoBackGet = viewModelCanGoBack.get();
                }
                if ((dirtyFlags & 0x380L) != 0) {
                    if (viewModelCanGoBackGet) {
                        dirtyFlags |= 0x2002000L;
                    }
                    else {
                        dirtyFlags |= 0x1001000L;
                    }
                }

                // read viewModel.canGoBack.get() ? View.VISIBLE : View.INVISIBLE
                viewModelCanGoBackViewVISIBLEViewINVISIBLE = (viewModelCanGoBackGet) ? View.VISIBLE : View.INVISIBLE;
                // read viewModel.canGoBack.get() ? title color : inactive icon color
                viewModelCanGoBackStartIconTint = viewModelCanGoBackGet ? ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Title) : ViewDataBinding.getColorFromResource(startIcon, ColorIds.icon_inactive);
            }
            // shouldShowAddButton is a plain method, not an observable, so nothing is registered
            // for it; its result is recomputed only when the model is replaced or everything is
            // invalidated (0x300).
            if ((dirtyFlags & 0x300L) != 0) {
                boolean viewModelShouldShowAddButton = false;

                if (viewModel != null) {
                    // read viewModel.shouldShowAddButton()
                    viewModelShouldShowAddButton = viewModel.shouldShowAddButton();
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    if (viewModelShouldShowAddButton) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }

                // read viewModel.shouldShowAddButton() ? View.VISIBLE : View.GONE
                viewModelShouldShowAddButtonViewVISIBLEViewGONE = (viewModelShouldShowAddButton) ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20000L) != 0) {
            // Runs only when budgetType is CATEGORY_BUDGET; otherwise contentVisible stays false
            // and is neither read nor registered in this pass.
            ObservableBoolean viewModelContentVisible = null;

            if (viewModel != null) {
                // read viewModel.contentVisible
                viewModelContentVisible = viewModel.getContentVisible();
            }
            updateRegistration(0, viewModelContentVisible);

            if (viewModelContentVisible != null) {
                // read viewModel.contentVisible.get()
                viewModelContentVisibleGet = viewModelContentVisible.get();
            }
        }
        // For example, budgetType CATEGORY_BUDGET with contentVisible true gives VISIBLE, while
        // any other budget type, or null, gives GONE whatever contentVisible holds.
        if ((dirtyFlags & 0x311L) != 0) {
            // read viewModel.budgetType.get() == BudgetType.CATEGORY_BUDGET ? viewModel.contentVisible.get() : false
            boolean viewModelShowContent = (viewModelBudgetTypeCATEGORYBUDGET) ? (viewModelContentVisibleGet) : (false);
            if ((dirtyFlags & 0x311L) != 0) {
                if (viewModelShowContent) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }

            viewModelContentVisibleViewVISIBLEViewGONE = (viewModelShowContent) ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {
            // Listeners are attached only under 0x200, and only invalidateAll sets that bit, so
            // swapping the model keeps the same listeners; they read this.viewModel when clicked.
            this.containerFrame.setOnClickListener(clickListenerOne);
            this.addButton.setOnClickListener(clickListenerFive);
            this.temporaryFab.setOnClickListener(clickListenerFour);
            this.endIcon.setOnClickListener(clickListenerTwo);
            this.clickFrame.setOnClickListener(clickListenerThree);
        }
        // containerFrame, the back-click target, becomes INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        if ((dirtyFlags & 0x380L) != 0) {
            this.containerFrame.setVisibility(viewModelCanGoBackViewVISIBLEViewINVISIBLE);
            // Image tints need API 21; on older builds this step is skipped.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // api target 21

                this.startIcon.setImageTintList(Converters.convertColorToColorStateList(viewModelCanGoBackStartIconTint));
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // Runs when listEnabled or the model changes; with no model the adapter receives
            // false.
            BindingAdapters.setListEnabled(this.recyclerView, viewModelListEnabledGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.addButton.setVisibility(viewModelShouldShowAddButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x311L) != 0) {
            this.contentFrame.setVisibility(viewModelContentVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                // api target 11

                this.amountText.setAlpha(viewModelPeriodAllTimeAlpha);
            }
        }
        if ((dirtyFlags & 0x328L) != 0) {
            // Receives both values read under 0x328; either one may be null when the model or its
            // field is absent.
            BindingAdapters.bindPeriodText(this.amountText, viewModelPeriodGet, viewModelPeriodTextGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.endIcon.setVisibility(viewModelCanGoForwardViewVISIBLEViewINVISIBLE);
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // api target 21

                this.endIcon.setImageTintList(Converters.convertColorToColorStateList(viewModelCanGoForwardEndIconTint));
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.clickFrame.setVisibility(viewModelActionVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // periodControl is shown only for CATEGORY_BUDGET; a null or any other type gives
            // GONE.
            this.periodControl.setVisibility(viewModelBudgetTypeCATEGORYBUDGETViewVISIBLEViewGONE);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg) {
        // callbackId is the id given to each ClickHandler in the constructor; an unknown id does
        // nothing.
        switch(callbackId) {
            // Click on containerFrame. The model is held in a local typed as PeriodViewModel, to
            // which BudgetViewModel is assignable, and a null model makes the click a no-op.
            case 1: {
                // localize variables for thread safety
                PeriodViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.goBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                PeriodViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.goForward();
                }
                break;
            }
            // Does not use the view model: it reads the static ActionRegistry.callback when
            // clicked and skips the call when none is set.
            case 3: {
                // read ActionRegistry.callback
                StorageCallback callback = ActionRegistry.callback;
                if (callback != null) {
                    callback.onStorageReady(getRoot().getContext());
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                BudgetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTemporaryFabClick();
                }
                break;
            }
            // Passes the clicked view through to onAddClick.
            case 5: {
                // localize variables for thread safety
                BaseViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAddClick(callbackArg);
                }
                break;
            }
        }
    }
}
