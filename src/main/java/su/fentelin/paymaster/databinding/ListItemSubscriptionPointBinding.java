/*
 * Declares the typed binding for a subscription reward row. It holds the reward item the layout
 * displays and offers static factories that inflate the layout or attach to an existing view. Each
 * overload without a component delegates to one that takes the default component from
 * DataBindingUtil. Those overloads pass the layout id listItemSubscriptionPoint to
 * ViewDataBinding, which supplies the concrete binding.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.subscription.SubscriptionPlanRewardItem;

public abstract class ListItemSubscriptionPointBinding extends ViewDataBinding {
  /**
   * The reward the row displays. It is written by the subclass setter and read during each binding
   * pass.
   */
  protected SubscriptionPlanRewardItem mReward;

  @NonNull
  public static ListItemSubscriptionPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSubscriptionPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSubscriptionPointBinding>inflateInternal(inflater, LayoutIds.listItemSubscriptionPoint, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSubscriptionPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSubscriptionPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout parameters are applied to the
    // new root.
    return ViewDataBinding.<ListItemSubscriptionPointBinding>inflateInternal(inflater, LayoutIds.listItemSubscriptionPoint, null, false, component);
  }

  public static ListItemSubscriptionPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemSubscriptionPointBinding bind(View view, Object component) {
    // The view is expected to be the root of this layout; the result is cast to this binding type.
    return (ListItemSubscriptionPointBinding)bind(component, view, LayoutIds.listItemSubscriptionPoint);
  }

  protected ListItemSubscriptionPointBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
