/*
 * Keeps the settings screen's views in step with a settings view model, which exposes observable
 * fields and LiveData, and a subscription state, which exposes LiveData for the purchase and
 * manage rows. Setter calls and change notices set bits in a dirty mask and ask for a rebind.
 * executeBindings later takes a snapshot of that mask, re-reads and re-subscribes only the dirty
 * sources, and pushes text, checked, enabled and visibility values into the views. Observed field
 * n owns dirty bit n (0 to 42); bit 43 marks a new state, bit 44 a new view model and bit 45 a
 * full invalidate. The constructor ends with invalidateAll, so the first pass binds everything and
 * attaches the listeners.
 */
package su.fentelin.paymaster.databinding;

import names.AccountTapScreenNames;

import app.ui.common.LanguageNames;

import settings.SettingsViewModel;

import callback.ClickHandler;

import app.res.ViewIds;

import app.res2.ColorIds;

import app.res2.StringIds;

import app.subscription.SubscriptionViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;

import format.AmountFormatter;

import su.fentelin.paymaster.model.AccountTapScreen;
import su.fentelin.paymaster.model.Language;
import su.fentelin.paymaster.model.PhotoQuality;
import su.fentelin.paymaster.model.Screen;
import su.fentelin.paymaster.subscription.Subscription;
import su.fentelin.paymaster.ui.common.Divider;
import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMSwitch;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.SelectableEditText;

