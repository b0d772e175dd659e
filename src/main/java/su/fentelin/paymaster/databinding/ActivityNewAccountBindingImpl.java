/*
 * Binds the account editing screen's views to an AccountEditViewModel in both directions.
 * Observable fields and one LiveData from the view model report changes through onFieldChange,
 * which sets one bit per source in dirtyFlags2. setViewModel and invalidateAll set two higher bits
 * that force every section to run. executeBindings takes and clears those bits, re-reads only the
 * sources whose bits are set, re-registers for them and writes the results to the matching views.
 * In the other direction, switch and text listeners copy user edits back into the view model, one
 * click listener calls toggleCurrencyVisible, and the included entity nav binding receives the
 * same view model, invalidation and lifecycle owner.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import callback.ClickHandler;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding.BindingAdapters;

import app.res2.ColorIds;

import ksa.paymaster.shared.ui.theme.ColorType;

import app.res.LayoutIds;

import app.budget.icon.Icon2;

import account.edit.AccountEditViewModel;
import account.edit.FocusHelper;
import account.edit.FocusTarget;

import su.fentelin.paymaster.ui.common.Divider;
import su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding;
import su.fentelin.paymaster.widget.AmountSelectableTextView;
import su.fentelin.paymaster.widget.CalculatorLayout;
import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMSwitch;
import su.fentelin.paymaster.widget.PMToolbar;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableLinearLayout;
import su.fentelin.paymaster.widget.SelectableTextView;

/**
 * Implements ClickHandler.ClickCallback so the ClickHandler built in the constructor can route
 * clicks back into _internalCallbackOnClick.
 */
public class ActivityNewAccountBindingImpl extends ActivityNewAccountBinding implements ClickHandler.ClickCallback {
    /**
     * Describes the single included layout: layout_entity_nav is stored in slot 18 under the root
     * at slot 0, out of 29 slots in total.
     */
    private static final IncludedLayouts INCLUDES2;
    /**
     * Maps view ids that carry no binding expression to fixed slots 19 to 28, so mapBindings also
     * stores those views in the array the private constructor reads.
     */
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Pending-change bits. Bits 0 to 13 match the local field ids used by updateRegistration and
     * onFieldChange, bit 14 (0x4000) means the view model was replaced and bit 15 (0x8000) means a
     * full rebind. Every read and write of it is under synchronized(this), since change callbacks
     * and executeBindings may run on different threads.
     */
    private long dirtyFlags2;
    /**
     * Built once in the constructor and attached to cachedDaoJ during a full rebind; its clicks
     * arrive in _internalCallbackOnClick.
     */
    private final View.OnClickListener clickListener;
    /**
     * Two-way listener for cachedDaoD: copies its checked state into the view model's
     * getShowAccount field.
     */
    private InverseBindingListener switchListener_biometricEnabled;
    /**
     * Two-way listener for cachedDaoH: copies its text into the view model's getComment field.
     */
    private InverseBindingListener textWatcherListener_binding_1;
    /**
     * Two-way listener for cachedDaoO: copies its checked state into the view model's
     * getOverdraftEnabled field.
     */
    private InverseBindingListener switchListener_isEnabled;
    /**
     * Two-way listener for cachedDaoR: copies its checked state into the view model's
     * getShowCurrency field.
     */
    private InverseBindingListener switchListener_binding_2;
    /**
     * Two-way listener for cachedDaoT: copies its text into the view model's getTitle field.
     */
    private InverseBindingListener textWatcherListener_binding_3;
    /**
     * Row from slot 1; executeBindings makes it clickable only while isOwnAccount holds true.
     */
    private final SelectableLinearLayout navRow;

    /**
     * Image view from slot 2 that receives the selected icon through
     * BindingAdapters.bindAccountIcon.
     */
    private final ImageView iconView;
    /**
     * Divider from slot 11 whose visibility follows isOwnAccount: visible when true, gone
     * otherwise.
     */
    private final Divider onAmountChanged;
    /**
     * Divider from slot 9, shown only while getOverdraftEnabled is true.
     */
    private final Divider bottomDivider;
    /**
     * Container from slot 17, shown only while getShowSync is true.
     */
    private final FrameLayout contentContainer;
    /**
     * Binding of the included layout in slot 18. invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings all pass through to it, so both layouts stay in step.
     */
    private final LayoutEntityNavBinding entityNavBinding;

