/*
 * Binds a BudgetEditorViewModel to the new-budget screen: it subscribes to nine observable fields
 * of the model and turns their values into text, amounts, an icon, a switch state and view
 * visibilities. It also writes the title text and notification switch back into the model. No
 * callback touches views directly. Each observable callback or setViewModel call sets a bit in
 * mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits under a
 * lock and refreshes only the views whose bits are set. The included entity navigation layout is a
 * child binding, executed within the same pass.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import app.ui.common.PeriodBounds;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;

import ksa.paymaster.shared.ui.theme.ColorType;

import utilres.UtilLayoutIds;

import app.budget.icon.Icon2;

import account.edit.FocusTarget;


import budget.editor.BudgetEditorViewModel;

import su.fentelin.paymaster.model.BudgetType;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.ui.common.Divider;
import su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding;
import su.fentelin.paymaster.widget.AmountSelectableTextView;
import su.fentelin.paymaster.widget.CalculatorLayout;
import su.fentelin.paymaster.widget.CustomSwitch;
import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.PMToolbar;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableFrameLayout;
import su.fentelin.paymaster.widget.SelectableTextView;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

public class ActivityNewBudgetBindingImpl extends ActivityNewBudgetBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(28);
        // Slot 0, the root, contains one include: the entity navigation layout, which mapBindings
        // places in slot 15 of the 28-slot array.
        sIncludes.setIncludes(0, 
            new String[] {"layout_entity_nav"},
            new int[] {15},
            new int[] {UtilLayoutIds.layoutEntityNav});
        // Views without binding expressions are found by id instead; each id maps to a slot from
        // 16 to 27, after the tagged views in slots 0 to 14 and the include at 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.selectableFrameContent, 16);
        sViewsWithIds.put(ViewIds.logoImage, 17);
        sViewsWithIds.put(ViewIds.amountCard, 18);
        sViewsWithIds.put(ViewIds.budgetTabView, 19);
        sViewsWithIds.put(ViewIds.btn7, 20);
        sViewsWithIds.put(ViewIds.btn8, 21);
        sViewsWithIds.put(ViewIds.btn9, 22);
        sViewsWithIds.put(ViewIds.btnCur, 23);
        sViewsWithIds.put(ViewIds.logoText, 24);
        sViewsWithIds.put(ViewIds.keyboardCard, 25);
        sViewsWithIds.put(ViewIds.keyboardRecycler, 26);
        sViewsWithIds.put(ViewIds.calculatorLayout, 27);
    }
    // views
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final PMTextView periodText;
    @NonNull
    private final PMTextView subtitleText;
    @NonNull
    private final Divider divider;
    @NonNull
    private final SelectableTextView codeText;
    // listeners
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        // Two-way path for the notification switch: when the user toggles budgetSwitch, its state
        // is written into notificationsField of whichever model is bound at that moment; with no
        // model or field nothing happens.
        @Override
        public void onChange() {
            // Inverse of viewModel.getNotificationsField().get()
            boolean budgetSwitchIsChecked = budgetSwitch.isChecked();
            BudgetEditorViewModel viewModel = ActivityNewBudgetBindingImpl.this.viewModel;
            // viewModel != null
            if (viewModel != null) {
                // viewModel.getNotificationsField() != null
                ObservableBoolean viewModelNotificationsField = viewModel.getNotificationsField();
                if (viewModelNotificationsField != null) {
                    // Setting the observable fires onCheckedChanged and a rebind that calls
                    // setChecked with the same value; that adapter skips equal values, so the
                    // round trip does not loop.
                    viewModelNotificationsField.set(budgetSwitchIsChecked);
                }
            }
        }
    };
    private InverseBindingListener textListener = new InverseBindingListener() {
        // Same two-way path for inputEditText: after each text change its current string is pushed
        // into titleField, and a null model or field is ignored.
        @Override
        public void onChange() {
            // Inverse of viewModel.getTitleField().get()
            String textString = TextViewBindingAdapter.getTextString(inputEditText);
            BudgetEditorViewModel viewModel = ActivityNewBudgetBindingImpl.this.viewModel;
            // viewModel != null
            if (viewModel != null) {
                // viewModel.getTitleField() != null
                ObservableField<String> viewModelTitleField = viewModel.getTitleField();
                if (viewModelTitleField != null) {
                    // This triggers onTextChanged and a rebind; TextViewBindingAdapter.setText
                    // ignores text equal to what is already shown, so the cursor is not reset
                    // while typing.
                    viewModelTitleField.set(textString);
                }
            }
        }
    };
    // Dirty flag value
    private long mDirtyFlags = -1L;

    /**
     * Entry used by the runtime: mapBindings walks root and fills a 28-slot array using the view
     * tags, the include table and the id map, then hands the array to the private constructor.
     */
    public ActivityNewBudgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityNewBudgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, matching cases 0 to 8 in onFieldChange; the slot
        // indexes below must agree with the static tables and the layout for each field to get the
        // right view.
        super(bindingComponent, root, 9
            , (AmountSelectableTextView) bindings[8]
            , (CustomSwitch) bindings[10]
            , (PMCardView) bindings[17]
            , (CalculatorLayout) bindings[27]
            , (SegmentedGroup) bindings[11]
            , (RecyclerView) bindings[12]
            , (FrameLayout) bindings[21]
            , (SegmentedTab) bindings[19]
            , (LayoutEntityNavBinding) bindings[15]
            , (SegmentedTab) bindings[20]
            , (CardView) bindings[25]
            , (LinearLayout) bindings[23]
            , (CoordinatorLayout) bindings[0]
            , (RecyclerView) bindings[26]
            , (PMCardView) bindings[18]
            , (SelectableFrameLayout) bindings[5]
            , (SelectableFrameLayout) bindings[3]
            , (EditText) bindings[22]
            , (FrameLayout) bindings[14]
            , (RecyclerView) bindings[13]
            , (SelectableEditText) bindings[2]
            , (PMToolbar) bindings[16]
            , (PMTextView) bindings[24]
            );
        // Clearing each tag removes the marker mapBindings used to find that view, leaving the tag
        // free for other code.
        this.amountText.setTag(null);
        this.budgetSwitch.setTag(null);
        this.segmentedGroup.setTag(null);
        this.recyclerView.setTag(null);
        // Links the included binding to this one so its rebind requests run as part of this
        // binding's pass.
        setContainedBinding(this.entityNavBinding);
        this.coordinatorLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.periodText = (PMTextView) bindings[4];
        this.periodText.setTag(null);
        this.subtitleText = (PMTextView) bindings[6];
        this.subtitleText.setTag(null);
        this.divider = (Divider) bindings[7];
        this.divider.setTag(null);
        this.codeText = (SelectableTextView) bindings[9];
        this.codeText.setTag(null);
        this.selectableFrameTop.setTag(null);
        this.selectableFrameBottom.setTag(null);
        this.backgroundFrame.setTag(null);
        this.recyclerItems.setTag(null);
        this.inputEditText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full pass, so every view gets its initial values and listeners.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x400, which every mask in executeBindings includes, so the
     * next pass reads all fields and re-attaches the listeners and background. The other bits: 0x1
     * to 0x100 match observable slots 0 to 8 and 0x200 marks a new view model. The child is
     * invalidated too, since it runs inside this pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        entityNavBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any own bit is set or the included binding has work of its
        // own; the child is checked outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (entityNavBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((BudgetEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BudgetEditorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        entityNavBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCodeChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onIconChanged((ObservableField<Icon2>) object, fieldId);
            case 2 :
                return onEntityNavChanged((LayoutEntityNavBinding) object, fieldId);
            case 3 :
                return onPeriodChanged((ObservableField<Period>) object, fieldId);
            case 4 :
                return onPanelChanged((ObservableField<FocusTarget>) object, fieldId);
            case 5 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onCheckedChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onAmountChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onCodeChanged(ObservableField<String> viewModelCurrencyField, int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableField sends when set, so only
        // that marks bit 0x1; each handler below follows the same pattern with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(ObservableField<Icon2> viewModelIconField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEntityNavChanged(LayoutEntityNavBinding EntityNavBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPeriodChanged(ObservableField<Period> viewModelPeriodField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPanelChanged(ObservableField<FocusTarget> viewModelErrorField, int fieldId) {
        // Slot 4 holds a FocusTarget; bit 0x10 makes the next pass hand the field to
        // bindFocusTarget again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(ObservableField<String> viewModelSubtitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckedChanged(ObservableBoolean viewModelNotificationsField, int fieldId) {
        // Bit 0x40 is also set when the user toggles the switch, because checkedListener writes
        // into this same field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onAmountChanged(ObservableField<String> viewModelAmountField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(ObservableField<String> viewModelTitleField, int fieldId) {
        // Bit 0x100 is set by the user's own typing through textListener as well as by changes
        // from the model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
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
        int selectableFrameBottomVisibility = 0;
        int notTagBudgetVisibility = 0;
        int recyclerItemsVisibility = 0;
        int selectableFrameTopVisibility = 0;
        int segmentedGroupVisibility = 0;
        // With no model bound, text and icon values stay null and the switch state false.
        String viewModelCurrencyField = null;
        FocusTarget viewModelErrorField = null;
        java.lang.String viewModelSubtitleFieldGet = null;
        String viewModelAmountField = null;
        Icon2 viewModelIconField = null;
        String viewModelTitleField = null;
        java.lang.String viewModelPeriodFieldToStringBudgetEditorViewModelGetBudgetTypeBudgetTypeONETIMEBUDGETBudgetTypeTAGBUDGETBudgetTypeCATEGORYBUDGET = null;
        boolean viewModelBudgetTypeCATEGORYBUDGET = false;
        boolean viewModelNotificationsFieldGet = false;
        boolean viewModelBudgetTypeONETIMEBUDGET = false;
        BudgetEditorViewModel viewModel = this.viewModel;

        // 0x7fb covers every bit except 0x4, so a change signalled by the included binding alone
        // skips all model reads.
        if ((dirtyFlags & 0x7fbL) != 0) {


            // Currency block, run for bit 0x1, a new model or a full refresh.
            // updateRegistration(0, ...) moves the slot-0 subscription to the current field, or
            // removes it when the model or field is null, before the value is read.
            if ((dirtyFlags & 0x601L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getCurrencyField()
                    ObservableField<String> viewModelCurrencyField1 = null;
                    // read viewModel.getCurrencyField().get()


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelCurrencyField1 = viewModel.getCurrencyField();
                    }
                    updateRegistration(0, viewModelCurrencyField1);


                    if (viewModelCurrencyField1 != null) {
                        // read viewModel.getCurrencyField().get()
                        viewModelCurrencyField = viewModelCurrencyField1.get();
                    }
            }
            // Icon block: the same pattern on slot 1 and bit 0x2; the Icon2 value is applied later
            // through bindAccountIcon.
            if ((dirtyFlags & 0x602L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getIconField()
                    ObservableField<Icon2> viewModelIconField1 = null;
                    // read viewModel.getIconField().get()


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelIconField1 = viewModel.getIconField();
                    }
                    updateRegistration(1, viewModelIconField1);


                    if (viewModelIconField1 != null) {
                        // read viewModel.getIconField().get()
                        viewModelIconField = viewModelIconField1.get();
                    }
            }
            // Period block for slot 3: the Period value, possibly null, is formatted with the root
            // view's context into the text later set on periodText.
            if ((dirtyFlags & 0x608L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getPeriodField()
                    ObservableField<Period> viewModelPeriodField = null;
                    // read PeriodBounds.format(viewModel.getPeriodField().get(), getRoot().getContext())
                    java.lang.String PeriodBoundsViewModelPeriodFieldToStringBudgetEditorViewModelGetBudgetTypeBudgetTypeONETIMEBUDGETBudgetTypeTAGBUDGETBudgetTypeCATEGORYBUDGETGetRootGetContext = null;
                    // read viewModel.getPeriodField().get()
                    Period viewModelPeriodFieldGet = null;
                    // read getRoot().getContext()
                    android.content.Context getRootGetContext = null;


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelPeriodField = viewModel.getPeriodField();
                    }
                    updateRegistration(3, viewModelPeriodField);


                    if (viewModelPeriodField != null) {
                        // read viewModel.getPeriodField().get()
                        viewModelPeriodFieldGet = viewModelPeriodField.get();
                    }

                        // read getRoot().getContext()
                        getRootGetContext = getRoot().getContext();

                    PeriodBoundsViewModelPeriodFieldToStringBudgetEditorViewModelGetBudgetTypeBudgetTypeONETIMEBUDGETBudgetTypeTAGBUDGETBudgetTypeCATEGORYBUDGETGetRootGetContext = PeriodBounds.format(viewModelPeriodFieldGet, getRootGetContext);

                    // read PeriodBounds.format(viewModel.getPeriodField().get(), getRoot().getContext())
                    viewModelPeriodFieldToStringBudgetEditorViewModelGetBudgetTypeBudgetTypeONETIMEBUDGETBudgetTypeTAGBUDGETBudgetTypeCATEGORYBUDGET = PeriodBoundsViewModelPeriodFieldToStringBudgetEditorViewModelGetBudgetTypeBudgetTypeONETIMEBUDGETBudgetTypeTAGBUDGETBudgetTypeCATEGORYBUDGETGetRootGetContext;
            }
            // Budget type comes from a plain getter, not an observable, so it is re-evaluated only
            // when a model is set or everything is invalidated. Example: ONE_TIME_BUDGET shows
            // selectableFrameTop, recyclerView and divider and hides selectableFrameBottom and
            // recyclerItems; TAG_BUDGET shows only recyclerItems; with no model the type is null,
            // so only recyclerView and divider stay visible.
            if ((dirtyFlags & 0x600L) != 0) {
                    // read viewModel.getBudgetType()
                    BudgetType viewModelBudgetType = null;
                    // read BudgetType.TAG_BUDGET
                    BudgetType viewModelBudgetTypeTAGBUDGET1 = BudgetType.TAG_BUDGET;
                    // read viewModel.getBudgetType() != BudgetType.TAG_BUDGET
                    boolean viewModelBudgetTypeTAGBUDGET2 = false;
                    // read viewModel.getBudgetType() == BudgetType.TAG_BUDGET
                    boolean viewModelBudgetTypeTAGBUDGET = false;


                    if (viewModel != null) {
                        viewModelBudgetType = viewModel.getBudgetType();
                    }


                    viewModelBudgetTypeONETIMEBUDGET = (viewModelBudgetType) == (BudgetType.ONE_TIME_BUDGET);
                    viewModelBudgetTypeTAGBUDGET2 = (viewModelBudgetType) != (viewModelBudgetTypeTAGBUDGET1);
                    viewModelBudgetTypeCATEGORYBUDGET = (viewModelBudgetType) == (BudgetType.CATEGORY_BUDGET);
                    viewModelBudgetTypeTAGBUDGET = (viewModelBudgetType) == (viewModelBudgetTypeTAGBUDGET1);
                if((dirtyFlags & 0x600L) != 0) {
                    if(viewModelBudgetTypeONETIMEBUDGET) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x600L) != 0) {
                    if(viewModelBudgetTypeTAGBUDGET2) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x600L) != 0) {
                    if(viewModelBudgetTypeCATEGORYBUDGET) {
                            dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x600L) != 0) {
                    if(viewModelBudgetTypeTAGBUDGET) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read viewModel.getBudgetType() == BudgetType.ONE_TIME_BUDGET ? View.VISIBLE : View.GONE
                    selectableFrameTopVisibility = ((viewModelBudgetTypeONETIMEBUDGET) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.getBudgetType() != BudgetType.TAG_BUDGET ? View.VISIBLE : View.GONE
                    notTagBudgetVisibility = ((viewModelBudgetTypeTAGBUDGET2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.getBudgetType() == BudgetType.CATEGORY_BUDGET ? View.VISIBLE : View.GONE
                    selectableFrameBottomVisibility = ((viewModelBudgetTypeCATEGORYBUDGET) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.getBudgetType() == BudgetType.TAG_BUDGET ? View.VISIBLE : View.GONE
                    recyclerItemsVisibility = ((viewModelBudgetTypeTAGBUDGET) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 4 is subscribed so a change to the focus target reruns this binding; the
            // adapter at the end receives the field itself rather than its value.
            if ((dirtyFlags & 0x610L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getErrorField()
                    ObservableField<FocusTarget> viewModelErrorField1 = null;
                    // read viewModel.getErrorField().get()


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelErrorField1 = viewModel.getErrorField();
                    }
                    updateRegistration(4, viewModelErrorField1);


                    if (viewModelErrorField1 != null) {
                        // read viewModel.getErrorField().get()
                        viewModelErrorField = viewModelErrorField1.get();
                    }
            }
            // Subtitle is read from the public field subtitleField rather than a getter, on slot 5
            // and bit 0x20.
            if ((dirtyFlags & 0x620L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.subtitleField
                    ObservableField<String> viewModelSubtitleField = null;
                    // read viewModel.subtitleField.get()


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelSubtitleField = viewModel.subtitleField;
                    }
                    updateRegistration(5, viewModelSubtitleField);


                    if (viewModelSubtitleField != null) {
                        // read viewModel.subtitleField.get()
                        viewModelSubtitleFieldGet = viewModelSubtitleField.get();
                    }
            }
            // Slot 6 supplies the switch state; with no model or field the switch is set
            // unchecked.
            if ((dirtyFlags & 0x640L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getNotificationsField()
                    ObservableBoolean viewModelNotificationsField = null;
                    // read viewModel.getNotificationsField().get()


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelNotificationsField = viewModel.getNotificationsField();
                    }
                    updateRegistration(6, viewModelNotificationsField);


                    if (viewModelNotificationsField != null) {
                        // read viewModel.getNotificationsField().get()
                        viewModelNotificationsFieldGet = viewModelNotificationsField.get();
                    }
            }
            // Slot 7 carries the amount string shown by amountText.
            if ((dirtyFlags & 0x680L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getAmountField()
                    ObservableField<String> viewModelAmountField1 = null;
                    // read viewModel.getAmountField().get()


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelAmountField1 = viewModel.getAmountField();
                    }
                    updateRegistration(7, viewModelAmountField1);


                    if (viewModelAmountField1 != null) {
                        // read viewModel.getAmountField().get()
                        viewModelAmountField = viewModelAmountField1.get();
                    }
            }
            // Slot 8 carries the title, the same field textListener writes to.
            if ((dirtyFlags & 0x700L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getTitleField()
                    ObservableField<String> viewModelTitleField1 = null;
                    // read viewModel.getTitleField().get()


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelTitleField1 = viewModel.getTitleField();
                    }
                    updateRegistration(8, viewModelTitleField1);


                    if (viewModelTitleField1 != null) {
                        // read viewModel.getTitleField().get()
                        viewModelTitleField = viewModelTitleField1.get();
                    }
            }
        }
        // Example: TAG_BUDGET gives false or false, so segmentedGroup becomes GONE; a null type
        // gives the same result.
        if ((dirtyFlags & 0x600L) != 0) {
                // the segmented group is shown for one-time and category budgets
                boolean viewModelBudgetTypeONETIMEBUDGETOrCATEGORYBUDGET = viewModelBudgetTypeONETIMEBUDGET || viewModelBudgetTypeCATEGORYBUDGET;
                if((dirtyFlags & 0x600L) != 0) {
                    if(viewModelBudgetTypeONETIMEBUDGETOrCATEGORYBUDGET) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                segmentedGroupVisibility = ((viewModelBudgetTypeONETIMEBUDGETOrCATEGORYBUDGET) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Values are applied under the same masks that computed them, so a view is touched only
        // when one of its inputs changed.
        if ((dirtyFlags & 0x680L) != 0) {
            this.amountText.setAmount(viewModelAmountField);
        }
        // The currency code feeds both the amount view and codeText.
        if ((dirtyFlags & 0x601L) != 0) {
            this.amountText.setCode(viewModelCurrencyField);
            TextViewBindingAdapter.setText(this.codeText, viewModelCurrencyField);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.budgetSwitch, viewModelNotificationsFieldGet);
        }
        // Only a full refresh attaches the two inverse listeners and the themed background, so
        // setting a new model does not add them again; the listeners read the current model when
        // fired.
        if ((dirtyFlags & 0x400L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.budgetSwitch, null, this.checkedListener);
            // The ListItem color is resolved from the theme of the root view's context and wrapped
            // into a drawable for backgroundFrame.
            ViewBindingAdapter.setBackground(this.backgroundFrame, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textListener);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.segmentedGroup.setVisibility(segmentedGroupVisibility);
            this.recyclerView.setVisibility(notTagBudgetVisibility);
            // The included layout gets the same model, only when the model changes or on a full
            // refresh.
            this.entityNavBinding.setViewModel(viewModel);
            this.divider.setVisibility(notTagBudgetVisibility);
            this.selectableFrameTop.setVisibility(selectableFrameTopVisibility);
            this.selectableFrameBottom.setVisibility(selectableFrameBottomVisibility);
            this.recyclerItems.setVisibility(recyclerItemsVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // The field is fetched from the model again here, and null is passed when no model is
            // bound.
            BindingAdapters.bindFocusTarget(this.coordinatorLayout, viewModel != null ? viewModel.getErrorField() : null);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            BindingAdapters.bindAccountIcon(this.iconView, viewModelIconField);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.periodText, viewModelPeriodFieldToStringBudgetEditorViewModelGetBudgetTypeBudgetTypeONETIMEBUDGETBudgetTypeTAGBUDGETBudgetTypeCATEGORYBUDGET);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleFieldGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.inputEditText, viewModelTitleField);
        }
        // Runs the included binding's pending work now, so both layouts update in one pass.
        executeBindingsOn(entityNavBinding);
    }
}