/**
 * Binds SettingsViewModel (the view model) and SubscriptionViewModel (the state) to the settings
 * views. Widget edits are written back through the inverse listeners, and clicks are routed
 * through ClickHandler to the current model.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements ClickHandler.ClickCallback {

    /**
     * Stays null because the layout includes no other bound layouts, so mapBindings has no
     * included bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 71 to 114 of the bindings array, for views that have an id but no
     * bound expression. mapBindings uses it to put those views where the super constructor reads
     * them.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each mboundViewN holds the view at index N of the array mapBindings returns, and is kept
     * privately here for views that bound expressions touch. Index 0 is the root, a
     * CoordinatorLayout.
     */
    private final CoordinatorLayout mboundView0;
    private final PMTextView mboundView1;
    private final Divider mboundView11;
    private final Divider mboundView14;
    /**
     * mboundView17, 18, 22, 23, 24 and 32 are the switches for switchOne to switchSix; their
     * inverse listeners below read them directly.
     */
    private final PMSwitch mboundView17;
    private final PMSwitch mboundView18;
    private final PMTextView mboundView19;
    private final PMTextView mboundView2;
    private final PMTextView mboundView20;
    private final PMTextView mboundView21;
    private final PMSwitch mboundView22;
    private final PMSwitch mboundView23;
    private final PMSwitch mboundView24;
    private final Divider mboundView26;
    private final Divider mboundView28;
    private final PMTextView mboundView3;
    private final PMTextView mboundView30;
    private final Divider mboundView31;
    private final PMSwitch mboundView32;
    private final PMCardView mboundView34;
    private final PMTextView mboundView35;
    private final Divider mboundView37;
    private final PMTextView mboundView4;
    private final Divider mboundView41;
    private final Divider mboundView43;
    private final Divider mboundView49;
    private final PMTextView mboundView5;
    private final Divider mboundView51;
    private final Divider mboundView53;
    private final Divider mboundView56;
    private final Divider mboundView58;
    private final Divider mboundView60;
    private final PMTextView mboundView62;
    private final PMCardView mboundView64;
    private final PMTextView mboundView65;
    private final PMTextView mboundView66;
    private final PMTextView mboundView67;
    private final PMTextView mboundView68;
    private final Divider mboundView7;
    private final Divider mboundView9;
    /**
     * Click listeners built once in the constructor and attached on the first pass. The number
     * given to each ClickHandler selects the matching case in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // Each inverse listener writes the widget's current value back into the matching view model field
    private InverseBindingListener inputFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString turns the widget's CharSequence into a String, and a null stays null.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            // mViewModel is read when the edit happens, not when the listener was made, so edits
            // always reach the model set most recently.
            SettingsViewModel viewModel = mViewModel;
            // With no view model or no inputText field the edit stays only in the widget, and
            // nothing is thrown.
            if (viewModel != null) {
                ObservableField viewModelInputText = viewModel.inputText;
                if (viewModelInputText != null) {
                    // Setting the field notifies its observers, which marks bit 31 through
                    // onChangeViewModelInputText and leads to a rebind that writes the same text
                    // back. The adapter's setText skips unchanged text, so this settles.
                    viewModelInputText.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies toggleSwitch's checked state into viewModel.toggleChecked, which drives bit 7 and
     * with it the visibility and enabled state of the container, note, summary and value rows.
     */
    private InverseBindingListener toggleandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = toggleSwitch.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelToggleChecked = viewModel.toggleChecked;
                if (viewModelToggleChecked != null) {
                    viewModelToggleChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies secondToggle's checked state into viewModel.secondToggleChecked; the next pass sees
     * bit 15 dirty and calls setChecked on the same widget, which the adapter skips when nothing
     * changed.
     */
    private InverseBindingListener secondToggleandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = secondToggle.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelSecondToggleChecked = viewModel.secondToggleChecked;
                if (viewModelSecondToggleChecked != null) {
                    viewModelSecondToggleChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies notifySwitch's checked state into viewModel.notifyChecked; that value, through bit
     * 19, decides whether pinSwitch, amountText and two dividers are shown.
     */
    private InverseBindingListener notifyandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = notifySwitch.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelNotifyChecked = viewModel.notifyChecked;
                if (viewModelNotifyChecked != null) {
                    viewModelNotifyChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies pinSwitch's checked state into viewModel.pinChecked, bit 20; nothing else on the
     * screen depends on it.
     */
    private InverseBindingListener pinandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = pinSwitch.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelPinChecked = viewModel.pinChecked;
                if (viewModelPinChecked != null) {
                    viewModelPinChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies mboundView17's checked state into viewModel.switchOneChecked. The five listeners that
     * follow do the same for mboundView18, 22, 23, 24 and 32 and fields switchTwo to switchSix.
     */
    private InverseBindingListener switchOneandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = mboundView17.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelSwitchOneChecked = viewModel.switchOneChecked;
                if (viewModelSwitchOneChecked != null) {
                    viewModelSwitchOneChecked.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener switchTwoandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = mboundView18.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelSwitchTwoChecked = viewModel.switchTwoChecked;
                if (viewModelSwitchTwoChecked != null) {
                    viewModelSwitchTwoChecked.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener switchThreeandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = mboundView22.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelSwitchThreeChecked = viewModel.switchThreeChecked;
                if (viewModelSwitchThreeChecked != null) {
                    viewModelSwitchThreeChecked.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener switchFourandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = mboundView23.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelSwitchFourChecked = viewModel.switchFourChecked;
                if (viewModelSwitchFourChecked != null) {
                    viewModelSwitchFourChecked.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener switchFiveandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = mboundView24.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelSwitchFiveChecked = viewModel.switchFiveChecked;
                if (viewModelSwitchFiveChecked != null) {
                    viewModelSwitchFiveChecked.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener switchSixandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = mboundView32.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelSwitchSixChecked = viewModel.switchSixChecked;
                if (viewModelSwitchSixChecked != null) {
                    viewModelSwitchSixChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies biometricSwitch's checked state into viewModel.biometricChecked. Through bit 10 it
     * shows or hides messageText, analyticsSwitch, mboundView32, mboundView34 and two dividers,
     * enables notifySwitch, and takes part in the analytics options visibility.
     */
    private InverseBindingListener biometricandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = biometricSwitch.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelBiometricChecked = viewModel.biometricChecked;
                if (viewModelBiometricChecked != null) {
                    viewModelBiometricChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Attached to searchField as a text watcher on the first pass; copies its text into
     * viewModel.searchText, which sets bit 23 and is written back to the same field on the next
     * pass.
     */
    private InverseBindingListener searchFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchField);
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField viewModelSearchText = viewModel.searchText;
                if (viewModelSearchText != null) {
                    viewModelSearchText.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies analyticsSwitch's checked state into viewModel.analyticsChecked; together with
     * biometricChecked it decides whether phoneText and mboundView28 are shown.
     */
    private InverseBindingListener analyticsandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = analyticsSwitch.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelAnalyticsChecked = viewModel.analyticsChecked;
                if (viewModelAnalyticsChecked != null) {
                    viewModelAnalyticsChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies pushSwitch's checked state into viewModel.pushChecked, bit 27, which only sets
     * pushSwitch itself on later passes.
     */
    private InverseBindingListener pushandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = pushSwitch.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelPushChecked = viewModel.pushChecked;
                if (viewModelPushChecked != null) {
                    viewModelPushChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies vibrateSwitch's checked state into viewModel.vibrateChecked, bit 11; the value shows
     * mboundView60 and, with soundChecked, enables and shows sessionText.
     */
    private InverseBindingListener vibrateandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = vibrateSwitch.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelVibrateChecked = viewModel.vibrateChecked;
                if (viewModelVibrateChecked != null) {
                    viewModelVibrateChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies soundSwitch's checked state into viewModel.soundChecked, bit 4; it shows inputField,
     * searchField and two dividers and takes part in the sessionText rule.
     */
    private InverseBindingListener soundandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = soundSwitch.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelSoundChecked = viewModel.soundChecked;
                if (viewModelSoundChecked != null) {
                    viewModelSoundChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pending-change mask read and cleared by executeBindings under the lock. It starts with every
     * bit set, but the constructor's invalidateAll replaces that with bit 45 alone before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second mask, tested with mDirtyFlags in hasPendingBindings. invalidateAll clears it to zero;
     * executeBindings snapshots and clears it too.
     */
    private long mDirtyFlags_1 = -1L;

    static {
        // Runs once per class load; both tables are shared by every instance.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.profileLayout, 71);
        sViewsWithIds.put(ViewIds.cropLayout, 72);
        sViewsWithIds.put(ViewIds.updateLayout, 73);
        sViewsWithIds.put(ViewIds.namesLayout, 74);
        sViewsWithIds.put(ViewIds.firstNameText, 75);
        sViewsWithIds.put(ViewIds.lastNameText, 76);
        sViewsWithIds.put(ViewIds.namesDiv, 77);
        sViewsWithIds.put(ViewIds.usernameText, 78);
        sViewsWithIds.put(ViewIds.socialText, 79);
        sViewsWithIds.put(ViewIds.certificateText, 80);
        sViewsWithIds.put(ViewIds.logoButton, 81);
        sViewsWithIds.put(ViewIds.removeButton, 82);
        sViewsWithIds.put(ViewIds.showButton, 83);
        sViewsWithIds.put(ViewIds.identityLayout, 84);
        sViewsWithIds.put(ViewIds.dobText, 85);
        sViewsWithIds.put(ViewIds.nationalityText, 86);
        sViewsWithIds.put(ViewIds.addressLayout, 87);
        sViewsWithIds.put(ViewIds.countryText, 88);
        sViewsWithIds.put(ViewIds.cityText, 89);
        sViewsWithIds.put(ViewIds.streetText, 90);
        sViewsWithIds.put(ViewIds.zipText, 91);
        sViewsWithIds.put(ViewIds.commentText, 92);
        sViewsWithIds.put(ViewIds.contactsLayout, 93);
        sViewsWithIds.put(ViewIds.emailText, 94);
        sViewsWithIds.put(ViewIds.phoneText, 95);
        sViewsWithIds.put(ViewIds.twitterText, 96);
        sViewsWithIds.put(ViewIds.facebookText, 97);
        sViewsWithIds.put(ViewIds.vkontakteText, 98);
        sViewsWithIds.put(ViewIds.telegramText, 99);
        sViewsWithIds.put(ViewIds.skypeText, 100);
        sViewsWithIds.put(ViewIds.salesButton, 101);
        sViewsWithIds.put(ViewIds.actionsLayout, 102);
        sViewsWithIds.put(ViewIds.saveButton, 103);
        sViewsWithIds.put(ViewIds.clearButton, 104);
        sViewsWithIds.put(ViewIds.historyText, 105);
        sViewsWithIds.put(ViewIds.historyRecycler, 106);
        sViewsWithIds.put(ViewIds.chartText, 107);
        sViewsWithIds.put(ViewIds.chartLayout, 108);
        sViewsWithIds.put(ViewIds.graphText, 109);
        sViewsWithIds.put(ViewIds.graphLayout, 110);
        sViewsWithIds.put(ViewIds.captionText, 111);
        sViewsWithIds.put(ViewIds.descriptionText, 112);
        sViewsWithIds.put(ViewIds.headerText, 113);
        sViewsWithIds.put(ViewIds.subtitleText, 114);
    }

    public FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 115 is the size of the bindings array: slots 0 to 70 are views carrying binding tags and
        // 71 to 114 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 115, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 43 tells the base class how many observer slots to keep, matching local field ids 0
        // to 42 used by updateRegistration and onFieldChange. Each cast must match the view type
        // at that index in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 43
                , (SelectableEditText) bindings[57]
                , (LinearLayout) bindings[69]
                , (PMTextView) bindings[114]
                , (PMTextView) bindings[70]
                , (LinearLayout) bindings[95]
                , (LinearLayout) bindings[96]
                , (PMSwitch) bindings[36]
                , (PMTextView) bindings[46]
                , (LinearLayout) bindings[82]
                , (PMTextView) bindings[83]
                , (PMTextView) bindings[84]
                , (FrameLayout) bindings[109]
                , (PMSwitch) bindings[16]
                , (PMTextView) bindings[108]
                , (PMTextView) bindings[87]
                , (LinearLayout) bindings[38]
                , (PMTextView) bindings[39]
                , (PMTextView) bindings[33]
                , (PMTextView) bindings[40]
                , (PMTextView) bindings[44]
                , (PMTextView) bindings[42]
                , (PMTextView) bindings[74]
                , (PMTextView) bindings[63]
                , (PMTextView) bindings[110]
                , (LinearLayout) bindings[90]
                , (PMTextView) bindings[91]
                , (PMTextView) bindings[47]
                , (LinearLayout) bindings[106]
                , (PMTextView) bindings[81]
                , (LinearLayout) bindings[78]
                , (LinearLayout) bindings[77]
                , (PMTextView) bindings[48]
                , (PMSwitch) bindings[6]
                , (PMSwitch) bindings[10]
                , (PMTextView) bindings[85]
                , (LinearLayout) bindings[75]
                , (LinearLayout) bindings[76]
                , (LinearLayout) bindings[97]
                , (PMImageView) bindings[98]
                , (LinearLayout) bindings[72]
                , (LinearLayout) bindings[61]
                , (LinearLayout) bindings[73]
                , (PMTextView) bindings[101]
                , (PMSwitch) bindings[25]
                , (PMTextView) bindings[105]
                , (LinearLayout) bindings[88]
                , (PMTextView) bindings[89]
                , (PMTextView) bindings[86]
                , (SelectableEditText) bindings[55]
                , (PMTextView) bindings[52]
                , (PMTextView) bindings[13]
                , (PMTextView) bindings[80]
                , (LinearLayout) bindings[12]
                , (PMTextView) bindings[79]
                , (PMTextView) bindings[111]
                , (LinearLayout) bindings[29]
                , (PMSwitch) bindings[27]
                , (PMTextView) bindings[50]
                , (LinearLayout) bindings[99]
                , (PMImageView) bindings[100]
                , (NestedScrollView) bindings[71]
                , (PMSwitch) bindings[93]
                , (PMTextView) bindings[113]
                , (PMTextView) bindings[8]
                , (PMSwitch) bindings[15]
                , (PMTextView) bindings[92]
                , (PMCardView) bindings[103]
                , (RecyclerView) bindings[104]
                , (PMTextView) bindings[102]
                , (LinearLayout) bindings[94]
                , (PMTextView) bindings[45]
                , (RelativeLayout) bindings[107]
                , (PMTextView) bindings[112]
                , (PMSwitch) bindings[59]
                , (PMSwitch) bindings[54]
        );
        // Clears the tag that marked each bound view in the layout, once mapBindings has found it,
        // so the tag no longer holds binding data.
        this.inputField.setTag(null);
        this.supportLayout.setTag(null);
        this.versionText.setTag(null);
        this.toggleSwitch.setTag(null);
        this.periodText.setTag(null);
        this.secondToggle.setTag(null);
        this.container.setTag(null);
        this.statusText.setTag(null);
        this.messageText.setTag(null);
        this.noteText.setTag(null);
        this.summaryText.setTag(null);
        this.valueText.setTag(null);
        this.helpText.setTag(null);
        this.balanceText.setTag(null);
        this.buttonRow.setTag(null);
        this.notifySwitch.setTag(null);
        this.pinSwitch.setTag(null);
        this.sessionText.setTag(null);
        // Index 0 is the root view, kept so its tag can be cleared too.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (PMTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (Divider) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (Divider) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (PMSwitch) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (PMSwitch) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (PMTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (PMTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (PMTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (PMTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (PMSwitch) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (PMSwitch) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (PMSwitch) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (Divider) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (Divider) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (PMTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (PMTextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (Divider) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (PMSwitch) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView34 = (PMCardView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (PMTextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView37 = (Divider) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView4 = (PMTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (Divider) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView43 = (Divider) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView49 = (Divider) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView5 = (PMTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (Divider) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView53 = (Divider) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView56 = (Divider) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView58 = (Divider) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView60 = (Divider) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView62 = (PMTextView) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView64 = (PMCardView) bindings[64];
        this.mboundView64.setTag(null);
        this.mboundView65 = (PMTextView) bindings[65];
        this.mboundView65.setTag(null);
        this.mboundView66 = (PMTextView) bindings[66];
        this.mboundView66.setTag(null);
        this.mboundView67 = (PMTextView) bindings[67];
        this.mboundView67.setTag(null);
        this.mboundView68 = (PMTextView) bindings[68];
        this.mboundView68.setTag(null);
        this.mboundView7 = (Divider) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (Divider) bindings[9];
        this.mboundView9.setTag(null);
        this.biometricSwitch.setTag(null);
        this.searchField.setTag(null);
        this.securityLayout.setTag(null);
        this.lastSyncText.setTag(null);
        this.privacyLayout.setTag(null);
        this.phoneText.setTag(null);
        this.analyticsSwitch.setTag(null);
        this.feeText.setTag(null);
        this.amountText.setTag(null);
        this.pushSwitch.setTag(null);
        this.subtitleText.setTag(null);
        this.vibrateSwitch.setTag(null);
        this.soundSwitch.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
        setRootTag(root);
        // The six listeners are made here, after the views, and attached in the first
        // executeBindings pass. Click targets: 6 supportLayout, 2 to 5 mboundView65 to 68, 1
        // feeText.
        mCallback6 = new ClickHandler(this, 6);
        mCallback4 = new ClickHandler(this, 4);
        mCallback3 = new ClickHandler(this, 3);
        mCallback5 = new ClickHandler(this, 5);
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // Must run last: it sets the full-invalidate bit and requests the first rebind, which
        // reads every source and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the masks under the same lock that executeBindings uses keeps a pass from
        // clearing bits between these two writes.
        synchronized(this) {
                // 35184372088832 is bit 45 alone. Every view-model mask (0x3000... ) and state
                // mask (0x2800... ) includes bit 45, so one bit makes the next pass treat
                // everything as dirty.
                mDirtyFlags = 35184372088832L;
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules executeBindings instead of running it here; several changes before the pass
        // are merged into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when either mask has a bit set, meaning a change is waiting for executeBindings;
        // both are read under the lock so the answer does not mix old and new values.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Generic entry used by callers that set variables by id; it returns false for ids this
        // layout does not declare, so the caller can tell the variable was not taken.
        boolean variableSet = true;
            // 41 is the id setState also announces through notifyPropertyChanged; 23 is the id
            // setViewModel announces. A value of the wrong type fails the cast here.
            if (41 == variableId) {
                setState((SubscriptionViewModel) variable);
            }
            else if (23 == variableId) {
                setViewModel((SettingsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setState(SubscriptionViewModel State) {
        // Stored before the lock; the rebind reads mState afterwards, so the new value is seen by
        // the next pass.
        this.mState = State;
        synchronized(this) {
            // Bit 43 appears only in the state masks (0x280000204000), so a new state re-reads
            // purchase and manage visibility and re-registers those two LiveData, dropping
            // observers on the old state's objects; the view-model blocks do not rerun.
            mDirtyFlags |= 0x80000000000L;
        }
        // Tells observers of this binding that the state variable, id 41, has changed.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SettingsViewModel ViewModel) {
        // Clicks and inverse listeners read mViewModel when they fire, so they use this value at
        // once, before the rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 44 is in every view-model mask but not the state masks, so the next pass
            // re-reads every view-model field and LiveData and moves each registration to the new
            // model's objects.
            mDirtyFlags |= 0x100000000000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered source changes. localFieldId is the first argument used with
        // updateRegistration or updateLiveDataRegistration in executeBindings: 14 and 21 belong to
        // the state, the rest to the view model. True means a bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActionsVisible((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLanguage((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelExtraRowVisible((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelAnalyticsChecked((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelSoundChecked((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelNewVersion((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelStatusField((ObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelToggleChecked((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelOptionFlag((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelSwitchTwoChecked((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelBiometricChecked((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelVibrateChecked((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelSwitchSixChecked((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelVibrateEnabled((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeStatePurchaseVisible((LiveData) object, fieldId);
            case 15 :
                return onChangeViewModelSecondToggleChecked((ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeViewModelSwitchOneChecked((ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeViewModelSwitchFourChecked((ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelPinLength((ObservableField) object, fieldId);
            case 19 :
                return onChangeViewModelNotifyChecked((ObservableBoolean) object, fieldId);
            case 20 :
                return onChangeViewModelPinChecked((ObservableBoolean) object, fieldId);
            case 21 :
                return onChangeStateManageVisible((LiveData) object, fieldId);
            case 22 :
                return onChangeViewModelScreen((ObservableField) object, fieldId);
            case 23 :
                return onChangeViewModelSearchText((ObservableField) object, fieldId);
            case 24 :
                return onChangeViewModelLimit((ObservableField) object, fieldId);
            case 25 :
                return onChangeViewModelAccountScreen((ObservableField) object, fieldId);
            case 26 :
                return onChangeViewModelSwitchFiveChecked((ObservableBoolean) object, fieldId);
            case 27 :
                return onChangeViewModelPushChecked((ObservableBoolean) object, fieldId);
            case 28 :
                return onChangeViewModelErrorFlag((ObservableBoolean) object, fieldId);
            case 29 :
                return onChangeViewModelTitleField((ObservableField) object, fieldId);
            case 30 :
                return onChangeViewModelLabelArg((ObservableField) object, fieldId);
            case 31 :
                return onChangeViewModelInputText((ObservableField) object, fieldId);
            case 32 :
                return onChangeViewModelSummaryArg((ObservableField) object, fieldId);
            case 33 :
                return onChangeViewModelSessionCount((ObservableInt) object, fieldId);
            case 34 :
                return onChangeViewModelNoteArg((ObservableField) object, fieldId);
            case 35 :
                return onChangeViewModelSwitchThreeChecked((ObservableBoolean) object, fieldId);
            case 36 :
                return onChangeViewModelPhotoQuality((LiveData) object, fieldId);
            case 37 :
                return onChangeViewModelAmount((ObservableField) object, fieldId);
            case 38 :
                return onChangeViewModelEnabledFlag((ObservableBoolean) object, fieldId);
            case 39 :
                return onChangeViewModelSubscription((LiveData) object, fieldId);
            case 40 :
                return onChangeViewModelEmailField((ObservableField) object, fieldId);
            case 41 :
                return onChangeViewModelLanguage2((ObservableField) object, fieldId);
            case 42 :
                return onChangeViewModelPeriodValue((ObservableField) object, fieldId);
        }
        // Ids outside 0 to 42 are not registered by this binding and ask for no rebind.
        return false;
    }
    /**
     * Every handler below follows this pattern: on fieldId 0, the code for a change to the whole
     * observable, it sets bit localFieldId and returns true; any other fieldId returns false. Here
     * bit 0 drives helpText and mboundView64.
     */
    private boolean onChangeViewModelActionsVisible(LiveData ViewModelActionsVisible, int fieldId) {
        // ObservableField, ObservableBoolean, ObservableInt and LiveData changes all arrive here
        // with field id 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 1 refreshes the language name shown in mboundView2.
     */
    private boolean onChangeViewModelLanguage(ObservableField ViewModelLanguage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 2 drives the visibility of mboundView11 and privacyLayout.
     */
    private boolean onChangeViewModelExtraRowVisible(LiveData ViewModelExtraRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 3 is part of the analytics options mask 0x300000000408 with the biometric bit, so a
     * change here also recomputes whether phoneText and mboundView28 are shown.
     */
    private boolean onChangeViewModelAnalyticsChecked(ObservableBoolean ViewModelAnalyticsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 4 is part of the feedback mask 0x300000000810 with the vibrate bit, so a change here
     * also recomputes sessionText, besides the sound switch and the views it shows.
     */
    private boolean onChangeViewModelSoundChecked(ObservableBoolean ViewModelSoundChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 5 refreshes versionText between its two labels.
     */
    private boolean onChangeViewModelNewVersion(LiveData ViewModelNewVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 6 refreshes statusText's text only; its enabled state follows toggleChecked, bit 7.
     */
    private boolean onChangeViewModelStatusField(ObservableField ViewModelStatusField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 7 gates eleven view updates: toggleSwitch, the container, the note, summary and value
     * rows and three dividers.
     */
    private boolean onChangeViewModelToggleChecked(ObservableBoolean ViewModelToggleChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 8 drives mboundView14's visibility.
     */
    private boolean onChangeViewModelOptionFlag(ObservableBoolean ViewModelOptionFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSwitchTwoChecked(ObservableBoolean ViewModelSwitchTwoChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 10 covers the biometric block and also sits in the analytics options mask, so a
     * biometric change alone can alter phoneText's visibility.
     */
    private boolean onChangeViewModelBiometricChecked(ObservableBoolean ViewModelBiometricChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 11 drives mboundView60 and vibrateSwitch, and sits in the feedback mask with bit 4.
     */
    private boolean onChangeViewModelVibrateChecked(ObservableBoolean ViewModelVibrateChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSwitchSixChecked(ObservableBoolean ViewModelSwitchSixChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 13 only enables or disables vibrateSwitch; it does not change its checked state.
     */
    private boolean onChangeViewModelVibrateEnabled(ObservableBoolean ViewModelVibrateEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * State LiveData, slot 14; bit 14 is in the state masks, so a change reruns the purchase
     * visibility for buttonRow, feeText and two dividers.
     */
    private boolean onChangeStatePurchaseVisible(LiveData StatePurchaseVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSecondToggleChecked(ObservableBoolean ViewModelSecondToggleChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSwitchOneChecked(ObservableBoolean ViewModelSwitchOneChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSwitchFourChecked(ObservableBoolean ViewModelSwitchFourChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 18 refreshes mboundView35 with the PIN length as text.
     */
    private boolean onChangeViewModelPinLength(ObservableField ViewModelPinLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 19 refreshes notifySwitch and the four views shown only while it is checked.
     */
    private boolean onChangeViewModelNotifyChecked(ObservableBoolean ViewModelNotifyChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPinChecked(ObservableBoolean ViewModelPinChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * State LiveData, slot 21; bit 21 reruns the manage visibility for securityLayout and
     * mboundView53.
     */
    private boolean onChangeStateManageVisible(LiveData StateManageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 22 refreshes the screen name shown in mboundView19.
     */
    private boolean onChangeViewModelScreen(ObservableField ViewModelScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(ObservableField ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 24 refreshes the limit text in mboundView4, formatted by the view model.
     */
    private boolean onChangeViewModelLimit(ObservableField ViewModelLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAccountScreen(ObservableField ViewModelAccountScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSwitchFiveChecked(ObservableBoolean ViewModelSwitchFiveChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPushChecked(ObservableBoolean ViewModelPushChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 28 switches the text color of both inputField and searchField together.
     */
    private boolean onChangeViewModelErrorFlag(ObservableBoolean ViewModelErrorFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(ObservableField ViewModelTitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLabelArg(ObservableField ViewModelLabelArg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelInputText(ObservableField ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSummaryArg(ObservableField ViewModelSummaryArg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * The only ObservableInt observer; bit 33 refreshes the session count in mboundView21.
     */
    private boolean onChangeViewModelSessionCount(ObservableInt ViewModelSessionCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNoteArg(ObservableField ViewModelNoteArg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSwitchThreeChecked(ObservableBoolean ViewModelSwitchThreeChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * A LiveData observer; bit 36 refreshes lastSyncText from the photo quality value.
     */
    private boolean onChangeViewModelPhotoQuality(LiveData ViewModelPhotoQuality, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAmount(ObservableField ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 38 enables or disables secondToggle only.
     */
    private boolean onChangeViewModelEnabledFlag(ObservableBoolean ViewModelEnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * LiveData observer, slot 39; bit 39 makes the pass hand the new Subscription to three binding
     * adapters.
     */
    private boolean onChangeViewModelSubscription(LiveData ViewModelSubscription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmailField(ObservableField ViewModelEmailField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * A second language field; bit 41 refreshes mboundView3 the same way bit 1 refreshes
     * mboundView2.
     */
    private boolean onChangeViewModelLanguage2(ObservableField ViewModelLanguage2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 42, the highest observed field; it refreshes the period number in mboundView5.
     */
    private boolean onChangeViewModelPeriodValue(ObservableField ViewModelPeriodValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Receives clicks from the six ClickHandler listeners; sourceId is the number each was built
     * with. The models are read at click time, and a click while the needed model is null does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Source 1 comes from feeText, the only click that goes to the subscription state;
                // feeText is hidden while purchase visibility is off.
                SubscriptionViewModel state = mState;
                if (state != null) {
                    state.onPurchaseClick();
                }
                break;
            }
            case 2: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Sources 2, 3 and 4 come from mboundView65, 66 and 67 and pass the clicked
                    // view on to the view model.
                    viewModel.onFirstActionClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSecondActionClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onThirdActionClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Source 5, from mboundView68, calls a method that takes no view.
                    viewModel.onFourthActionClick();
                }
                break;
            }
            case 6: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Source 6 comes from supportLayout.
                    viewModel.onVersionClick();
                }
                break;
            }
            default:
                // Ids with no case are ignored.
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // Copies and clears both masks in one locked step. A change that arrives while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Local copies keep the whole pass on one pair of models even if a setter runs meanwhile;
        // the setter's bits trigger the next pass.
        SubscriptionViewModel state = this.mState;
        SettingsViewModel viewModel = this.mViewModel;
        int purchaseVisibility;
        int manageVisibility;
        // The mask is bits 45, 43, 21 and 14: invalidate, new state, manage LiveData and purchase
        // LiveData. View-model changes alone skip this block.
        if ((0x280000204000L & dirtyFlags) != 0) {
            // Bits 45, 43 and 14: the purchase part reruns on invalidate, new state or a purchase
            // LiveData change.
            long purchaseDirty = dirtyFlags & 0x280000004000L;
            if (purchaseDirty != 0) {
                LiveData statePurchaseVisible;
                if (state != null) {
                    // With no state the LiveData is null, which below unregisters slot 14 and
                    // hides the purchase views.
                    statePurchaseVisible = state.getPurchaseVisible();
                } else {
                    statePurchaseVisible = null;
                }
                // Moves the observer on slot 14 to this LiveData; the previous one, from an older
                // state, stops reporting changes.
                updateLiveDataRegistration(14, statePurchaseVisible);
                // safeUnbox turns a null LiveData or null value into false, so until the state
                // posts a value the purchase views stay hidden.
                boolean showPurchase = ViewDataBinding.safeUnbox(statePurchaseVisible != null ? (Boolean) statePurchaseVisible.getValue() : null);
                if (purchaseDirty != 0) {
                    // Records the result in bit 59 (shown) or 58 (hidden) of the local copy only;
                    // mDirtyFlags is not touched.
                    dirtyFlags |= showPurchase ? 576460752303423488L : 288230376151711744L;
                }
                if (!showPurchase) {
                    // 8 is View.GONE and 0 is View.VISIBLE, the values setVisibility expects.
                    purchaseVisibility = 8;
                } else {
                    purchaseVisibility = 0;
                }
            } else {
                // A placeholder: the setter for these views is guarded by the same mask, so this 0
                // is never applied.
                purchaseVisibility = 0;
            }
            // Bits 45, 43 and 21: the manage visibility reruns independently of the purchase one,
            // so a change to one LiveData does not reread the other.
            long manageDirty = dirtyFlags & 0x280000200000L;
            if (manageDirty != 0) {
                LiveData stateManageVisible;
                if (state != null) {
                    stateManageVisible = state.getManageVisible();
                } else {
                    stateManageVisible = null;
                }
                updateLiveDataRegistration(21, stateManageVisible);
                // Null LiveData or value gives false, hiding securityLayout and mboundView53.
                boolean showManage = ViewDataBinding.safeUnbox(stateManageVisible != null ? (Boolean) stateManageVisible.getValue() : null);
                if (manageDirty != 0) {
                    // Sets bit 13 or 12 of the local second mask to record the result.
                    dirtyFlags_1 |= showManage ? 8192L : 4096L;
                }
                if (!showManage) {
                    manageVisibility = 8;
                } else {
                    manageVisibility = 0;
                }
            } else {
                manageVisibility = 0;
            }
        } else {
            // Neither state source is dirty; both values stay unused because their setters are
            // skipped.
            manageVisibility = 0;
            purchaseVisibility = 0;
        }
        String language2Name;
        boolean switchThreeChecked;
        int soundVisibility;
        String versionLabel;
        boolean toggleChecked;
        int optionVisibility;
        boolean switchTwoChecked;
        int vibrateVisibility;
        boolean switchSixChecked;
        boolean vibrateEnabled;
        boolean switchOneChecked;
        boolean switchFourChecked;
        String pinLengthText;
        String languageName;
        boolean notifyChecked;
        String screenName;
        String searchText;
        String limitText;
        String accountScreenName;
        boolean switchFiveChecked;
        boolean pushChecked;
        String titleText;
        String labelText;
        String inputText;
        String sessionCountText;
        String photoQualityText;
        String amountText;
        String emailText;
        String periodText;
        Subscription subscription;
        int toggleVisibility;
        String statusText;
        boolean pinChecked;
        int searchTextColor;
        String summaryText;
        int inputTextColor;
        String noteText;
        boolean enabledFlag;
        ObservableBoolean viewModelSoundChecked;
        boolean secondToggleChecked;
        boolean soundChecked;
        ObservableBoolean viewModelBiometricChecked;
        boolean biometricChecked;
        boolean vibrateChecked;
        boolean analyticsChecked;
        int biometricVisibility;
        int actionsVisibility;
        int notifyVisibility;
        int extraRowVisibility;
        // Bits 0 to 42 without 14 and 21, plus 44 and 45: any view-model field, a new view model
        // or an invalidate. A state-only change skips this block and leaves its locals at the
        // defaults in the else branch.
        if ((0x37ffffdfbfffL & dirtyFlags) != 0) {
            // Bits 45, 44 and 0; each block below uses its own bit n with bits 44 and 45, so it
            // reruns on invalidate, on a new model or when its own source changes.
            long actionsDirty = dirtyFlags & 0x300000000001L;
            if (actionsDirty != 0) {
                LiveData viewModelActionsVisible;
                if (viewModel != null) {
                    // Unlike plain fields, LiveData here comes from getter calls on the view
                    // model.
                    viewModelActionsVisible = viewModel.areActionsVisible();
                } else {
                    viewModelActionsVisible = null;
                }
                // Slot 0 now observes this LiveData; a null here, when there is no view model,
                // drops the old observer.
                updateLiveDataRegistration(0, viewModelActionsVisible);
                // Null LiveData or value counts as false, so helpText and mboundView64 start
                // hidden.
                boolean showActions = ViewDataBinding.safeUnbox(viewModelActionsVisible != null ? (Boolean) viewModelActionsVisible.getValue() : null);
                if (actionsDirty != 0) {
                    // Bit 55 or 54 in the local copy records the result.
                    dirtyFlags |= showActions ? 36028797018963968L : 18014398509481984L;
                }
                if (!showActions) {
                    actionsVisibility = 8;
                } else {
                    actionsVisibility = 0;
                }
            } else {
                actionsVisibility = 0;
            }
            // Bits 45, 44 and 1.
            if ((dirtyFlags & 0x300000000002L) != 0) {
                ObservableField viewModelLanguage;
                if (viewModel != null) {
                    viewModelLanguage = viewModel.language;
                } else {
                    viewModelLanguage = null;
                }
                updateRegistration(1, viewModelLanguage);
                // A null field or value is passed on as null; what name that gives depends on
                // LanguageNames. The root's context is used to look up text.
                languageName = LanguageNames.getLanguageName(viewModelLanguage != null ? (Language) viewModelLanguage.get() : null, getRoot().getContext());
            } else {
                languageName = null;
            }
            // Bits 45, 44 and 2.
            long extraRowDirty = dirtyFlags & 0x300000000004L;
            if (extraRowDirty != 0) {
                LiveData viewModelExtraRowVisible;
                if (viewModel != null) {
                    viewModelExtraRowVisible = viewModel.isExtraRowVisible();
                } else {
                    viewModelExtraRowVisible = null;
                }
                updateLiveDataRegistration(2, viewModelExtraRowVisible);
                // Null counts as false, so mboundView11 and privacyLayout start hidden.
                boolean showExtraRow = ViewDataBinding.safeUnbox(viewModelExtraRowVisible != null ? (Boolean) viewModelExtraRowVisible.getValue() : null);
                if (extraRowDirty != 0) {
                    // Bit 7 or 6 of the local second mask records the result.
                    dirtyFlags_1 |= showExtraRow ? 128L : 64L;
                }
                if (!showExtraRow) {
                    extraRowVisibility = 8;
                } else {
                    extraRowVisibility = 0;
                }
            } else {
                extraRowVisibility = 0;
            }
            // The mask adds the biometric bit, bit 10, to analytics bit 3, so this block reruns
            // whenever either input of the analytics options rule changes.
            long analyticsDirty = dirtyFlags & 0x300000000408L;
            if (analyticsDirty != 0) {
                ObservableBoolean viewModelAnalyticsChecked;
                if (viewModel != null) {
                    viewModelAnalyticsChecked = viewModel.analyticsChecked;
                } else {
                    viewModelAnalyticsChecked = null;
                }
                updateRegistration(3, viewModelAnalyticsChecked);
                if (viewModelAnalyticsChecked != null) {
                    // A field reference of null gives false, the same as an unchecked switch.
                    analyticsChecked = viewModelAnalyticsChecked.get();
                } else {
                    analyticsChecked = false;
                }
                // Bit 61 is set when analytics is on. It is read further down to fetch
                // biometricChecked, which the biometric block skips when only bit 3 is dirty,
                // since its mask lacks that bit.
                if (analyticsDirty != 0) {
                    if (analyticsChecked) {
                        dirtyFlags |= 0x2000000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                }
            } else {
                analyticsChecked = false;
            }
            // Bits 45, 44 and 4: only a sound change, a new model or an invalidate reads the sound
            // field here.
            long soundDirty = dirtyFlags & 0x300000000010L;
            if (soundDirty != 0) {
                if (viewModel != null) {
                    // The field reference is kept outside the block so the later sound reload can
                    // reuse it.
                    viewModelSoundChecked = viewModel.soundChecked;
                } else {
                    viewModelSoundChecked = null;
                }
                updateRegistration(4, viewModelSoundChecked);
                if (viewModelSoundChecked != null) {
                    soundChecked = viewModelSoundChecked.get();
                } else {
                    soundChecked = false;
                }
                if (soundDirty != 0) {
                    if (soundChecked) {
                        // Bits 63 and 62 of the local copy record the result.
                        dirtyFlags |= 0x8000000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000000L;
                    }
                }
                // Visibility follows the switch: checked gives 0 (visible), unchecked 8 (gone) for
                // inputField, searchField and two dividers.
                if (soundChecked) {
                    soundVisibility = 0;
                } else {
                    soundVisibility = 8;
                }
            } else {
                soundChecked = false;
                soundVisibility = 0;
                // Cleared so the sound reload further down starts from the view model, or stays
                // null without one.
                viewModelSoundChecked = null;
            }
            // Bits 45, 44 and 5.
            long versionDirty = dirtyFlags & 0x300000000020L;
            if (versionDirty != 0) {
                LiveData viewModelNewVersion;
                if (viewModel != null) {
                    viewModelNewVersion = viewModel.isNewVersion();
                } else {
                    viewModelNewVersion = null;
                }
                updateLiveDataRegistration(5, viewModelNewVersion);
                // Null LiveData or value counts as false and shows the second label.
                boolean newVersion = ViewDataBinding.safeUnbox(viewModelNewVersion != null ? (Boolean) viewModelNewVersion.getValue() : null);
                if (versionDirty != 0) {
                    dirtyFlags |= newVersion ? 144115188075855872L : 72057594037927936L;
                }
                // The two labels are literal strings, not resources.
                versionLabel = newVersion ? "New" : "Old";
            } else {
                versionLabel = null;
            }
            // Bits 45, 44 and 6.
            if ((dirtyFlags & 0x300000000040L) != 0) {
                ObservableField viewModelStatusField;
                if (viewModel != null) {
                    viewModelStatusField = viewModel.statusField;
                } else {
                    viewModelStatusField = null;
                }
                updateRegistration(6, viewModelStatusField);
                if (viewModelStatusField != null) {
                    // The field's value is cast to String; a value of another type fails here.
                    statusText = (String) viewModelStatusField.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            // Bits 45, 44 and 7.
            long toggleDirty = dirtyFlags & 0x300000000080L;
            if (toggleDirty != 0) {
                ObservableBoolean viewModelToggleChecked;
                if (viewModel != null) {
                    viewModelToggleChecked = viewModel.toggleChecked;
                } else {
                    viewModelToggleChecked = null;
                }
                updateRegistration(7, viewModelToggleChecked);
                if (viewModelToggleChecked != null) {
                    toggleChecked = viewModelToggleChecked.get();
                } else {
                    toggleChecked = false;
                }
                if (toggleDirty != 0) {
                    // Bit 47 or 46 of the local copy records the result.
                    dirtyFlags |= toggleChecked ? 140737488355328L : 70368744177664L;
                }
                // Unchecked hides the toggle-dependent rows; the same boolean also sets their
                // enabled state in the update below.
                if (!toggleChecked) {
                    toggleVisibility = 8;
                } else {
                    toggleVisibility = 0;
                }
            } else {
                toggleChecked = false;
                toggleVisibility = 0;
            }
            // Bits 45, 44 and 8.
            long optionDirty = dirtyFlags & 0x300000000100L;
            if (optionDirty != 0) {
                ObservableBoolean viewModelOptionFlag;
                if (viewModel != null) {
                    viewModelOptionFlag = viewModel.optionFlag;
                } else {
                    viewModelOptionFlag = null;
                }
                updateRegistration(8, viewModelOptionFlag);
                boolean optionFlag;
                if (viewModelOptionFlag != null) {
                    optionFlag = viewModelOptionFlag.get();
                } else {
                    optionFlag = false;
                }
                if (optionDirty != 0) {
                    // Bit 11 or 10 of the local second mask records the result.
                    dirtyFlags_1 |= optionFlag ? 2048L : 1024L;
                }
                if (!optionFlag) {
                    optionVisibility = 8;
                } else {
                    optionVisibility = 0;
                }
            } else {
                optionVisibility = 0;
            }
            // Bits 45, 44 and 9; unlike the toggles above, switchTwo affects only its own switch.
            if ((dirtyFlags & 0x300000000200L) != 0) {
                ObservableBoolean viewModelSwitchTwoChecked;
                if (viewModel != null) {
                    viewModelSwitchTwoChecked = viewModel.switchTwoChecked;
                } else {
                    viewModelSwitchTwoChecked = null;
                }
                updateRegistration(9, viewModelSwitchTwoChecked);
                if (viewModelSwitchTwoChecked != null) {
                    switchTwoChecked = viewModelSwitchTwoChecked.get();
                } else {
                    switchTwoChecked = false;
                }
            } else {
                switchTwoChecked = false;
            }
            // Bits 45, 44 and 10; bit 3 is not in this mask, which is why the analytics rule needs
            // the reload further down.
            long biometricDirty = dirtyFlags & 0x300000000400L;
            if (biometricDirty != 0) {
                if (viewModel != null) {
                    viewModelBiometricChecked = viewModel.biometricChecked;
                } else {
                    viewModelBiometricChecked = null;
                }
                updateRegistration(10, viewModelBiometricChecked);
                if (viewModelBiometricChecked != null) {
                    biometricChecked = viewModelBiometricChecked.get();
                } else {
                    biometricChecked = false;
                }
                if (biometricDirty != 0) {
                    // Bit 1 or 0 of the local second mask records the result.
                    dirtyFlags_1 |= biometricChecked ? 2L : 1L;
                }
                if (!biometricChecked) {
                    biometricVisibility = 8;
                } else {
                    biometricVisibility = 0;
                }
            } else {
                // The field reference stays null so the reload below reads it from the view model.
                viewModelBiometricChecked = null;
                biometricChecked = false;
                biometricVisibility = 0;
            }
            // Bits 45, 44, 11 and 4: vibrateChecked is read when either feedback input changes,
            // because sessionText needs it on a sound change too.
            if ((dirtyFlags & 0x300000000810L) != 0) {
                ObservableBoolean viewModelVibrateChecked;
                if (viewModel != null) {
                    viewModelVibrateChecked = viewModel.vibrateChecked;
                } else {
                    viewModelVibrateChecked = null;
                }
                updateRegistration(11, viewModelVibrateChecked);
                if (viewModelVibrateChecked != null) {
                    vibrateChecked = viewModelVibrateChecked.get();
                } else {
                    vibrateChecked = false;
                }
                // Bit 51 or 50 is set only when the vibrate bit itself is dirty.
                if ((dirtyFlags & 0x300000000800L) != 0) {
                    dirtyFlags |= vibrateChecked ? 2251799813685248L : 1125899906842624L;
                }
                if ((dirtyFlags & 0x300000000810L) != 0) {
                    // Bit 14 of the local second mask is set when vibrate is off. The sound reload
                    // further down tests it, because with vibrate off sessionText depends on
                    // soundChecked, which the sound block did not read if only bit 11 was dirty.
                    dirtyFlags_1 |= vibrateChecked ? 32768L : 16384L;
                }
                // Only a dirty vibrate bit can hide mboundView60. When this block runs for a sound
                // change alone it yields 0, but that value goes unused because the mboundView60
                // update checks bit 11.
                if ((dirtyFlags & 0x300000000800L) != 0 && !vibrateChecked) {
                    vibrateVisibility = 8;
                } else {
                    vibrateVisibility = 0;
                }
            } else {
                vibrateChecked = false;
                vibrateVisibility = 0;
            }
            // Bits 45, 44 and 12.
            if ((dirtyFlags & 0x300000001000L) != 0) {
                ObservableBoolean viewModelSwitchSixChecked;
                if (viewModel != null) {
                    viewModelSwitchSixChecked = viewModel.switchSixChecked;
                } else {
                    viewModelSwitchSixChecked = null;
                }
                updateRegistration(12, viewModelSwitchSixChecked);
                if (viewModelSwitchSixChecked != null) {
                    switchSixChecked = viewModelSwitchSixChecked.get();
                } else {
                    switchSixChecked = false;
                }
            } else {
                switchSixChecked = false;
            }
            // Bits 45, 44 and 13; a null field leaves vibrateSwitch disabled.
            if ((dirtyFlags & 0x300000002000L) != 0) {
                ObservableBoolean viewModelVibrateEnabled;
                if (viewModel != null) {
                    viewModelVibrateEnabled = viewModel.vibrateEnabled;
                } else {
                    viewModelVibrateEnabled = null;
                }
                updateRegistration(13, viewModelVibrateEnabled);
                if (viewModelVibrateEnabled != null) {
                    vibrateEnabled = viewModelVibrateEnabled.get();
                } else {
                    vibrateEnabled = false;
                }
            } else {
                vibrateEnabled = false;
            }
            // Bits 45, 44 and 15.
            if ((dirtyFlags & 0x300000008000L) != 0) {
                ObservableBoolean viewModelSecondToggleChecked;
                if (viewModel != null) {
                    viewModelSecondToggleChecked = viewModel.secondToggleChecked;
                } else {
                    viewModelSecondToggleChecked = null;
                }
                updateRegistration(15, viewModelSecondToggleChecked);
                if (viewModelSecondToggleChecked != null) {
                    secondToggleChecked = viewModelSecondToggleChecked.get();
                } else {
                    secondToggleChecked = false;
                }
            } else {
                secondToggleChecked = false;
            }
            // Bits 45, 44 and 16; the same pattern repeats for switchFour (17), pinChecked (20),
            // switchFive (26), push (27) and switchThree (35).
            if ((dirtyFlags & 0x300000010000L) != 0) {
                ObservableBoolean viewModelSwitchOneChecked;
                if (viewModel != null) {
                    viewModelSwitchOneChecked = viewModel.switchOneChecked;
                } else {
                    viewModelSwitchOneChecked = null;
                }
                updateRegistration(16, viewModelSwitchOneChecked);
                if (viewModelSwitchOneChecked != null) {
                    switchOneChecked = viewModelSwitchOneChecked.get();
                } else {
                    switchOneChecked = false;
                }
            } else {
                switchOneChecked = false;
            }
            if ((dirtyFlags & 0x300000020000L) != 0) {
                ObservableBoolean viewModelSwitchFourChecked;
                if (viewModel != null) {
                    viewModelSwitchFourChecked = viewModel.switchFourChecked;
                } else {
                    viewModelSwitchFourChecked = null;
                }
                updateRegistration(17, viewModelSwitchFourChecked);
                if (viewModelSwitchFourChecked != null) {
                    switchFourChecked = viewModelSwitchFourChecked.get();
                } else {
                    switchFourChecked = false;
                }
            } else {
                switchFourChecked = false;
            }
            // Bits 45, 44 and 18.
            if ((dirtyFlags & 0x300000040000L) != 0) {
                ObservableField viewModelPinLength;
                if (viewModel != null) {
                    viewModelPinLength = viewModel.pinLength;
                } else {
                    viewModelPinLength = null;
                }
                updateRegistration(18, viewModelPinLength);
                // safeUnbox turns a null field or value into 0, so mboundView35 shows "0"; a value
                // of 6 shows "6".
                pinLengthText = String.valueOf(ViewDataBinding.safeUnbox(viewModelPinLength != null ? (Integer) viewModelPinLength.get() : null));
            } else {
                pinLengthText = null;
            }
            // Bits 45, 44 and 19.
            long notifyDirty = dirtyFlags & 0x300000080000L;
            if (notifyDirty != 0) {
                ObservableBoolean viewModelNotifyChecked;
                if (viewModel != null) {
                    viewModelNotifyChecked = viewModel.notifyChecked;
                } else {
                    viewModelNotifyChecked = null;
                }
                updateRegistration(19, viewModelNotifyChecked);
                if (viewModelNotifyChecked != null) {
                    notifyChecked = viewModelNotifyChecked.get();
                } else {
                    notifyChecked = false;
                }
                if (notifyDirty != 0) {
                    // Bit 53 or 52 of the local copy records the result.
                    dirtyFlags |= notifyChecked ? 9007199254740992L : 4503599627370496L;
                }
                if (!notifyChecked) {
                    notifyVisibility = 8;
                } else {
                    notifyVisibility = 0;
                }
            } else {
                notifyChecked = false;
                notifyVisibility = 0;
            }
            if ((dirtyFlags & 0x300000100000L) != 0) {
                ObservableBoolean viewModelPinChecked;
                if (viewModel != null) {
                    viewModelPinChecked = viewModel.pinChecked;
                } else {
                    viewModelPinChecked = null;
                }
                updateRegistration(20, viewModelPinChecked);
                if (viewModelPinChecked != null) {
                    pinChecked = viewModelPinChecked.get();
                } else {
                    pinChecked = false;
                }
            } else {
                pinChecked = false;
            }
            // Bits 45, 44 and 22.
            if ((dirtyFlags & 0x300000400000L) != 0) {
                ObservableField viewModelScreen;
                if (viewModel != null) {
                    viewModelScreen = viewModel.screen;
                } else {
                    viewModelScreen = null;
                }
                updateRegistration(22, viewModelScreen);
                Screen viewModelScreenValue;
                if (viewModelScreen != null) {
                    viewModelScreenValue = (Screen) viewModelScreen.get();
                } else {
                    viewModelScreenValue = null;
                }
                if (viewModelScreenValue != null) {
                    // A null Screen leaves the text null instead of calling getDisplayName.
                    screenName = viewModelScreenValue.getDisplayName(getRoot().getContext());
                } else {
                    screenName = null;
                }
            } else {
                screenName = null;
            }
            // Bits 45, 44 and 23; the value goes back into searchField, whose own edits fill this
            // field through its inverse listener.
            if ((dirtyFlags & 0x300000800000L) != 0) {
                ObservableField viewModelSearchText;
                if (viewModel != null) {
                    viewModelSearchText = viewModel.searchText;
                } else {
                    viewModelSearchText = null;
                }
                updateRegistration(23, viewModelSearchText);
                if (viewModelSearchText != null) {
                    searchText = (String) viewModelSearchText.get();
                } else {
                    searchText = null;
                }
            } else {
                searchText = null;
            }
            // Bits 45, 44 and 24.
            if ((dirtyFlags & 0x300001000000L) != 0) {
                ObservableField viewModelLimit;
                if (viewModel != null) {
                    viewModelLimit = viewModel.limit;
                } else {
                    viewModelLimit = null;
                }
                updateRegistration(24, viewModelLimit);
                Integer viewModelLimitValue = viewModelLimit != null ? (Integer) viewModelLimit.get() : null;
                if (viewModel != null) {
                    // The Integer is passed on unboxed-free, so a null limit reaches formatLimit
                    // as null; how that shows depends on that method.
                    limitText = viewModel.formatLimit(viewModelLimitValue);
                } else {
                    limitText = null;
                }
            } else {
                limitText = null;
            }
            // Bits 45, 44 and 25.
            if ((dirtyFlags & 0x300002000000L) != 0) {
                ObservableField viewModelAccountScreen;
                if (viewModel != null) {
                    viewModelAccountScreen = viewModel.accountScreen;
                } else {
                    viewModelAccountScreen = null;
                }
                updateRegistration(25, viewModelAccountScreen);
                // The AccountTapScreen value, null included, is handed to AccountTapScreenNames
                // with the root's context.
                accountScreenName = AccountTapScreenNames.displayName(viewModelAccountScreen != null ? (AccountTapScreen) viewModelAccountScreen.get() : null, getRoot().getContext());
            } else {
                accountScreenName = null;
            }
            if ((dirtyFlags & 0x300004000000L) != 0) {
                ObservableBoolean viewModelSwitchFiveChecked;
                if (viewModel != null) {
                    viewModelSwitchFiveChecked = viewModel.switchFiveChecked;
                } else {
                    viewModelSwitchFiveChecked = null;
                }
                updateRegistration(26, viewModelSwitchFiveChecked);
                if (viewModelSwitchFiveChecked != null) {
                    switchFiveChecked = viewModelSwitchFiveChecked.get();
                } else {
                    switchFiveChecked = false;
                }
            } else {
                switchFiveChecked = false;
            }
            if ((dirtyFlags & 0x300008000000L) != 0) {
                ObservableBoolean viewModelPushChecked;
                if (viewModel != null) {
                    viewModelPushChecked = viewModel.pushChecked;
                } else {
                    viewModelPushChecked = null;
                }
                updateRegistration(27, viewModelPushChecked);
                if (viewModelPushChecked != null) {
                    pushChecked = viewModelPushChecked.get();
                } else {
                    pushChecked = false;
                }
            } else {
                pushChecked = false;
            }
            // Bits 45, 44 and 28.
            long errorDirty = dirtyFlags & 0x300010000000L;
            if (errorDirty != 0) {
                ObservableBoolean viewModelErrorFlag;
                if (viewModel != null) {
                    viewModelErrorFlag = viewModel.errorFlag;
                } else {
                    viewModelErrorFlag = null;
                }
                updateRegistration(28, viewModelErrorFlag);
                boolean hasError;
                if (viewModelErrorFlag != null) {
                    hasError = viewModelErrorFlag.get();
                } else {
                    hasError = false;
                }
                if (errorDirty != 0) {
                    // Bits 9 and 3 or 8 and 2 of the local second mask record the result.
                    dirtyFlags_1 |= hasError ? 520L : 260L;
                }
                // Both fields share one flag: true gives both the error color, false the default
                // one. Each color is looked up through its own view's resources.
                inputTextColor = ViewDataBinding.getColorFromResource(inputField, hasError ? ColorIds.errorText : ColorIds.defaultText);
                searchTextColor = ViewDataBinding.getColorFromResource(searchField, hasError ? ColorIds.errorText : ColorIds.defaultText);
            } else {
                searchTextColor = 0;
                inputTextColor = 0;
            }
            if ((dirtyFlags & 0x300020000000L) != 0) {
                ObservableField viewModelTitleField;
                if (viewModel != null) {
                    viewModelTitleField = viewModel.titleField;
                } else {
                    viewModelTitleField = null;
                }
                updateRegistration(29, viewModelTitleField);
                if (viewModelTitleField != null) {
                    titleText = (String) viewModelTitleField.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            // Bits 45, 44 and 30.
            if ((dirtyFlags & 0x300040000000L) != 0) {
                ObservableField viewModelLabelArg;
                if (viewModel != null) {
                    viewModelLabelArg = viewModel.labelArg;
                } else {
                    viewModelLabelArg = null;
                }
                updateRegistration(30, viewModelLabelArg);
                String viewModelLabelArgValue = viewModelLabelArg != null ? (String) viewModelLabelArg.get() : null;
                // The argument is formatted into a string resource taken from valueText's
                // resources; a null argument is formatted as well, not skipped.
                labelText = this.valueText.getResources().getString(StringIds.labelFormat, viewModelLabelArgValue);
            } else {
                labelText = null;
            }
            if ((dirtyFlags & 0x300080000000L) != 0) {
                ObservableField viewModelInputText;
                if (viewModel != null) {
                    viewModelInputText = viewModel.inputText;
                } else {
                    viewModelInputText = null;
                }
                updateRegistration(31, viewModelInputText);
                if (viewModelInputText != null) {
                    inputText = (String) viewModelInputText.get();
                } else {
                    inputText = null;
                }
            } else {
                inputText = null;
            }
            // Bits 45, 44 and 32; summaryText and noteText below use the same pattern with their
            // own resources.
            if ((dirtyFlags & 0x300100000000L) != 0) {
                ObservableField viewModelSummaryArg;
                if (viewModel != null) {
                    viewModelSummaryArg = viewModel.summaryArg;
                } else {
                    viewModelSummaryArg = null;
                }
                updateRegistration(32, viewModelSummaryArg);
                String viewModelSummaryArgValue = viewModelSummaryArg != null ? (String) viewModelSummaryArg.get() : null;
                summaryText = this.summaryText.getResources().getString(StringIds.summaryFormat, viewModelSummaryArgValue);
            } else {
                summaryText = null;
            }
            if ((dirtyFlags & 0x300200000000L) != 0) {
                ObservableInt viewModelSessionCount;
                if (viewModel != null) {
                    viewModelSessionCount = viewModel.sessionCount;
                } else {
                    viewModelSessionCount = null;
                }
                updateRegistration(33, viewModelSessionCount);
                // A missing field shows "0"; a count of 12 shows "12".
                sessionCountText = "" + (viewModelSessionCount != null ? viewModelSessionCount.get() : 0);
            } else {
                sessionCountText = null;
            }
            if ((dirtyFlags & 0x300400000000L) != 0) {
                ObservableField viewModelNoteArg;
                if (viewModel != null) {
                    viewModelNoteArg = viewModel.noteArg;
                } else {
                    viewModelNoteArg = null;
                }
                updateRegistration(34, viewModelNoteArg);
                String viewModelNoteArgValue = viewModelNoteArg != null ? (String) viewModelNoteArg.get() : null;
                noteText = this.noteText.getResources().getString(StringIds.noteFormat, viewModelNoteArgValue);
            } else {
                noteText = null;
            }
            if ((dirtyFlags & 0x300800000000L) != 0) {
                ObservableBoolean viewModelSwitchThreeChecked;
                if (viewModel != null) {
                    viewModelSwitchThreeChecked = viewModel.switchThreeChecked;
                } else {
                    viewModelSwitchThreeChecked = null;
                }
                updateRegistration(35, viewModelSwitchThreeChecked);
                if (viewModelSwitchThreeChecked != null) {
                    switchThreeChecked = viewModelSwitchThreeChecked.get();
                } else {
                    switchThreeChecked = false;
                }
            } else {
                switchThreeChecked = false;
            }
            // Bits 45, 44 and 36.
            if ((dirtyFlags & 0x301000000000L) != 0) {
                LiveData viewModelPhotoQuality;
                if (viewModel != null) {
                    viewModelPhotoQuality = viewModel.getPhotoQuality();
                } else {
                    viewModelPhotoQuality = null;
                }
                updateLiveDataRegistration(36, viewModelPhotoQuality);
                PhotoQuality viewModelPhotoQualityValue;
                if (viewModelPhotoQuality != null) {
                    viewModelPhotoQualityValue = (PhotoQuality) viewModelPhotoQuality.getValue();
                } else {
                    viewModelPhotoQualityValue = null;
                }
                if (viewModelPhotoQualityValue != null) {
                    // A null PhotoQuality leaves the text null; otherwise the value supplies its
                    // own text for lastSyncText.
                    photoQualityText = viewModelPhotoQualityValue.getText(getRoot().getContext());
                } else {
                    photoQualityText = null;
                }
            } else {
                photoQualityText = null;
            }
            // Bits 45, 44 and 37.
            if ((dirtyFlags & 0x302000000000L) != 0) {
                ObservableField viewModelAmount;
                if (viewModel != null) {
                    viewModelAmount = viewModel.amount;
                } else {
                    viewModelAmount = null;
                }
                updateRegistration(37, viewModelAmount);
                Long viewModelAmountValue;
                if (viewModelAmount != null) {
                    viewModelAmountValue = (Long) viewModelAmount.get();
                } else {
                    viewModelAmountValue = null;
                }
                // A null field or value becomes 0, so AmountFormatter is always given a number.
                long amountValue = ViewDataBinding.safeUnbox(viewModelAmountValue);
                amountText = AmountFormatter.format(getRoot().getContext(), amountValue);
            } else {
                amountText = null;
            }
            // Bits 45, 44 and 38.
            if ((0x304000000000L & dirtyFlags) != 0) {
                ObservableBoolean viewModelEnabledFlag;
                if (viewModel != null) {
                    viewModelEnabledFlag = viewModel.enabledFlag;
                } else {
                    viewModelEnabledFlag = null;
                }
                updateRegistration(38, viewModelEnabledFlag);
                if (viewModelEnabledFlag != null) {
                    enabledFlag = viewModelEnabledFlag.get();
                } else {
                    enabledFlag = false;
                }
            } else {
                enabledFlag = false;
            }
            // Bits 45, 44 and 39.
            if ((0x308000000000L & dirtyFlags) != 0) {
                LiveData viewModelSubscription;
                if (viewModel != null) {
                    viewModelSubscription = viewModel.getSubscription();
                } else {
                    viewModelSubscription = null;
                }
                updateLiveDataRegistration(39, viewModelSubscription);
                if (viewModelSubscription != null) {
                    // A null Subscription is still handed to the three adapters below.
                    subscription = (Subscription) viewModelSubscription.getValue();
                } else {
                    subscription = null;
                }
            } else {
                subscription = null;
            }
            if ((dirtyFlags & 0x310000000000L) != 0) {
                ObservableField viewModelEmailField;
                if (viewModel != null) {
                    viewModelEmailField = viewModel.emailField;
                } else {
                    viewModelEmailField = null;
                }
                updateRegistration(40, viewModelEmailField);
                if (viewModelEmailField != null) {
                    emailText = (String) viewModelEmailField.get();
                } else {
                    emailText = null;
                }
            } else {
                emailText = null;
            }
            // Bits 45, 44 and 41.
            if ((dirtyFlags & 0x320000000000L) != 0) {
                ObservableField viewModelLanguage2;
                if (viewModel != null) {
                    viewModelLanguage2 = viewModel.language2;
                } else {
                    viewModelLanguage2 = null;
                }
                updateRegistration(41, viewModelLanguage2);
                language2Name = LanguageNames.getLanguageName(viewModelLanguage2 != null ? (Language) viewModelLanguage2.get() : null, getRoot().getContext());
            } else {
                language2Name = null;
            }
            // Bits 45, 44 and 42; null becomes 0 and the number is shown as text in mboundView5.
            if ((dirtyFlags & 0x340000000000L) != 0) {
                ObservableField viewModelPeriodValue;
                if (viewModel != null) {
                    viewModelPeriodValue = viewModel.periodValue;
                } else {
                    viewModelPeriodValue = null;
                }
                updateRegistration(42, viewModelPeriodValue);
                periodText = String.valueOf(ViewDataBinding.safeUnbox(viewModelPeriodValue != null ? (Integer) viewModelPeriodValue.get() : null));
            } else {
                periodText = null;
            }
        } else {
            inputTextColor = 0;
            soundVisibility = 0;
            vibrateChecked = false;
            searchTextColor = 0;
            versionLabel = null;
            enabledFlag = false;
            toggleChecked = false;
            secondToggleChecked = false;
            analyticsChecked = false;
            subscription = null;
            inputText = null;
            toggleVisibility = 0;
            soundChecked = false;
            periodText = null;
            titleText = null;
            pinChecked = false;
            notifyChecked = false;
            labelText = null;
            summaryText = null;
            biometricChecked = false;
            noteText = null;
            viewModelSoundChecked = null;
            viewModelBiometricChecked = null;
            statusText = null;
            optionVisibility = 0;
            switchOneChecked = false;
            screenName = null;
            accountScreenName = null;
            switchFourChecked = false;
            switchFiveChecked = false;
            language2Name = null;
            emailText = null;
            switchSixChecked = false;
            pinLengthText = null;
            limitText = null;
            amountText = null;
            searchText = null;
            photoQualityText = null;
            pushChecked = false;
            vibrateEnabled = false;
            notifyVisibility = 0;
            switchTwoChecked = false;
            sessionCountText = null;
            switchThreeChecked = false;
            vibrateVisibility = 0;
            languageName = null;
            actionsVisibility = 0;
            extraRowVisibility = 0;
            biometricVisibility = 0;
        }
        // Set when vibrate is off, the case in which sessionText depends on sound. Example:
        // vibrate is turned off with only bit 11 dirty and sound on; the sound block was skipped,
        // so soundChecked was false until this read makes it true.
        if ((dirtyFlags_1 & 0x4000L) != 0) {
            if (viewModel != null) {
                viewModelSoundChecked = viewModel.soundChecked;
            }
            // Registers slot 4 on the field reached here, the same field the sound block uses when
            // it ran.
            updateRegistration(4, viewModelSoundChecked);
            if (viewModelSoundChecked != null) {
                soundChecked = viewModelSoundChecked.get();
            }
            // When the sound bit itself is dirty the result bits 63 or 62 are written again with
            // the fresh value.
            if ((dirtyFlags & 0x300000000010L) != 0) {
                if (soundChecked) {
                    dirtyFlags |= 0x8000000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000000L;
                }
            }
        }
        // Bit 61 means analytics is on. Example: analytics turns on with only bit 3 dirty and
        // biometric on; the biometric block was skipped, so without this read the options rule
        // below would see false and hide phoneText.
        if ((dirtyFlags & 0x2000000000000000L) != 0) {
            if (viewModel != null) {
                viewModelBiometricChecked = viewModel.biometricChecked;
            }
            // A null field, when there is no view model, leaves biometricChecked as it was.
            updateRegistration(10, viewModelBiometricChecked);
            if (viewModelBiometricChecked != null) {
                biometricChecked = viewModelBiometricChecked.get();
            }
        }
        // Bits 45, 44, 10 and 3: recomputed when analytics or biometric change.
        long analyticsOptionsDirty = dirtyFlags & 0x300000000408L;
        int analyticsOptionsVisibility;
        if (analyticsOptionsDirty != 0) {
            boolean showAnalyticsOptions;
            // Both must be on: analytics on with biometric off gives false and hides the options.
            if (analyticsChecked) {
                showAnalyticsOptions = biometricChecked;
            } else {
                showAnalyticsOptions = false;
            }
            if (analyticsOptionsDirty != 0) {
                // Bit 49 or 48 of the local copy records the result.
                dirtyFlags |= showAnalyticsOptions ? 562949953421312L : 281474976710656L;
            }
            if (!showAnalyticsOptions) {
                analyticsOptionsVisibility = 8;
            } else {
                analyticsOptionsVisibility = 0;
            }
        } else {
            analyticsOptionsVisibility = 0;
        }
        // Bits 45, 44, 11 and 4: recomputed when vibrate or sound change; soundChecked is reliable
        // here because of the reload above.
        long feedbackDirty = dirtyFlags & 0x300000000810L;
        int feedbackVisibility;
        boolean feedbackEnabled;
        if (feedbackDirty != 0) {
            // enabled and shown when vibration or sound is on
            if (vibrateChecked) {
                feedbackEnabled = true;
            } else {
                feedbackEnabled = soundChecked;
            }
            // The same boolean sets the enabled state and, as 0 or 8, the visibility.
            feedbackVisibility = feedbackEnabled ? 0 : 8;
        } else {
            feedbackVisibility = 0;
            feedbackEnabled = false;
        }
        // Bits 45, 44 and 31; the adapter skips text equal to what is shown, so the echo from the
        // inverse listener does not reset the cursor.
        if ((dirtyFlags & 0x300080000000L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, inputText);
        }
        // Bits 45, 44 and 28; both colors were computed together.
        if ((dirtyFlags & 0x300010000000L) != 0) {
            this.inputField.setTextColor(inputTextColor);
            this.searchField.setTextColor(searchTextColor);
        }
        // Bits 45, 44 and 4.
        if ((dirtyFlags & 0x300000000010L) != 0) {
            this.inputField.setVisibility(soundVisibility);
            this.mboundView56.setVisibility(soundVisibility);
            this.mboundView58.setVisibility(soundVisibility);
            this.searchField.setVisibility(soundVisibility);
            // The adapter skips the call when the switch is already in that state, so an update
            // caused by the user's own tap does not loop through the inverse listener.
            CompoundButtonBindingAdapter.setChecked(this.soundSwitch, soundChecked);
        }
        // Bit 45 alone, set by invalidateAll: the listeners are attached on the first pass and
        // after any later invalidateAll, never on ordinary field changes.
        if ((dirtyFlags & 0x200000000000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputFieldandroidTextAttrChanged);
            // Source 6, which calls the view model's version click handler.
            this.supportLayout.setOnClickListener(mCallback6);
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, toggleandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.secondToggle, null, secondToggleandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.notifySwitch, null, notifyandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.pinSwitch, null, pinandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView17, null, switchOneandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView18, null, switchTwoandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView22, null, switchThreeandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView23, null, switchFourandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView24, null, switchFiveandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView32, null, switchSixandroidCheckedAttrChanged);
            // Sources 2 to 5, forwarded to the four action methods of the view model.
            this.mboundView65.setOnClickListener(mCallback2);
            this.mboundView66.setOnClickListener(mCallback3);
            this.mboundView67.setOnClickListener(mCallback4);
            this.mboundView68.setOnClickListener(mCallback5);
            CompoundButtonBindingAdapter.setListeners(this.biometricSwitch, null, biometricandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.searchField, null, null, null, searchFieldandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.analyticsSwitch, null, analyticsandroidCheckedAttrChanged);
            // Source 1, forwarded to the subscription state.
            this.feeText.setOnClickListener(mCallback1);
            CompoundButtonBindingAdapter.setListeners(this.pushSwitch, null, pushandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.vibrateSwitch, null, vibrateandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.soundSwitch, null, soundandroidCheckedAttrChanged);
        }
        // Bits 45, 44 and 5.
        if ((dirtyFlags & 0x300000000020L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, versionLabel);
        }
        // Bits 45, 44 and 7. statusText follows only the enabled state; its visibility is not tied
        // to the toggle.
        if ((dirtyFlags & 0x300000000080L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, toggleChecked);
            this.container.setVisibility(toggleVisibility);
            this.statusText.setEnabled(toggleChecked);
            this.noteText.setEnabled(toggleChecked);
            this.noteText.setVisibility(toggleVisibility);
            this.summaryText.setEnabled(toggleChecked);
            this.summaryText.setVisibility(toggleVisibility);
            this.valueText.setEnabled(toggleChecked);
            this.valueText.setVisibility(toggleVisibility);
            this.mboundView37.setVisibility(toggleVisibility);
            this.mboundView41.setVisibility(toggleVisibility);
            this.mboundView43.setVisibility(toggleVisibility);
        }
        // Bits 45, 44 and 39; the three BindingAdapters methods read the same Subscription, null
        // included.
        if ((0x308000000000L & dirtyFlags) != 0) {
            BindingAdapters.bindSubscriptionTitle(this.periodText, subscription);
            BindingAdapters.bindStatus(this.balanceText, subscription);
            BindingAdapters.bindDetails(this.subtitleText, subscription);
        }
        if ((0x300000008000L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondToggle, secondToggleChecked);
        }
        // Bits 45, 44 and 38; it applies to secondToggle while its checked state comes from bit
        // 15.
        if ((0x304000000000L & dirtyFlags) != 0) {
            this.secondToggle.setEnabled(enabledFlag);
        }
        // Bits 45, 44 and 6.
        if ((dirtyFlags & 0x300000000040L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusText);
        }
        // Bits 45, 44 and 10; analyticsSwitch is hidden with biometrics off, while the analytics
        // options have their own rule below.
        if ((0x300000000400L & dirtyFlags) != 0) {
            this.messageText.setVisibility(biometricVisibility);
            this.notifySwitch.setEnabled(biometricChecked);
            this.mboundView26.setVisibility(biometricVisibility);
            this.mboundView31.setVisibility(biometricVisibility);
            this.mboundView32.setVisibility(biometricVisibility);
            this.mboundView34.setVisibility(biometricVisibility);
            CompoundButtonBindingAdapter.setChecked(this.biometricSwitch, biometricChecked);
            this.analyticsSwitch.setVisibility(biometricVisibility);
        }
        if ((0x300400000000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.noteText, noteText);
        }
        if ((0x300100000000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, summaryText);
        }
        if ((0x300040000000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.valueText, labelText);
        }
        // Bits 45, 44 and 0.
        if ((dirtyFlags & 0x300000000001L) != 0) {
            this.helpText.setVisibility(actionsVisibility);
            this.mboundView64.setVisibility(actionsVisibility);
        }
        // Bits 45, 43 and 14: the state mask, so a new view model does not touch these views.
        if ((0x280000004000L & dirtyFlags) != 0) {
            this.buttonRow.setVisibility(purchaseVisibility);
            this.mboundView49.setVisibility(purchaseVisibility);
            this.mboundView51.setVisibility(purchaseVisibility);
            this.feeText.setVisibility(purchaseVisibility);
        }
        // Bits 45, 44 and 19.
        if ((0x300000080000L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.notifySwitch, notifyChecked);
            this.pinSwitch.setVisibility(notifyVisibility);
            this.mboundView7.setVisibility(notifyVisibility);
            this.mboundView9.setVisibility(notifyVisibility);
            this.amountText.setVisibility(notifyVisibility);
        }
        if ((0x300000100000L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.pinSwitch, pinChecked);
        }
        // Uses the mask saved before the bits 49 and 48 were added, so it matches the test that
        // computed feedbackEnabled.
        if (feedbackDirty != 0) {
            this.sessionText.setEnabled(feedbackEnabled);
            this.sessionText.setVisibility(feedbackVisibility);
        }
        // Bits 45, 44 and 29; mboundView1 shows the title field.
        if ((0x300020000000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, titleText);
        }
        // Bits 45, 44 and 2.
        if ((dirtyFlags & 0x300000000004L) != 0) {
            this.mboundView11.setVisibility(extraRowVisibility);
            this.privacyLayout.setVisibility(extraRowVisibility);
        }
        // Bits 45, 44 and 8.
        if ((dirtyFlags & 0x300000000100L) != 0) {
            this.mboundView14.setVisibility(optionVisibility);
        }
        if ((0x300000010000L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView17, switchOneChecked);
        }
        if ((0x300000000200L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView18, switchTwoChecked);
        }
        if ((0x300000400000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView19, screenName);
        }
        if ((dirtyFlags & 0x300000000002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, languageName);
        }
        if ((0x300002000000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView20, accountScreenName);
        }
        if ((0x300200000000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView21, sessionCountText);
        }
        if ((0x300800000000L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView22, switchThreeChecked);
        }
        if ((0x300000020000L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView23, switchFourChecked);
        }
        if ((0x300004000000L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView24, switchFiveChecked);
        }
        // The same mask as the analytics options rule, bits 45, 44, 10 and 3.
        if ((dirtyFlags & 0x300000000408L) != 0) {
            this.mboundView28.setVisibility(analyticsOptionsVisibility);
            this.phoneText.setVisibility(analyticsOptionsVisibility);
        }
        if ((0x320000000000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, language2Name);
        }
        if ((0x310000000000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView30, emailText);
        }
        if ((0x300000001000L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView32, switchSixChecked);
        }
        if ((0x300000040000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView35, pinLengthText);
        }
        if ((0x300001000000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, limitText);
        }
        if ((0x340000000000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, periodText);
        }
        // Bits 45, 43 and 21, the state's manage LiveData.
        if ((0x280000200000L & dirtyFlags) != 0) {
            this.mboundView53.setVisibility(manageVisibility);
            this.securityLayout.setVisibility(manageVisibility);
        }
        // Bits 45, 44 and 11: vibrateVisibility is applied only when the vibrate bit is dirty,
        // matching the condition that could set it to 8.
        if ((dirtyFlags & 0x300000000800L) != 0) {
            this.mboundView60.setVisibility(vibrateVisibility);
            CompoundButtonBindingAdapter.setChecked(this.vibrateSwitch, vibrateChecked);
        }
        if ((0x302000000000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView62, amountText);
        }
        // Bits 45, 44 and 23; equal text is skipped, so the echo from searchField's own watcher
        // ends here.
        if ((0x300000800000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.searchField, searchText);
        }
        // Bits 45, 44 and 36: lastSyncText shows the photo quality text.
        if ((0x301000000000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.lastSyncText, photoQualityText);
        }
        if ((0x300000000008L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.analyticsSwitch, analyticsChecked);
        }
        if ((0x300008000000L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.pushSwitch, pushChecked);
        }
        // Bits 45, 44 and 13; only enabled state changes, the checked state stays with bit 11.
        if ((dirtyFlags & 0x300000002000L) != 0) {
            this.vibrateSwitch.setEnabled(vibrateEnabled);
        }
    }
}
