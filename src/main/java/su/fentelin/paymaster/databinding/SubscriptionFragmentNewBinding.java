/*
 * Declares the data-binding holder for the subscription_fragment_new layout, exposing its included
 * card layouts as nested bindings and keeping a SubscriptionViewModel slot. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and both bind overloads go through
 * ViewDataBinding's bind with the same id. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so a concrete subclass supplies
 * the binding work.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import app.subscription.SubscriptionViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMTextView;

public abstract class SubscriptionFragmentNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LayoutCardSubscribeBinding subscribeCard;

  /**
   * The monthly, yearly and lifetime fields share LayoutCardSubscriptionPlanBinding, one binding
   * instance per plan card.
   */
  @NonNull
  public final LayoutCardSubscriptionPlanBinding planCardMonthly;

  @NonNull
  public final LayoutCardSubscriptionPlanBinding planCardYearly;

  @NonNull
  public final LayoutCardSubscriptionPlanBinding planCardLifetime;

  @NonNull
  public final PMTextView titleText;

  @NonNull
  public final PMCardView card;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Left for subclasses; this class never assigns it, so it starts as null.
   */
  protected SubscriptionViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the view fields
   * are stored exactly as given.
   */
  protected SubscriptionFragmentNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, LayoutCardSubscribeBinding subscribeCard,
      LayoutCardSubscriptionPlanBinding planCardMonthly,
      LayoutCardSubscriptionPlanBinding planCardYearly,
      LayoutCardSubscriptionPlanBinding planCardLifetime, PMTextView titleText, PMCardView card,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.subscribeCard = subscribeCard;
    this.planCardMonthly = planCardMonthly;
    this.planCardYearly = planCardYearly;
    this.planCardLifetime = planCardLifetime;
    this.titleText = titleText;
    this.card = card;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(@Nullable SubscriptionViewModel viewModel);

  @NonNull
  public static SubscriptionFragmentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then the deprecated overload that does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to inflateInternal unchanged, unlike the ViewBinding classes here,
    // which inflate detached and add the view themselves.
    return ViewDataBinding.<SubscriptionFragmentNewBinding>inflateInternal(inflater, LayoutIds.subscription_fragment_new, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the result stays detached.
    return ViewDataBinding.<SubscriptionFragmentNewBinding>inflateInternal(inflater, LayoutIds.subscription_fragment_new, null, false, component);
  }

  public static SubscriptionFragmentNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SubscriptionFragmentNewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a ViewDataBinding, hence the cast to this type.
    return (SubscriptionFragmentNewBinding)bind(component, view, LayoutIds.subscription_fragment_new);
  }
}
