/*
 * Keeps eight switches on the divider-settings screen in two-way sync with eight ObservableBoolean
 * fields of a DividerViewModel. When the view model or any watched field changes, a bit is set in
 * mDirtyFlags and a rebind is requested. executeBindings later snapshots and clears those bits,
 * re-reads only the affected fields, re-registers them for change events and sets the matching
 * switches. In the other direction, each switch has an InverseBindingListener that copies its
 * checked state into its field. Listeners are attached only on a full invalidation, which the
 * constructor triggers, so the first rebind both wires the switches and loads every value.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dividers.DividerViewModel;

public class ActivityEditTransactionsDividersBindingImpl extends ActivityEditTransactionsDividersBinding {

    /**
     * There are no included layouts. sViewsWithIds maps each ID-only view to its slot in the
     * bindings array, slots 9 to 15. As the constructor's casts show, slot 0 holds the root and
     * slots 1 to 8 hold the eight switches.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.contentLayout, 9);
        sViewsWithIds.put(ViewIds.toolbar, 10);
        sViewsWithIds.put(ViewIds.optionsLayout, 11);
        sViewsWithIds.put(ViewIds.divider1, 12);
        sViewsWithIds.put(ViewIds.divider2, 13);
        sViewsWithIds.put(ViewIds.divider3, 14);
        sViewsWithIds.put(ViewIds.divider4, 15);
    }
    /**
     * Runs when markerSwitch's checked state changes and writes it into
     * viewModel.dividerMarkerEnabled. The view model and the field are both null-checked first, so
     * a toggle before setViewModel, or on a model whose getter returns null, changes nothing. The
     * write fires the field's change event, which reaches onFieldChange through the registration
     * made in executeBindings and schedules a rebind that sets the switch to the value it already
     * shows.
     */
    private androidx.databinding.InverseBindingListener markerSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dividerMarkerEnabled.get()
            //         is viewModel.dividerMarkerEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = markerSwitch.isChecked();
            // viewModel.dividerMarkerEnabled
            androidx.databinding.ObservableBoolean viewModelDividerMarkerEnabled = null;
            // viewModel
            DividerViewModel viewModel = ActivityEditTransactionsDividersBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDividerMarkerEnabled = viewModel.getDividerMarkerEnabled();

                boolean viewModelDividerMarkerEnabledJavaLangObjectNull = false;



                viewModelDividerMarkerEnabledJavaLangObjectNull = (viewModelDividerMarkerEnabled) != (null);
                if (viewModelDividerMarkerEnabledJavaLangObjectNull) {




                    viewModelDividerMarkerEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as the marker listener, from fontWeightSwitch into dividerFontWeightEnabled,
     * with the same two null guards.
     */
    private androidx.databinding.InverseBindingListener fontWeightSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dividerFontWeightEnabled.get()
            //         is viewModel.dividerFontWeightEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = fontWeightSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.dividerFontWeightEnabled
            androidx.databinding.ObservableBoolean viewModelDividerFontWeightEnabled = null;
            // viewModel
            DividerViewModel viewModel = ActivityEditTransactionsDividersBindingImpl.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDividerFontWeightEnabled = viewModel.getDividerFontWeightEnabled();

                boolean viewModelDividerFontWeightEnabledJavaLangObjectNull = false;



                viewModelDividerFontWeightEnabledJavaLangObjectNull = (viewModelDividerFontWeightEnabled) != (null);
                if (viewModelDividerFontWeightEnabledJavaLangObjectNull) {




                    viewModelDividerFontWeightEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, from currencySwitch into dividerCurrencyEnabled, skipped when the model or
     * field is null.
     */
    private androidx.databinding.InverseBindingListener currencySwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dividerCurrencyEnabled.get()
            //         is viewModel.dividerCurrencyEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = currencySwitch.isChecked();
            // viewModel
            DividerViewModel viewModel = ActivityEditTransactionsDividersBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.dividerCurrencyEnabled
            androidx.databinding.ObservableBoolean viewModelDividerCurrencyEnabled = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDividerCurrencyEnabled = viewModel.getDividerCurrencyEnabled();

                boolean viewModelDividerCurrencyEnabledJavaLangObjectNull = false;



                viewModelDividerCurrencyEnabledJavaLangObjectNull = (viewModelDividerCurrencyEnabled) != (null);
                if (viewModelDividerCurrencyEnabledJavaLangObjectNull) {




                    viewModelDividerCurrencyEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, from decimalSwitch into dividerDecimalEnabled, skipped when the model or
     * field is null.
     */
    private androidx.databinding.InverseBindingListener decimalSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dividerDecimalEnabled.get()
            //         is viewModel.dividerDecimalEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = decimalSwitch.isChecked();
            // viewModel
            DividerViewModel viewModel = ActivityEditTransactionsDividersBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.dividerDecimalEnabled
            androidx.databinding.ObservableBoolean viewModelDividerDecimalEnabled = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDividerDecimalEnabled = viewModel.getDividerDecimalEnabled();

                boolean viewModelDividerDecimalEnabledJavaLangObjectNull = false;



                viewModelDividerDecimalEnabledJavaLangObjectNull = (viewModelDividerDecimalEnabled) != (null);
                if (viewModelDividerDecimalEnabledJavaLangObjectNull) {




                    viewModelDividerDecimalEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, from wordSwitch into dividerWordEnabled, skipped when the model or field is
     * null.
     */
    private androidx.databinding.InverseBindingListener wordSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dividerWordEnabled.get()
            //         is viewModel.dividerWordEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = wordSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            DividerViewModel viewModel = ActivityEditTransactionsDividersBindingImpl.this.viewModel;
            // viewModel.dividerWordEnabled
            androidx.databinding.ObservableBoolean viewModelDividerWordEnabled = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDividerWordEnabled = viewModel.getDividerWordEnabled();

                boolean viewModelDividerWordEnabledJavaLangObjectNull = false;



                viewModelDividerWordEnabledJavaLangObjectNull = (viewModelDividerWordEnabled) != (null);
                if (viewModelDividerWordEnabledJavaLangObjectNull) {




                    viewModelDividerWordEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, from spaceSwitch into dividerSpaceEnabled, skipped when the model or field
     * is null.
     */
    private androidx.databinding.InverseBindingListener spaceSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dividerSpaceEnabled.get()
            //         is viewModel.dividerSpaceEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = spaceSwitch.isChecked();
            // viewModel
            DividerViewModel viewModel = ActivityEditTransactionsDividersBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.dividerSpaceEnabled
            androidx.databinding.ObservableBoolean viewModelDividerSpaceEnabled = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDividerSpaceEnabled = viewModel.getDividerSpaceEnabled();

                boolean viewModelDividerSpaceEnabledJavaLangObjectNull = false;



                viewModelDividerSpaceEnabledJavaLangObjectNull = (viewModelDividerSpaceEnabled) != (null);
                if (viewModelDividerSpaceEnabledJavaLangObjectNull) {




                    viewModelDividerSpaceEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, from triadicSeparatorSwitch into dividerTriadicSeparatorEnabled, skipped
     * when the model or field is null.
     */
    private androidx.databinding.InverseBindingListener triadicSeparatorSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dividerTriadicSeparatorEnabled.get()
            //         is viewModel.dividerTriadicSeparatorEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = triadicSeparatorSwitch.isChecked();
            // viewModel
            DividerViewModel viewModel = ActivityEditTransactionsDividersBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.dividerTriadicSeparatorEnabled
            androidx.databinding.ObservableBoolean viewModelDividerTriadicSeparatorEnabled = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDividerTriadicSeparatorEnabled = viewModel.getDividerTriadicSeparatorEnabled();

                boolean viewModelDividerTriadicSeparatorEnabledJavaLangObjectNull = false;



                viewModelDividerTriadicSeparatorEnabledJavaLangObjectNull = (viewModelDividerTriadicSeparatorEnabled) != (null);
                if (viewModelDividerTriadicSeparatorEnabledJavaLangObjectNull) {




                    viewModelDividerTriadicSeparatorEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, from exponentialSeparatorSwitch into dividerExponentialSeparatorEnabled,
     * skipped when the model or field is null.
     */
    private androidx.databinding.InverseBindingListener exponentialSeparatorSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dividerExponentialSeparatorEnabled.get()
            //         is viewModel.dividerExponentialSeparatorEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = exponentialSeparatorSwitch.isChecked();
            // viewModel.dividerExponentialSeparatorEnabled
            androidx.databinding.ObservableBoolean viewModelDividerExponentialSeparatorEnabled = null;
            // viewModel
            DividerViewModel viewModel = ActivityEditTransactionsDividersBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDividerExponentialSeparatorEnabled = viewModel.getDividerExponentialSeparatorEnabled();

                boolean viewModelDividerExponentialSeparatorEnabledJavaLangObjectNull = false;



                viewModelDividerExponentialSeparatorEnabledJavaLangObjectNull = (viewModelDividerExponentialSeparatorEnabled) != (null);
                if (viewModelDividerExponentialSeparatorEnabledJavaLangObjectNull) {




                    viewModelDividerExponentialSeparatorEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree once and returns 16 view slots, which the private
     * constructor spreads into the fields.
     */
    public ActivityEditTransactionsDividersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 passed to super is the number of observables tracked, one per switch, matching the
     * local field IDs 0 to 7 used by updateRegistration and onFieldChange. Slot order: 0 root, 1
     * font weight, 2 triadic, 3 word, 4 space, 5 exponential, 6 decimal, 7 currency, 8 marker, 9
     * content layout, 10 toolbar, 11 options layout, 12 to 15 the dividers.
     */
    private ActivityEditTransactionsDividersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (su.fentelin.paymaster.widget.PMSwitch) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (su.fentelin.paymaster.widget.PMSwitch) bindings[1]
            , (su.fentelin.paymaster.ui.common.Divider) bindings[12]
            , (su.fentelin.paymaster.ui.common.Divider) bindings[13]
            , (su.fentelin.paymaster.ui.common.Divider) bindings[14]
            , (su.fentelin.paymaster.ui.common.Divider) bindings[15]
            , (su.fentelin.paymaster.widget.PMSwitch) bindings[7]
            , (su.fentelin.paymaster.widget.PMSwitch) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (su.fentelin.paymaster.widget.PMSwitch) bindings[3]
            , (su.fentelin.paymaster.widget.PMSwitch) bindings[4]
            , (su.fentelin.paymaster.widget.PMToolbar) bindings[10]
            , (su.fentelin.paymaster.widget.PMSwitch) bindings[2]
            , (su.fentelin.paymaster.widget.PMSwitch) bindings[5]
            );
        // Clears the tags of the root and the eight switches; the ID-only views keep theirs.
        // setRootTag then records this binding on the root view.
        this.markerSwitch.setTag(null);
        this.fontWeightSwitch.setTag(null);
        this.currencySwitch.setTag(null);
        this.decimalSwitch.setTag(null);
        this.rootLayout.setTag(null);
        this.wordSwitch.setTag(null);
        this.spaceSwitch.setTag(null);
        this.triadicSeparatorSwitch.setTag(null);
        this.exponentialSeparatorSwitch.setTag(null);
        setRootTag(root);
        // Sets only the full-invalidation bit and requests a rebind, so the first executeBindings
        // re-reads every field and attaches the switch listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. The single bit 0x200 is enough because every mask in
        // executeBindings includes it; for example, 0x301 & 0x200 is nonzero. Any per-field bits
        // already pending are replaced but still covered.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, that is, from a change until executeBindings
        // clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 23, the one setViewModel announces, is accepted; any other ID returns
        // false and leaves the binding unchanged. The value is cast without a check, so anything
        // other than a DividerViewModel throws ClassCastException.
        if (23 == variableId) {
            setViewModel((DividerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DividerViewModel viewModel) {
        // The field is set before the lock is taken. Bit 0x100 then makes every per-field block in
        // executeBindings run, because each mask includes it, so all eight observables are re-read
        // and re-registered against the new model. notifyPropertyChanged lets observers of this
        // binding see that the variable changed.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markFontWeightChanged(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 1 :
                return markDecimalChanged(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 2 :
                return markCurrencyChanged(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 3 :
                return markMarkerChanged(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 4 :
                return markExponentialSeparatorChanged(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 5 :
                return markTriadicSeparatorChanged(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 6 :
                return markSpaceChanged(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 7 :
                return markWordChanged(((androidx.databinding.ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean markFontWeightChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        // Only a notification with field ID 0 sets the bit. The return value tells the caller
        // whether a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean markDecimalChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    private boolean markCurrencyChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }
    private boolean markMarkerChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
            return false;
    }
    private boolean markExponentialSeparatorChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
            return false;
    }
    private boolean markTriadicSeparatorChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
            return false;
    }
    private boolean markSpaceChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
            return false;
    }
    private boolean markWordChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive while the views are
        // being updated set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.dividerFontWeightEnabled.get()
        boolean viewModelDividerFontWeightEnabledGet = false;
        // viewModel.dividerDecimalEnabled.get()
        boolean viewModelDividerDecimalEnabledGet = false;
        // viewModel.dividerCurrencyEnabled.get()
        boolean viewModelDividerCurrencyEnabledGet = false;
        // viewModel.dividerMarkerEnabled.get()
        boolean viewModelDividerMarkerEnabledGet = false;
        // viewModel.dividerExponentialSeparatorEnabled.get()
        boolean viewModelDividerExponentialSeparatorEnabledGet = false;
        // viewModel.dividerTriadicSeparatorEnabled.get()
        boolean viewModelDividerTriadicSeparatorEnabledGet = false;
        // viewModel.dividerSpaceEnabled.get()
        boolean viewModelDividerSpaceEnabledGet = false;
        // viewModel.dividerWordEnabled.get()
        boolean viewModelDividerWordEnabledGet = false;
        // viewModel
        DividerViewModel viewModel = this.viewModel;

        // 0x3ff covers all ten flags; when none is set, nothing is read and no switch is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each mask combines the field's own bit with the view-model bit 0x100 and the
            // full-invalidation bit 0x200. For example, when dividerFontWeightEnabled fires,
            // onFieldChange sets 0x1; 0x1 & 0x301 is nonzero, so only this block and the
            // font-weight setChecked below run.
            if ((dirtyFlags & 0x301L) != 0) {
                androidx.databinding.ObservableBoolean viewModelDividerFontWeightEnabled = null;
                // With a null view model the field stays null, slot 0's registration is dropped,
                // and the switch ends up unchecked because the Get value defaults to false.
                if (viewModel != null) {
                    viewModelDividerFontWeightEnabled = viewModel.getDividerFontWeightEnabled();
                }
                // Moves slot 0's subscription to the observable returned now, so after
                // setViewModel swaps models, the old model's field no longer drives this binding.
                updateRegistration(0, viewModelDividerFontWeightEnabled);
                if (viewModelDividerFontWeightEnabled != null) {
                    viewModelDividerFontWeightEnabledGet = viewModelDividerFontWeightEnabled.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                androidx.databinding.ObservableBoolean viewModelDividerDecimalEnabled = null;
                if (viewModel != null) {
                    viewModelDividerDecimalEnabled = viewModel.getDividerDecimalEnabled();
                }
                // Each observable keeps its own slot from 0 to 7. A slot here must match its case
                // in onFieldChange, or that field's changes would set another switch's dirty bit.
                updateRegistration(1, viewModelDividerDecimalEnabled);
                if (viewModelDividerDecimalEnabled != null) {
                    viewModelDividerDecimalEnabledGet = viewModelDividerDecimalEnabled.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                androidx.databinding.ObservableBoolean viewModelDividerCurrencyEnabled = null;
                if (viewModel != null) {
                    viewModelDividerCurrencyEnabled = viewModel.getDividerCurrencyEnabled();
                }
                updateRegistration(2, viewModelDividerCurrencyEnabled);
                if (viewModelDividerCurrencyEnabled != null) {
                    viewModelDividerCurrencyEnabledGet = viewModelDividerCurrencyEnabled.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                androidx.databinding.ObservableBoolean viewModelDividerMarkerEnabled = null;
                if (viewModel != null) {
                    viewModelDividerMarkerEnabled = viewModel.getDividerMarkerEnabled();
                }
                updateRegistration(3, viewModelDividerMarkerEnabled);
                if (viewModelDividerMarkerEnabled != null) {
                    viewModelDividerMarkerEnabledGet = viewModelDividerMarkerEnabled.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                androidx.databinding.ObservableBoolean viewModelDividerExponentialSeparatorEnabled = null;
                if (viewModel != null) {
                    viewModelDividerExponentialSeparatorEnabled = viewModel.getDividerExponentialSeparatorEnabled();
                }
                updateRegistration(4, viewModelDividerExponentialSeparatorEnabled);
                if (viewModelDividerExponentialSeparatorEnabled != null) {
                    viewModelDividerExponentialSeparatorEnabledGet = viewModelDividerExponentialSeparatorEnabled.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                androidx.databinding.ObservableBoolean viewModelDividerTriadicSeparatorEnabled = null;
                if (viewModel != null) {
                    viewModelDividerTriadicSeparatorEnabled = viewModel.getDividerTriadicSeparatorEnabled();
                }
                updateRegistration(5, viewModelDividerTriadicSeparatorEnabled);
                if (viewModelDividerTriadicSeparatorEnabled != null) {
                    viewModelDividerTriadicSeparatorEnabledGet = viewModelDividerTriadicSeparatorEnabled.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                androidx.databinding.ObservableBoolean viewModelDividerSpaceEnabled = null;
                if (viewModel != null) {
                    viewModelDividerSpaceEnabled = viewModel.getDividerSpaceEnabled();
                }
                updateRegistration(6, viewModelDividerSpaceEnabled);
                if (viewModelDividerSpaceEnabled != null) {
                    viewModelDividerSpaceEnabledGet = viewModelDividerSpaceEnabled.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                androidx.databinding.ObservableBoolean viewModelDividerWordEnabled = null;
                if (viewModel != null) {
                    viewModelDividerWordEnabled = viewModel.getDividerWordEnabled();
                }
                updateRegistration(7, viewModelDividerWordEnabled);
                if (viewModelDividerWordEnabled != null) {
                    viewModelDividerWordEnabledGet = viewModelDividerWordEnabled.get();
                }
            }
        }
        // Each setter runs under the same mask used for reading, so a switch whose value was not
        // re-read keeps its state instead of being reset to the false default.
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.markerSwitch, viewModelDividerMarkerEnabledGet);
        }
        // Listeners are attached only on a full invalidation, which is the first rebind after
        // construction or an explicit invalidateAll. A later setViewModel keeps them, and they
        // read the current view model field at each toggle. The null argument installs no plain
        // OnCheckedChangeListener alongside the inverse listener.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.markerSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, markerSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fontWeightSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, fontWeightSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.currencySwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, currencySwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.decimalSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, decimalSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.wordSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, wordSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.spaceSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, spaceSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.triadicSeparatorSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, triadicSeparatorSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.exponentialSeparatorSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, exponentialSeparatorSwitchandroidCheckedAttrChanged);
        }
        // Font weight uses bit 0x1. The setters can run in any order, since each touches only its
        // own switch.
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fontWeightSwitch, viewModelDividerFontWeightEnabledGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.currencySwitch, viewModelDividerCurrencyEnabledGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.decimalSwitch, viewModelDividerDecimalEnabledGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wordSwitch, viewModelDividerWordEnabledGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.spaceSwitch, viewModelDividerSpaceEnabledGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.triadicSeparatorSwitch, viewModelDividerTriadicSeparatorEnabledGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.exponentialSeparatorSwitch, viewModelDividerExponentialSeparatorEnabledGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dividerFontWeightEnabled
        flag 1 (0x2L): viewModel.dividerDecimalEnabled
        flag 2 (0x4L): viewModel.dividerCurrencyEnabled
        flag 3 (0x8L): viewModel.dividerMarkerEnabled
        flag 4 (0x10L): viewModel.dividerExponentialSeparatorEnabled
        flag 5 (0x20L): viewModel.dividerTriadicSeparatorEnabled
        flag 6 (0x40L): viewModel.dividerSpaceEnabled
        flag 7 (0x80L): viewModel.dividerWordEnabled
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
