/*
 * Declares the binding type for the subscription-plan card layout: five view references (the card,
 * three icons and a title) captured at construction, three nullable variables, abstract setters
 * for a generated subclass, and static factories. All inflate overloads end in
 * ViewDataBinding.inflateInternal with the layoutCardSubscriptionPlan id. Overloads without a
 * component use DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.subscription.SubscriptionPlan;
import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMTextView;

public abstract class LayoutCardSubscriptionPlanBinding extends ViewDataBinding {
  @NonNull
  public final PMCardView cardView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView trialIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final PMTextView titleText;

  /**
   * Boxed Booleans, so a variable that was never set stays null rather than false.
   */
  protected Boolean selected;

  protected Boolean discounted;

  protected SubscriptionPlan plan;

  /**
   * The view arguments arrive already located by the subclass's mapping step and are stored once
   * as final fields.
   */
  protected LayoutCardSubscriptionPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PMCardView cardView, ImageView selectedIcon, ImageView trialIcon, ImageView checkIcon,
      PMTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.selectedIcon = selectedIcon;
    this.trialIcon = trialIcon;
    this.checkIcon = checkIcon;
    this.titleText = titleText;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setPlan(@Nullable SubscriptionPlan plan);

  public abstract void setDiscounted(@Nullable Boolean discounted);

  @NonNull
  public static LayoutCardSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths share one
    // inflate call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCardSubscriptionPlanBinding>inflateInternal(inflater, LayoutIds.layoutCardSubscriptionPlan, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCardSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached view tree for the caller to
    // add.
    return ViewDataBinding.<LayoutCardSubscriptionPlanBinding>inflateInternal(inflater, LayoutIds.layoutCardSubscriptionPlan, null, false, component);
  }

  public static LayoutCardSubscriptionPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCardSubscriptionPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding class to build for the view, and the result
    // is cast to this type.
    return (LayoutCardSubscriptionPlanBinding)bind(component, view, LayoutIds.layoutCardSubscriptionPlan);
  }
}