    static {
        // The slot count of 29 must match the count the public constructor passes to mapBindings.
        INCLUDES2 = new IncludedLayouts(29);
        String[] data = {"layout_entity_nav"};
        int[] arr = {18};
        int[] lay = {LayoutIds.layout_entity_nav};
        // Index 0 names the root slot that holds the include.
        INCLUDES2.setIncludes(0, data, arr, lay);
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.toolbar, 19);
        VIEW_ID_MAP.put(ViewIds.contentLayout, 20);
        VIEW_ID_MAP.put(ViewIds.upperDivider, 21);
        VIEW_ID_MAP.put(ViewIds.lowerDivider, 22);
        VIEW_ID_MAP.put(ViewIds.cardView, 23);
        VIEW_ID_MAP.put(ViewIds.progressBar, 24);
        VIEW_ID_MAP.put(ViewIds.iconImage, 25);
        VIEW_ID_MAP.put(ViewIds.labelText, 26);
        VIEW_ID_MAP.put(ViewIds.recyclerView, 27);
        VIEW_ID_MAP.put(ViewIds.calculator, 28);
    }

    /**
     * Maps the inflated root into a 29-slot array, filling tagged views, the included binding and
     * the VIEW_ID_MAP views, then hands that array to the private constructor.
     */
    public ActivityNewAccountBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 29, INCLUDES2, VIEW_ID_MAP));
    }

    /**
     * Passes 14 as the number of observed local fields, matching cases 0 to 13 in onFieldChange,
     * and casts fixed slots into the base class fields. A slot index and its type here must agree
     * with the layout, or the cast fails at construction.
     */
    private ActivityNewAccountBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 14, (RelativeLayout) bindings[20], (Divider) bindings[6], (AmountSelectableTextView) bindings[4], (PMSwitch) bindings[12], (Divider) bindings[22], (CalculatorLayout) bindings[28], (ImageView) bindings[14], (SelectableEditText) bindings[13], (SelectableTextView) bindings[5], (FloatingActionButton) bindings[15], (ProgressBar) bindings[24], (RecyclerView) bindings[27], (CoordinatorLayout) bindings[0], (AmountSelectableTextView) bindings[10], (PMSwitch) bindings[8], (PMCardView) bindings[23], (ImageView) bindings[25], (PMSwitch) bindings[7], (Divider) bindings[21], (SelectableEditText) bindings[3], (PMToolbar) bindings[19], (LinearLayout) bindings[16], (TextView) bindings[26]);
        // Each inverse listener reads the view's state at the moment of the change and looks up
        // this.viewModel at that moment, so a view model set later is used without re-attaching;
        // with no view model or a null field the edit is dropped.
        this.switchListener_biometricEnabled = new InverseBindingListener() {
            public void onChange() {
                boolean data = ActivityNewAccountBindingImpl.this.cachedDaoD.isChecked();
                AccountEditViewModel vm = ActivityNewAccountBindingImpl.this.viewModel;
                if (vm != null) {
                    ObservableBoolean syncEnabled = vm.getShowAccount();
                    if (syncEnabled != null) {
                        // This set fires onFieldChange for local id 7, so the next pass writes the
                        // same value back; CompoundButtonBindingAdapter.setChecked only touches
                        // the switch when the value differs, which ends the round trip.
                        syncEnabled.set(data);
                    }
                }
            }
        };
        this.textWatcherListener_binding_1 = new InverseBindingListener() {
            public void onChange() {
                // getTextString converts the view's current text into a String for the comment
                // field.
                String data = TextViewBindingAdapter.getTextString(ActivityNewAccountBindingImpl.this.cachedDaoH);
                AccountEditViewModel vm = ActivityNewAccountBindingImpl.this.viewModel;
                if (vm != null) {
                    ObservableField comment = vm.getComment();
                    if (comment != null) {
                        // This set marks local id 5 dirty; TextViewBindingAdapter.setText writes
                        // the text back only if its contents changed, so typing does not loop.
                        comment.set(data);
                    }
                }
            }
        };
        this.switchListener_isEnabled = new InverseBindingListener() {
            public void onChange() {
                // The change marks local id 9, which on the next pass also toggles the visibility
                // of bottomDivider and cachedDaoN.
                boolean data = ActivityNewAccountBindingImpl.this.cachedDaoO.isChecked();
                AccountEditViewModel vm = ActivityNewAccountBindingImpl.this.viewModel;
                if (vm != null) {
                    ObservableBoolean overdraftEnabled = vm.getOverdraftEnabled();
                    if (overdraftEnabled != null) {
                        overdraftEnabled.set(data);
                    }
                }
            }
        };
        this.switchListener_binding_2 = new InverseBindingListener() {
            public void onChange() {
                // The change marks local id 13, which drives the checked state of cachedDaoR on
                // the next pass.
                boolean data = ActivityNewAccountBindingImpl.this.cachedDaoR.isChecked();
                AccountEditViewModel vm = ActivityNewAccountBindingImpl.this.viewModel;
                if (vm != null) {
                    ObservableBoolean showBalanceInDefault = vm.getShowCurrency();
                    if (showBalanceInDefault != null) {
                        showBalanceInDefault.set(data);
                    }
                }
            }
        };
        this.textWatcherListener_binding_3 = new InverseBindingListener() {
            public void onChange() {
                // The change marks local id 4, whose value is written back into cachedDaoT only
                // when it differs.
                String data = TextViewBindingAdapter.getTextString(ActivityNewAccountBindingImpl.this.cachedDaoT);
                AccountEditViewModel vm = ActivityNewAccountBindingImpl.this.viewModel;
                if (vm != null) {
                    ObservableField title = vm.getTitle();
                    if (title != null) {
                        title.set(data);
                    }
                }
            }
        };
        // invalidateAll below overwrites these bits and leaves only the full-rebind bit 0x8000.
        this.dirtyFlags2 = -1;
        // Clears the tags that mapBindings read to locate each bound view.
        this.cachedDaoB.setTag(null);
        this.cachedDaoC.setTag(null);
        this.cachedDaoD.setTag(null);
        this.cachedDaoG.setTag(null);
        this.cachedDaoH.setTag(null);
        this.cachedDaoI.setTag(null);
        this.cachedDaoJ.setTag(null);
        this.cachedDaoM.setTag(null);
        this.entityNavBinding = (LayoutEntityNavBinding) bindings[18];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.entityNavBinding);
        this.navRow = (SelectableLinearLayout) bindings[1];
        this.navRow.setTag(null);
        this.onAmountChanged = (Divider) bindings[11];
        this.onAmountChanged.setTag(null);
        this.contentContainer = (FrameLayout) bindings[17];
        this.contentContainer.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.bottomDivider = (Divider) bindings[9];
        this.bottomDivider.setTag(null);
        this.cachedDaoN.setTag(null);
        this.cachedDaoO.setTag(null);
        this.cachedDaoR.setTag(null);
        this.cachedDaoT.setTag(null);
        this.cachedDaoV.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Callback id 1 travels with each click; _internalCallbackOnClick does not read it, so any
        // view given this listener toggles currency visibility.
        this.clickListener = new ClickHandler(this, 1);
        // Schedules the first full bind; no view is written until executeBindings runs.
        invalidateAll();
    }

    /**
     * Sets only bit 0x8000, yet every read and write mask in executeBindings includes it, so all
     * sections run and the listeners get attached. The included binding is invalidated as well,
     * and requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags2 = 0x8000;
        }
        this.entityNavBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if any local bit is set, otherwise defers to the included binding, so a caller
     * waiting for a settled screen also waits on the nav layout.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags2 != 0) {
                return true;
            }
        }
        return this.entityNavBinding.hasPendingBindings();
    }

    /**
     * Only variable id 23, the view model, is accepted; any other id returns false and changes
     * nothing. A value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        if (23 == variableId) {
            setViewModel((AccountEditViewModel) variable);
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Stores the model before marking bit 0x4000, which every section in executeBindings checks,
     * so the next pass re-reads and re-registers all fourteen sources on the new model. A null
     * model is accepted: the pass registers null for each id, dropping the old subscriptions, and
     * views receive default values.
     */
    @Override
    public void setViewModel(@Nullable AccountEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags2 |= 0x4000;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * localFieldId is the id given to updateRegistration or updateLiveDataRegistration in
     * executeBindings; each case sends it to a handler that marks the matching bit. A true return
     * asks the base class to schedule a rebind, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCurrencyChanged((ObservableField) object, fieldId);
            case 1:
                return onIsDefaultCurrencyChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onIconChanged((ObservableField) object, fieldId);
            case 3:
                return onOverdraftChanged((ObservableField) object, fieldId);
            case 4:
                return onTitleChanged((ObservableField) object, fieldId);
            case 5:
                return onCommentChanged((ObservableField) object, fieldId);
            case 6:
                return onOwnAccountChanged((ObservableField) object, fieldId);
            case 7:
                return onSyncEnabledChanged((ObservableBoolean) object, fieldId);
            case 8:
                return onMembersVisibleChanged((ObservableBoolean) object, fieldId);
            case 9:
                return onOverdraftEnabledChanged((ObservableBoolean) object, fieldId);
            case 10:
                return onFocusTargetChanged((ObservableField) object, fieldId);
            case 11:
                return onBalanceChanged((ObservableField) object, fieldId);
            case 12:
                return onSyncingChanged((LiveData) object, fieldId);
            case 13:
                return onShowBalanceInDefaultChanged((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler below follows one rule: only fieldId 0, the whole-object change id sent when an
     * ObservableField or ObservableBoolean is set, marks a bit, and any other fieldId returns
     * false. Here local id 0, the selected currency code, sets bit value 1.
     */
    private boolean onCurrencyChanged(ObservableField<String> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 1;
        }
        return true;
    }

    /**
     * Local id 1, isBaseCurrency, sets bit value 2.
     */
    private boolean onIsDefaultCurrencyChanged(ObservableBoolean field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 2;
        }
        return true;
    }

    /**
     * Local id 2, the selected icon, sets bit value 4.
     */
    private boolean onIconChanged(ObservableField<Icon2> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 4;
        }
        return true;
    }

    /**
     * Local id 3, the overdraft text, sets bit value 8.
     */
    private boolean onOverdraftChanged(ObservableField<String> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 8;
        }
        return true;
    }

    /**
     * Local id 4, the title, sets bit value 16.
     */
    private boolean onTitleChanged(ObservableField<String> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 16;
        }
        return true;
    }

    /**
     * Local id 5, the comment, sets bit value 32.
     */
    private boolean onCommentChanged(ObservableField<String> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 32;
        }
        return true;
    }

    /**
     * Local id 6, isOwnAccount, sets bit value 64.
     */
    private boolean onOwnAccountChanged(ObservableField<Boolean> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 64;
        }
        return true;
    }

    /**
     * Local id 7, getShowAccount, sets bit value 128.
     */
    private boolean onSyncEnabledChanged(ObservableBoolean field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 128;
        }
        return true;
    }

    /**
     * Local id 8, getShowSync, sets bit value 256.
     */
    private boolean onMembersVisibleChanged(ObservableBoolean field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 256;
        }
        return true;
    }

    /**
     * Local id 9, getOverdraftEnabled, sets bit value 512.
     */
    private boolean onOverdraftEnabledChanged(ObservableBoolean field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 512;
        }
        return true;
    }

    /**
     * Local id 10, the focused field, sets bit value 1024.
     */
    private boolean onFocusTargetChanged(ObservableField<FocusTarget> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 1024;
        }
        return true;
    }

    /**
     * Local id 11, the balance, sets bit value 2048.
     */
    private boolean onBalanceChanged(ObservableField<String> field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 2048;
        }
        return true;
    }

    /**
     * Local id 12, the getSyncing LiveData, sets bit value 4096; LiveData changes arrive only
     * while a lifecycle owner is set.
     */
    private boolean onSyncingChanged(LiveData<Boolean> data, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 4096;
        }
        return true;
    }

    /**
     * Local id 13, getShowCurrency, sets bit value 8192.
     */
    private boolean onShowBalanceInDefaultChanged(ObservableBoolean field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags2 |= 8192;
        }
        return true;
    }

    /**
     * Copies and clears the pending bits under the lock before any work, so a change arriving
     * mid-pass sets fresh bits for a later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags2;
            this.dirtyFlags2 = 0;
        }
        AccountEditViewModel vm = this.viewModel;
        String commentText;
        boolean ownAccountValue;
        int contentVisibility;
        int sourceCurrencyColor;
        int iconTintColor;
        boolean showBalanceValue;
        Icon2 iconValue;
        String overdraftValue;
        String commentTitle;
        String currency;
        int sourceAmountColor;
        boolean syncEnabledValue;
        boolean overdraftEnabledValue;
        String balance;
        FocusTarget focusTarget;
        int commentTextColor;
        int baseCurrencyVisibility;
        int balanceColor;
        int contentNestedVisibility;
        int targetAmountVisibility;
        // 65535 covers bits 0 to 15; if none is set, the else branch gives every value its default
        // and no write block below matches either.
        if ((dirtyFlags & 65535) != 0) {
            // Each mask is one source bit plus 0xC000, the view-model and full-rebind bits: 49153
            // is 0xC001, so this runs for a currency change, a new view model or invalidateAll.
            // The write block uses the same mask, so a value defaulted here is never written.
            if ((dirtyFlags & 49153) != 0) {
                ObservableField observableField;
                if (vm != null) {
                    observableField = vm.getSelectedCurrencyCode();
                } else {
                    observableField = null;
                }
                // Re-registering on every pass moves the listener to whatever field the current
                // view model returns, and passing null drops the previous one.
                updateRegistration(0, observableField);
                if (observableField != null) {
                    currency = (String) observableField.get();
                } else {
                    currency = null;
                }
            } else {
                currency = null;
            }
            // 49154 is 0xC002: the isBaseCurrency bit plus the view-model and full-rebind bits.
            long dirtyIsDefault = dirtyFlags & 49154;
            if (dirtyIsDefault != 0) {
                ObservableBoolean observableBoolean;
                if (vm != null) {
                    observableBoolean = vm.isBaseCurrency();
                } else {
                    observableBoolean = null;
                }
                updateRegistration(1, observableBoolean);
                boolean isDefaultValue;
                if (observableBoolean != null) {
                    isDefaultValue = observableBoolean.get();
                } else {
                    isDefaultValue = false;
                }
                if (dirtyIsDefault != 0) {
                    if (isDefaultValue) {
                        dirtyFlags |= 536870912L;
                    } else {
                        dirtyFlags |= 268435456L;
                    }
                }
                // Visibility 8 is GONE and 0 is VISIBLE, so a base currency hides cachedDaoB and
                // cachedDaoR.
                if (isDefaultValue) {
                    baseCurrencyVisibility = 8;
                } else {
                    baseCurrencyVisibility = 0;
                }
            } else {
                baseCurrencyVisibility = 0;
            }
            if ((dirtyFlags & 49156) != 0) {
                ObservableField observableField;
                if (vm != null) {
                    observableField = vm.getSelectedIcon();
                } else {
                    observableField = null;
                }
                updateRegistration(2, observableField);
                if (observableField != null) {
                    iconValue = (Icon2) observableField.get();
                } else {
                    iconValue = null;
                }
            } else {
                iconValue = null;
            }
            if ((dirtyFlags & 49160) != 0) {
                ObservableField observableField;
                if (vm != null) {
                    observableField = vm.getOverdraft();
                } else {
                    observableField = null;
                }
                updateRegistration(3, observableField);
                if (observableField != null) {
                    overdraftValue = (String) observableField.get();
                } else {
                    overdraftValue = null;
                }
            } else {
                overdraftValue = null;
            }
            if ((dirtyFlags & 49168) != 0) {
                ObservableField observableField;
                if (vm != null) {
                    observableField = vm.getTitle();
                } else {
                    observableField = null;
                }
                updateRegistration(4, observableField);
                if (observableField != null) {
                    commentTitle = (String) observableField.get();
                } else {
                    commentTitle = null;
                }
            } else {
                commentTitle = null;
            }
            if ((dirtyFlags & 49184) != 0) {
                ObservableField observableField;
                if (vm != null) {
                    observableField = vm.getComment();
                } else {
                    observableField = null;
                }
                updateRegistration(5, observableField);
                if (observableField != null) {
                    commentText = (String) observableField.get();
                } else {
                    commentText = null;
                }
            } else {
                commentText = null;
            }
            // 49216 is 0xC040: the isOwnAccount bit plus the view-model and full-rebind bits.
            long dirtyOwnAccount = dirtyFlags & 49216;
            if (dirtyOwnAccount != 0) {
                ObservableField observableField;
                if (vm != null) {
                    observableField = vm.isOwnAccount();
                } else {
                    observableField = null;
                }
                updateRegistration(6, observableField);
                // safeUnbox turns a missing field or a null Boolean into false, so an unknown
                // value is treated as not own.
                ownAccountValue = ViewDataBinding.safeUnbox(observableField != null ? (Boolean) observableField.get() : null);
                if (dirtyOwnAccount != 0) {
                    if (ownAccountValue) {
                        dirtyFlags |= 2315911168L;
                    } else {
                        dirtyFlags |= 1157955584L;
                    }
                }
                // When the account is not own, onAmountChanged and cachedDaoO are hidden and the
                // four text views below are disabled with a different color.
                contentVisibility = ownAccountValue ? 0 : 8;
                if (ownAccountValue) {
                    // The true branch resolves ColorType.Text1 from the root context's theme; the
                    // false branch reads the fixed color07 resource through the view it will
                    // color.
                    sourceCurrencyColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1);
                } else {
                    sourceCurrencyColor = ViewDataBinding.getColorFromResource(this.cachedDaoI, ColorIds.color07);
                }
                if (ownAccountValue) {
                    sourceAmountColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1);
                } else {
                    sourceAmountColor = ViewDataBinding.getColorFromResource(this.cachedDaoT, ColorIds.color07);
                }
                if (ownAccountValue) {
                    commentTextColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1);
                } else {
                    commentTextColor = ViewDataBinding.getColorFromResource(this.cachedDaoH, ColorIds.color07);
                }
                if (ownAccountValue) {
                    balanceColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1);
                } else {
                    balanceColor = ViewDataBinding.getColorFromResource(this.cachedDaoC, ColorIds.color07);
                }
            } else {
                // Defaults only; with bit 6 and 0xC000 clear, the block that writes these values
                // is skipped as well.
                balanceColor = 0;
                sourceAmountColor = 0;
                commentTextColor = 0;
                sourceCurrencyColor = 0;
                contentVisibility = 0;
                ownAccountValue = false;
            }
            // 49280 is 0xC080; the value becomes the checked state of cachedDaoD.
            if ((dirtyFlags & 49280) != 0) {
                ObservableBoolean observableBoolean;
                if (vm != null) {
                    observableBoolean = vm.getShowAccount();
                } else {
                    observableBoolean = null;
                }
                updateRegistration(7, observableBoolean);
                if (observableBoolean != null) {
                    syncEnabledValue = observableBoolean.get();
                } else {
                    syncEnabledValue = false;
                }
            } else {
                syncEnabledValue = false;
            }
            // 49408 is 0xC100: the getShowSync bit plus the view-model and full-rebind bits.
            long dirtyMembers = dirtyFlags & 49408;
            if (dirtyMembers != 0) {
                ObservableBoolean observableBoolean;
                if (vm != null) {
                    observableBoolean = vm.getShowSync();
                } else {
                    observableBoolean = null;
                }
                updateRegistration(8, observableBoolean);
                boolean membersVisibleValue;
                if (observableBoolean != null) {
                    membersVisibleValue = observableBoolean.get();
                } else {
                    membersVisibleValue = false;
                }
                if (dirtyMembers != 0) {
                    if (membersVisibleValue) {
                        dirtyFlags |= 8589934592L;
                    } else {
                        dirtyFlags |= 4294967296L;
                    }
                }
                // false hides contentContainer and cachedDaoV; true shows them.
                if (!membersVisibleValue) {
                    contentNestedVisibility = 8;
                } else {
                    contentNestedVisibility = 0;
                }
            } else {
                contentNestedVisibility = 0;
            }
            // 49664 is 0xC200: the overdraft-enabled bit plus the view-model and full-rebind bits.
            long dirtyOverdraftEnabled = dirtyFlags & 49664;
            if (dirtyOverdraftEnabled != 0) {
                ObservableBoolean observableBoolean;
                if (vm != null) {
                    observableBoolean = vm.getOverdraftEnabled();
                } else {
                    observableBoolean = null;
                }
                updateRegistration(9, observableBoolean);
                if (observableBoolean != null) {
                    overdraftEnabledValue = observableBoolean.get();
                } else {
                    overdraftEnabledValue = false;
                }
                if (dirtyOverdraftEnabled != 0) {
                    if (overdraftEnabledValue) {
                        dirtyFlags |= 8388608L;
                    } else {
                        dirtyFlags |= 4194304L;
                    }
                }
                // Turning overdraft off sets visibility 8 on bottomDivider and cachedDaoN on the
                // next pass, and turning it on restores 0.
                if (overdraftEnabledValue) {
                    targetAmountVisibility = 0;
                } else {
                    targetAmountVisibility = 8;
                }
            } else {
                overdraftEnabledValue = false;
                targetAmountVisibility = 0;
            }
            // 50176 is 0xC400: the focused-field bit plus the view-model and full-rebind bits.
            if ((dirtyFlags & 50176) != 0) {
                ObservableField observableField;
                if (vm != null) {
                    observableField = vm.getFocusedField();
                } else {
                    observableField = null;
                }
                updateRegistration(10, observableField);
                if (observableField != null) {
                    focusTarget = (FocusTarget) observableField.get();
                } else {
                    focusTarget = null;
                }
            } else {
                focusTarget = null;
            }
            // 51200 is 0xC800: the balance bit plus the view-model and full-rebind bits.
            if ((dirtyFlags & 51200) != 0) {
                ObservableField observableField;
                if (vm != null) {
                    observableField = vm.getBalance();
                } else {
                    observableField = null;
                }
                updateRegistration(11, observableField);
                if (observableField != null) {
                    balance = (String) observableField.get();
                } else {
                    balance = null;
                }
            } else {
                balance = null;
            }
            // 53248 is 0xD000: the syncing bit plus the view-model and full-rebind bits.
            long dirtySyncing = dirtyFlags & 53248;
            if (dirtySyncing != 0) {
                LiveData liveData;
                if (vm != null) {
                    liveData = vm.getSyncing();
                } else {
                    liveData = null;
                }
                // LiveData uses its own registration call, which observes it through the lifecycle
                // owner.
                updateLiveDataRegistration(12, liveData);
                boolean safeUnbox2 = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (dirtySyncing != 0) {
                    if (safeUnbox2) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }
                // While syncing is true the icon tint uses the theme's Text1 color; otherwise,
                // including when the LiveData or its value is null, it uses color07.
                if (safeUnbox2) {
                    iconTintColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1);
                } else {
                    iconTintColor = ViewDataBinding.getColorFromResource(this.cachedDaoG, ColorIds.color07);
                }
            } else {
                iconTintColor = 0;
            }
            // 57344 is 0xE000: the getShowCurrency bit plus the view-model and full-rebind bits.
            if ((dirtyFlags & 57344) != 0) {
                ObservableBoolean observableBoolean;
                if (vm != null) {
                    observableBoolean = vm.getShowCurrency();
                } else {
                    observableBoolean = null;
                }
                updateRegistration(13, observableBoolean);
                if (observableBoolean != null) {
                    showBalanceValue = observableBoolean.get();
                } else {
                    showBalanceValue = false;
                }
            } else {
                showBalanceValue = false;
            }
        } else {
            // Nothing is dirty, so every value takes its default; every write mask below lies
            // within bits 0 to 15, so none of these defaults reaches a view.
            balance = null;
            focusTarget = null;
            currency = null;
            baseCurrencyVisibility = 0;
            balanceColor = 0;
            commentTextColor = 0;
            sourceAmountColor = 0;
            syncEnabledValue = false;
            commentText = null;
            sourceCurrencyColor = 0;
            contentVisibility = 0;
            ownAccountValue = false;
            contentNestedVisibility = 0;
            iconTintColor = 0;
            targetAmountVisibility = 0;
            overdraftEnabledValue = false;
            showBalanceValue = false;
            iconValue = null;
            overdraftValue = null;
            commentTitle = null;
        }
        // Each write block repeats the mask of the read that produced its values, so only freshly
        // read values are applied.
        if ((dirtyFlags & 49154) != 0) {
            this.cachedDaoB.setVisibility(baseCurrencyVisibility);
            this.cachedDaoR.setVisibility(baseCurrencyVisibility);
        }
        if ((dirtyFlags & 51200) != 0) {
            this.cachedDaoC.setAmount(balance);
        }
        // One currency code feeds three views: cachedDaoC and cachedDaoN through setCode, and
        // cachedDaoI as plain text.
        if ((dirtyFlags & 49153) != 0) {
            this.cachedDaoC.setCode(currency);
            TextViewBindingAdapter.setText(this.cachedDaoI, currency);
            this.cachedDaoN.setCode(currency);
        }
        // Own-account state sets enabled, color and clickability together, so these views always
        // match one another after a pass.
        if ((dirtyFlags & 49216) != 0) {
            this.cachedDaoC.setEnabled(ownAccountValue);
            this.cachedDaoC.setTextColor(balanceColor);
            this.cachedDaoH.setEnabled(ownAccountValue);
            this.cachedDaoH.setTextColor(commentTextColor);
            this.cachedDaoI.setEnabled(ownAccountValue);
            this.cachedDaoI.setTextColor(sourceCurrencyColor);
            this.navRow.setClickable(ownAccountValue);
            this.onAmountChanged.setVisibility(contentVisibility);
            this.cachedDaoO.setVisibility(contentVisibility);
            this.cachedDaoT.setEnabled(ownAccountValue);
            this.cachedDaoT.setTextColor(sourceAmountColor);
        }
        if ((dirtyFlags & 49280) != 0) {
            // setChecked writes only when the switch differs, so a value that came from the switch
            // itself causes no further change.
            CompoundButtonBindingAdapter.setChecked(this.cachedDaoD, syncEnabledValue);
        }
        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 32768) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.cachedDaoD, null, this.switchListener_biometricEnabled);
            TextViewBindingAdapter.setTextWatcher(this.cachedDaoH, null, null, null, this.textWatcherListener_binding_1);
            this.cachedDaoJ.setOnClickListener(this.clickListener);
            CompoundButtonBindingAdapter.setListeners(this.cachedDaoO, null, this.switchListener_isEnabled);
            CompoundButtonBindingAdapter.setListeners(this.cachedDaoR, null, this.switchListener_binding_2);
            TextViewBindingAdapter.setTextWatcher(this.cachedDaoT, null, null, null, this.textWatcherListener_binding_3);
        }
        // setImageTintList exists only from API 21, so older builds skip the tint.
        if ((dirtyFlags & 53248) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.cachedDaoG.setImageTintList(Converters.convertColorToColorStateList(iconTintColor));
        }
        if ((dirtyFlags & 49184) != 0) {
            TextViewBindingAdapter.setText(this.cachedDaoH, commentText);
        }
        if ((dirtyFlags & 50176) != 0) {
            // Runs on each focus change or new view model, passing null when no target or no model
            // is present.
            FocusHelper.focusField(this.cachedDaoM, focusTarget);
        }
        // 49152 is 0xC000 alone: the included binding gets the view model only when it is replaced
        // or on a full rebind, never on field changes.
        if ((dirtyFlags & 49152) != 0) {
            this.entityNavBinding.setViewModel(vm);
        }
        if ((dirtyFlags & 49408) != 0) {
            this.contentContainer.setVisibility(contentNestedVisibility);
            this.cachedDaoV.setVisibility(contentNestedVisibility);
        }
        if ((dirtyFlags & 49156) != 0) {
            // iconValue is null when no model or icon field is present, and is passed on
            // unchanged.
            BindingAdapters.bindAccountIcon(this.iconView, iconValue);
        }
        if ((dirtyFlags & 49664) != 0) {
            this.bottomDivider.setVisibility(targetAmountVisibility);
            this.cachedDaoN.setVisibility(targetAmountVisibility);
            // The same overdraft flag that controls visibility also sets the checked state of
            // cachedDaoO.
            CompoundButtonBindingAdapter.setChecked(this.cachedDaoO, overdraftEnabledValue);
        }
        if ((dirtyFlags & 49160) != 0) {
            this.cachedDaoN.setAmount(overdraftValue);
        }
        if ((dirtyFlags & 57344) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cachedDaoR, showBalanceValue);
        }
        if ((dirtyFlags & 49168) != 0) {
            TextViewBindingAdapter.setText(this.cachedDaoT, commentTitle);
        }
        // Flushes the included binding after its view model was set above, so both layouts settle
        // in one pass.
        executeBindingsOn(this.entityNavBinding);
    }

    /**
     * Forwards the owner to the included binding so its LiveData follows the same lifecycle;
     * without an owner, getSyncing updates would not reach onFieldChange.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.entityNavBinding.setLifecycleOwner(owner);
    }

    /**
     * Called by ClickHandler with callback id 1; viewId and targetView are not read, and without a
     * view model the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int viewId, View targetView) {
        AccountEditViewModel vm = this.viewModel;
        if (vm != null) {
            vm.toggleCurrencyVisible();
        }
    }
}
