/*
 * Declares the data-bound form of the divider-settings screen. It holds public references to the
 * root coordinator, two layouts, four dividers, the toolbar and eight switches, plus the view
 * model they reflect. Instances come only from the static inflate and bind methods, which hand
 * this screen's layout ID to ViewDataBinding. A concrete subclass supplies setViewModel and the
 * two-way wiring between the switches and the model. The overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dividers.DividerViewModel;

import su.fentelin.paymaster.ui.common.Divider;
import su.fentelin.paymaster.widget.PMSwitch;
import su.fentelin.paymaster.widget.PMToolbar;

public abstract class ActivityEditTransactionsDividersBinding extends ViewDataBinding {
  @NonNull
  public final PMSwitch markerSwitch;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PMSwitch fontWeightSwitch;

  @NonNull
  public final Divider divider1;

  @NonNull
  public final Divider divider2;

  @NonNull
  public final Divider divider3;

  @NonNull
  public final Divider divider4;

  @NonNull
  public final PMSwitch currencySwitch;

  @NonNull
  public final PMSwitch decimalSwitch;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final PMSwitch wordSwitch;

  @NonNull
  public final PMSwitch spaceSwitch;

  @NonNull
  public final PMToolbar toolbar;

  @NonNull
  public final PMSwitch triadicSeparatorSwitch;

  @NonNull
  public final PMSwitch exponentialSeparatorSwitch;

  /**
   * The subclass reads this on each rebind and in its switch listeners. It is null until
   * setViewModel is called, and while it is null a toggled switch writes nothing back.
   */
  protected DividerViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observables this binding can track at once. The
   * view references arrive already resolved and are stored as given.
   */
  protected ActivityEditTransactionsDividersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PMSwitch markerSwitch, LinearLayout contentLayout,
      PMSwitch fontWeightSwitch, Divider divider1, Divider divider2, Divider divider3,
      Divider divider4, PMSwitch currencySwitch, PMSwitch decimalSwitch,
      LinearLayout optionsLayout, CoordinatorLayout rootLayout, PMSwitch wordSwitch,
      PMSwitch spaceSwitch, PMToolbar toolbar, PMSwitch triadicSeparatorSwitch,
      PMSwitch exponentialSeparatorSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.markerSwitch = markerSwitch;
    this.contentLayout = contentLayout;
    this.fontWeightSwitch = fontWeightSwitch;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.currencySwitch = currencySwitch;
    this.decimalSwitch = decimalSwitch;
    this.optionsLayout = optionsLayout;
    this.rootLayout = rootLayout;
    this.wordSwitch = wordSwitch;
    this.spaceSwitch = spaceSwitch;
    this.toolbar = toolbar;
    this.triadicSeparatorSwitch = triadicSeparatorSwitch;
    this.exponentialSeparatorSwitch = exponentialSeparatorSwitch;
  }

  /**
   * Implementations store the model and schedule a rebind so the switches take its values. Null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable DividerViewModel viewModel);

  @NonNull
  public static ActivityEditTransactionsDividersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditTransactionsDividersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attach, so the caller gets a detached tree that it
    // must add to a parent itself.
    return ViewDataBinding.<ActivityEditTransactionsDividersBinding>inflateInternal(inflater, LayoutIds.activityEditTransactionsDividers, null, false, component);
  }

  @NonNull
  public static ActivityEditTransactionsDividersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditTransactionsDividersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attach decision and the parent go straight to the base class, which inflates this
    // screen's layout into them.
    return ViewDataBinding.<ActivityEditTransactionsDividersBinding>inflateInternal(inflater, LayoutIds.activityEditTransactionsDividers, root, attachToRoot, component);
  }

  public static ActivityEditTransactionsDividersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEditTransactionsDividersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the base class which layout the view came from, and the cast narrows the
    // result to this type.
    return (ActivityEditTransactionsDividersBinding)bind(component, view, LayoutIds.activityEditTransactionsDividers);
  }
}
