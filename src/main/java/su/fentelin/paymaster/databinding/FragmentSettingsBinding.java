/*
 * Declares the typed view holder for the settings layout on top of the data binding library. Its
 * constructor stores one final reference per bound child view, and two abstract setters let a
 * caller supply a settings model and a subscription model for the layout. Every static factory
 * funnels into ViewDataBinding, always with the same layout id: inflateInternal builds a new view
 * tree and bind wraps an existing one. The overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import settings.SettingsViewModel;

import app.res.LayoutIds;

import app.subscription.SubscriptionViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMSwitch;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.SelectableEditText;

/**
 * Abstract because the variable setters have no body here. A concrete subclass must supply them,
 * and the factories hand that instance back through this type.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SelectableEditText inputField;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PMTextView titleText;

  @NonNull
  public final PMTextView subtitleText;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final PMSwitch toggleSwitch;

  @NonNull
  public final PMTextView valueText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final PMTextView labelText;

  @NonNull
  public final PMTextView hintText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final PMSwitch secondToggle;

  @NonNull
  public final PMTextView footerText;

  @NonNull
  public final PMTextView headerText;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final PMTextView statusText;

  @NonNull
  public final PMTextView messageText;

  @NonNull
  public final PMTextView summaryText;

  @NonNull
  public final PMTextView noteText;

  @NonNull
  public final PMTextView amountText;

  @NonNull
  public final PMTextView dateText;

  @NonNull
  public final PMTextView balanceText;

  @NonNull
  public final PMTextView totalText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PMTextView limitText;

  @NonNull
  public final PMTextView feeText;

  @NonNull
  public final LinearLayout feeLayout;

  @NonNull
  public final PMTextView currencyText;

  @NonNull
  public final LinearLayout currencyLayout;

  @NonNull
  public final LinearLayout limitLayout;

  @NonNull
  public final PMTextView periodText;

  @NonNull
  public final PMSwitch notifySwitch;

  @NonNull
  public final PMSwitch pinSwitch;

  @NonNull
  public final PMTextView resetText;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final LinearLayout themeLayout;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final PMImageView avatarImage;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final LinearLayout securityLayout;

  @NonNull
  public final LinearLayout backupLayout;

  @NonNull
  public final PMTextView exportText;

  @NonNull
  public final PMSwitch biometricSwitch;

  @NonNull
  public final PMTextView logoutText;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final PMTextView versionText;

  @NonNull
  public final PMTextView copyrightText;

  @NonNull
  public final SelectableEditText searchField;

  @NonNull
  public final PMTextView aboutText;

  @NonNull
  public final PMTextView helpText;

  @NonNull
  public final PMTextView contactText;

  @NonNull
  public final LinearLayout supportLayout;

  @NonNull
  public final PMTextView termsText;

  @NonNull
  public final PMTextView privacyText;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final PMSwitch analyticsSwitch;

  @NonNull
  public final PMTextView lastSyncText;

  @NonNull
  public final LinearLayout syncLayout;

  @NonNull
  public final PMImageView logoImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PMSwitch darkModeSwitch;

  @NonNull
  public final PMTextView emailText;

  @NonNull
  public final PMTextView phoneText;

  @NonNull
  public final PMSwitch pushSwitch;

  @NonNull
  public final PMTextView nameText;

  @NonNull
  public final PMCardView profileCard;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final PMTextView emptyText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final PMTextView sessionText;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final PMTextView infoText;

  @NonNull
  public final PMSwitch vibrateSwitch;

  @NonNull
  public final PMSwitch soundSwitch;

  /**
   * Holds the viewModel variable for the implementing subclass to read. It starts as null like any
   * object field, and setViewModel accepts null as well.
   */
  protected SettingsViewModel mViewModel;

  /**
   * Holds the state variable, which is a SubscriptionViewModel rather than a settings type. The
   * layout can therefore draw on two separate models at once.
   */
  protected SubscriptionViewModel mState;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelectableEditText inputField, LinearLayout container, PMTextView titleText,
      PMTextView subtitleText, LinearLayout sectionLayout, LinearLayout rowLayout,
      PMSwitch toggleSwitch, PMTextView valueText, LinearLayout detailLayout, PMTextView labelText,
      PMTextView hintText, FrameLayout frameLayout, PMSwitch secondToggle, PMTextView footerText,
      PMTextView headerText, LinearLayout buttonRow, PMTextView statusText, PMTextView messageText,
      PMTextView summaryText, PMTextView noteText, PMTextView amountText, PMTextView dateText,
      PMTextView balanceText, PMTextView totalText, LinearLayout contentLayout,
      PMTextView limitText, PMTextView feeText, LinearLayout feeLayout, PMTextView currencyText,
      LinearLayout currencyLayout, LinearLayout limitLayout, PMTextView periodText,
      PMSwitch notifySwitch, PMSwitch pinSwitch, PMTextView resetText, LinearLayout resetLayout,
      LinearLayout themeLayout, LinearLayout languageLayout, PMImageView avatarImage,
      LinearLayout accountLayout, LinearLayout securityLayout, LinearLayout backupLayout,
      PMTextView exportText, PMSwitch biometricSwitch, PMTextView logoutText,
      LinearLayout logoutLayout, PMTextView versionText, PMTextView copyrightText,
      SelectableEditText searchField, PMTextView aboutText, PMTextView helpText,
      PMTextView contactText, LinearLayout supportLayout, PMTextView termsText,
      PMTextView privacyText, LinearLayout privacyLayout, PMSwitch analyticsSwitch,
      PMTextView lastSyncText, LinearLayout syncLayout, PMImageView logoImage,
      NestedScrollView scrollView, PMSwitch darkModeSwitch, PMTextView emailText,
      PMTextView phoneText, PMSwitch pushSwitch, PMTextView nameText, PMCardView profileCard,
      RecyclerView itemList, PMTextView emptyText, LinearLayout bottomLayout,
      PMTextView sessionText, RelativeLayout overlayLayout, PMTextView infoText,
      PMSwitch vibrateSwitch, PMSwitch soundSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.sectionLayout = sectionLayout;
    this.rowLayout = rowLayout;
    this.toggleSwitch = toggleSwitch;
    this.valueText = valueText;
    this.detailLayout = detailLayout;
    this.labelText = labelText;
    this.hintText = hintText;
    this.frameLayout = frameLayout;
    this.secondToggle = secondToggle;
    this.footerText = footerText;
    this.headerText = headerText;
    this.buttonRow = buttonRow;
    this.statusText = statusText;
    this.messageText = messageText;
    this.summaryText = summaryText;
    this.noteText = noteText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.balanceText = balanceText;
    this.totalText = totalText;
    this.contentLayout = contentLayout;
    this.limitText = limitText;
    this.feeText = feeText;
    this.feeLayout = feeLayout;
    this.currencyText = currencyText;
    this.currencyLayout = currencyLayout;
    this.limitLayout = limitLayout;
    this.periodText = periodText;
    this.notifySwitch = notifySwitch;
    this.pinSwitch = pinSwitch;
    this.resetText = resetText;
    this.resetLayout = resetLayout;
    this.themeLayout = themeLayout;
    this.languageLayout = languageLayout;
    this.avatarImage = avatarImage;
    this.accountLayout = accountLayout;
    this.securityLayout = securityLayout;
    this.backupLayout = backupLayout;
    this.exportText = exportText;
    this.biometricSwitch = biometricSwitch;
    this.logoutText = logoutText;
    this.logoutLayout = logoutLayout;
    this.versionText = versionText;
    this.copyrightText = copyrightText;
    this.searchField = searchField;
    this.aboutText = aboutText;
    this.helpText = helpText;
    this.contactText = contactText;
    this.supportLayout = supportLayout;
    this.termsText = termsText;
    this.privacyText = privacyText;
    this.privacyLayout = privacyLayout;
    this.analyticsSwitch = analyticsSwitch;
    this.lastSyncText = lastSyncText;
    this.syncLayout = syncLayout;
    this.logoImage = logoImage;
    this.scrollView = scrollView;
    this.darkModeSwitch = darkModeSwitch;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.pushSwitch = pushSwitch;
    this.nameText = nameText;
    this.profileCard = profileCard;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.bottomLayout = bottomLayout;
    this.sessionText = sessionText;
    this.overlayLayout = overlayLayout;
    this.infoText = infoText;
    this.vibrateSwitch = vibrateSwitch;
    this.soundSwitch = soundSwitch;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  /**
   * Same nullable contract as setViewModel, for the SubscriptionViewModel variable.
   */
  public abstract void setState(@Nullable SubscriptionViewModel state);

  /**
   * Non-deprecated entry point for inflating into a parent. It delegates to the four-argument
   * overload with DataBindingUtil.getDefaultComponent(), which is null when no default component
   * has been set.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads that take no component. The component argument selects
   * the binding component used by the inflated binding, and may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layoutFragmentSettings through the data binding library and returns
    // the binding built for that layout, typed by the explicit type argument. When attachToRoot is
    // true, the new view is added to root.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, LayoutIds.layoutFragmentSettings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is neither attached nor given parent layout params. The
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, LayoutIds.layoutFragmentSettings, null, false, component);
  }

  /**
   * Binds a view tree that is already inflated, using the default component. The view must be the
   * root of layoutFragmentSettings, because that layout id drives the binding.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves a binding for this layout id over the given view and returns
    // it as the base type. The cast narrows the result to this class.
    return (FragmentSettingsBinding) bind(component, view, LayoutIds.layoutFragmentSettings);
  }
}
