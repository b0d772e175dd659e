/*
 * Binds a GoalViewModel to the add/edit goal views in both directions. Setting the model or a
 * LiveData change only sets bits in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits, rereads only the LiveData whose bits are set, re-registers observers on
 * them and pushes the values into the views. Edits in the goal name field flow back through an
 * inverse listener into the model's goal name. An included navigation layout is held as a nested
 * binding whose invalidation, pending state, lifecycle owner and execution follow this one.
 */
package su.fentelin.paymaster.databinding;

import app.goal.model.GoalField;
import app.goal.model.GoalViewModel;

import app.res.ViewIds;

import selection.GoalFieldBinder;

import app.binding.BindingAdapters;

import app.budget.icon.Icon2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import utilres.UtilLayoutIds;

public class FragmentAddEditGoalBindingImpl extends FragmentAddEditGoalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The twenty slots cover the root (slot 0), the views with binding expressions and the
        // id-only views. The include entry places layout_entity_nav, which sits inside the view in
        // slot 1, into slot 9 as a nested binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"layout_entity_nav"},
            new int[] {9},
            new int[] {UtilLayoutIds.layout_entity_nav});
        // Views that have ids but no binding expressions are mapped to slots 10 to 19, so the
        // constructor can pick them out of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 10);
        sViewsWithIds.put(ViewIds.title_text, 11);
        sViewsWithIds.put(ViewIds.amount_card, 12);
        sViewsWithIds.put(ViewIds.relative_container, 13);
        sViewsWithIds.put(ViewIds.icon_card, 14);
        sViewsWithIds.put(ViewIds.icon_row, 15);
        sViewsWithIds.put(ViewIds.goal_name_label, 16);
        sViewsWithIds.put(ViewIds.icon_container, 17);
        sViewsWithIds.put(ViewIds.currency_label, 18);
        sViewsWithIds.put(ViewIds.calculator, 19);
    }
    // views
    private final ConstraintLayout mboundView1;
    /**
     * Views that take binding values but have no id are held privately. Slot 3 shows the icon, and
     * slot 8 repeats the currency code.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final su.fentelin.paymaster.widget.SelectableTextView mboundView8;
    /**
     * Runs on each text change in the goal name field, once the initial pass has attached it as
     * the watcher. The text is dropped when the model or its goal name LiveData is null. Setting
     * the value reaches onChangeViewModelGoalName and bit 0x8, so a later pass writes the same
     * text back to the field.
     */
    private androidx.databinding.InverseBindingListener goalNameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getGoalName()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(goalNameInput);
            // viewModel
            GoalViewModel viewModel = mViewModel;
            // viewModel.getGoalName()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGoalName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getGoalName() != null
            boolean viewModelGoalNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGoalName = viewModel.getGoalName();

                viewModelGoalNameJavaLangObjectNull = (viewModelGoalName) != (null);
                if (viewModelGoalNameJavaLangObjectNull) {




                    viewModelGoalName.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Overwritten with 0x100 by invalidateAll at the end of construction; until then every bit
     * reads as set.
     */
    private long mDirtyFlags = -1L;
    public FragmentAddEditGoalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 20-slot array using the view tags, the
        // include table and the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentAddEditGoalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local observer slots: six view-model values (slots 0 to 5) plus the nested
        // navigation binding (slot 6). These match the cases in onFieldChange.
        super(bindingComponent, root, 7
            , (su.fentelin.paymaster.widget.AmountSelectableTextView) bindings[7]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (su.fentelin.paymaster.widget.PMCardView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (su.fentelin.paymaster.widget.PMCardView) bindings[14]
            , (su.fentelin.paymaster.widget.AmountSelectableTextView) bindings[5]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding) bindings[9]
            , (su.fentelin.paymaster.widget.CalculatorLayout) bindings[19]
            , (su.fentelin.paymaster.widget.SelectableTextView) bindings[6]
            , (su.fentelin.paymaster.widget.SelectableLinearLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[11]
            , (su.fentelin.paymaster.widget.SelectableEditText) bindings[4]
            , (su.fentelin.paymaster.widget.PMToolbar) bindings[10]
            );
        // Clearing the tags removes the binding markers once each view has been captured in a
        // field.
        this.amountView.setTag(null);
        this.amountSummary.setTag(null);
        // Registers the navigation binding as a child so its changes and lifecycle follow this
        // binding.
        setContainedBinding(this.navBinding);
        this.currencyText.setTag(null);
        this.iconSelector.setTag(null);
        this.coordinator.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (su.fentelin.paymaster.widget.SelectableTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.goalNameInput.setTag(null);
        // Tags the root with this binding so bind can later find the binding from the view.
        setRootTag(root);
        // Schedules the first pass with only the initial bit set. Every mask in executeBindings
        // includes 0x100, so all values are read and the text watcher is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 alone already selects every group and
                // earlier bits add nothing.
                mDirtyFlags = 0x100L;
        }
        // Cascades the invalidation to the nested navigation binding before requesting a rebind.
        navBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending when any local bit is set or the nested binding still has bindings
            // to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 is the binding variable id for viewModel and is also the id passed to
        // notifyPropertyChanged. Any other id leaves the binding unchanged and returns false.
        if (50 == variableId) {
            setViewModel((GoalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GoalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every value group's mask. The next pass therefore reads each
            // value from the new model and moves the observers off the old one.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // each handler sets the matching bit; for example, slot 3 sets 0x8 for the goal name.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField((androidx.lifecycle.MediatorLiveData<GoalField>) object, fieldId);
            case 1 :
                return onChangeViewModelCode((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIcon((androidx.lifecycle.LiveData<Icon2>) object, fieldId);
            case 3 :
                return onChangeViewModelGoalName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAmountSummary((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeNavBinding((su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelField(androidx.lifecycle.MediatorLiveData<GoalField> ViewModelField, int fieldId) {
        // A LiveData change arrives with fieldId 0, meaning the whole value changed. Any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.LiveData<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(androidx.lifecycle.LiveData<Icon2> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoalName(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelGoalName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountSummary(androidx.lifecycle.LiveData<java.lang.String> ViewModelAmountSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavBinding(su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding NavBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock. A change that arrives during the pass
            // then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoalField viewModelFieldGetValue = null;
        java.lang.String viewModelCodeGetValue = null;
        Icon2 viewModelIconGetValue = null;
        GoalViewModel viewModel = mViewModel;
        java.lang.String viewModelGoalNameGetValue = null;
        java.lang.String viewModelAmountGetValue = null;
        java.lang.String viewModelAmountSummaryGetValue = null;
        androidx.lifecycle.MediatorLiveData<GoalField> viewModelField = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCode = null;
        androidx.lifecycle.LiveData<Icon2> viewModelIcon = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGoalName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAmount = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAmountSummary = null;

        // 0x1bf covers the six value bits, the model bit and the initial bit. It leaves out only
        // the navigation bit 0x40.
        if ((dirtyFlags & 0x1bfL) != 0) {



                // Each group reads the LiveData, re-registers the observer in its slot, then
                // unwraps the value. With a null model, registration receives null, which drops
                // the observer, and the value stays null.
                if ((dirtyFlags & 0x181L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getField()
                            viewModelField = viewModel.getField();
                        }
                        // Registering in slot 0 routes later changes to onChangeViewModelField and
                        // bit 0x1.
                        updateLiveDataRegistration(0, viewModelField);


                        if (viewModelField != null) {
                            // read viewModel.getField().getValue()
                            viewModelFieldGetValue = viewModelField.getValue();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getCode()
                            viewModelCode = viewModel.getCode();
                        }
                        updateLiveDataRegistration(1, viewModelCode);


                        if (viewModelCode != null) {
                            // read viewModel.getCode().getValue()
                            viewModelCodeGetValue = viewModelCode.getValue();
                        }
                }
                if ((dirtyFlags & 0x184L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getIcon()
                            viewModelIcon = viewModel.getIcon();
                        }
                        updateLiveDataRegistration(2, viewModelIcon);


                        if (viewModelIcon != null) {
                            // read viewModel.getIcon().getValue()
                            viewModelIconGetValue = viewModelIcon.getValue();
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getGoalName()
                            viewModelGoalName = viewModel.getGoalName();
                        }
                        updateLiveDataRegistration(3, viewModelGoalName);


                        if (viewModelGoalName != null) {
                            // read viewModel.getGoalName().getValue()
                            viewModelGoalNameGetValue = viewModelGoalName.getValue();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getAmount()
                            viewModelAmount = viewModel.getAmount();
                        }
                        updateLiveDataRegistration(4, viewModelAmount);


                        if (viewModelAmount != null) {
                            // read viewModel.getAmount().getValue()
                            viewModelAmountGetValue = viewModelAmount.getValue();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getAmountSummary()
                            viewModelAmountSummary = viewModel.getAmountSummary();
                        }
                        updateLiveDataRegistration(5, viewModelAmountSummary);


                        if (viewModelAmountSummary != null) {
                            // read viewModel.getAmountSummary().getValue()
                            viewModelAmountSummaryGetValue = viewModelAmountSummary.getValue();
                        }
                }
        }
        // Setters run only for groups whose bits are set. For example, a goal name change alone
        // leaves 0x8, which matches only 0x188, so only the name field's text is rewritten.
        if ((dirtyFlags & 0x190L) != 0) {

            this.amountView.setAmount(viewModelAmountGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // One currency code value feeds four views: both amount displays and the two text
            // views.
            this.amountView.setCode(viewModelCodeGetValue);
            this.amountSummary.setCode(viewModelCodeGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currencyText, viewModelCodeGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelCodeGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.amountSummary.setAmount(viewModelAmountSummaryGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Each call pairs a view with the GoalField it represents and the model's current
            // field. The current field is null when the model or its value is null.
            GoalFieldBinder.bind(this.amountSummary, GoalField.AMOUNT, viewModelFieldGetValue);
            GoalFieldBinder.bind(this.currencyText, GoalField.CURRENCY, viewModelFieldGetValue);
            GoalFieldBinder.bind(this.iconSelector, GoalField.ICON, viewModelFieldGetValue);
            GoalFieldBinder.bind(this.goalNameInput, GoalField.GOAL_NAME, viewModelFieldGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // One icon value drives both the selector and the image in slot 3.
            this.iconSelector.setValue(viewModelIconGetValue);
            BindingAdapters.bindAccountIcon(this.mboundView3, viewModelIconGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goalNameInput, viewModelGoalNameGetValue);
        }
        // Runs only on passes that carry the initial bit, so the inverse listener is attached once
        // per invalidation rather than on every text change.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.goalNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, goalNameInputandroidTextAttrChanged);
        }
        // Flushes the nested navigation binding in the same pass.
        executeBindingsOn(navBinding);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.field
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): viewModel.icon
        flag 3 (0x8L): viewModel.goalName
        flag 4 (0x10L): viewModel.amount
        flag 5 (0x20L): viewModel.amountSummary
        flag 6 (0x40L): navBinding
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): initial bindings
    flag mapping end*/
}
