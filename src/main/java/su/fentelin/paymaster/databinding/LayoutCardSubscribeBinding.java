/*
 * Data-binding base for the subscription card, exposing the card view, its container and the
 * subscribe button. It holds a SubscriptionViewModel item that subclasses fill through setItem.
 * Its static inflate and bind helpers all use LayoutIds.layoutCardSubscribe.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.widget.PMCardView;

public abstract class LayoutCardSubscribeBinding extends ViewDataBinding {
  @NonNull
public final PMCardView cardView;
  @NonNull
public final LinearLayout container;
  @NonNull
public final AppCompatButton subscribeButton;
  protected SubscriptionViewModel mItem;

  /**
   * The parameters come in button, card, container order, which differs from the field order
   * above, so callers must pass the views in this order.
   */
  protected LayoutCardSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton subscribeButton, PMCardView cardView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscribeButton = subscribeButton;
    this.cardView = cardView;
    this.container = container;
  }

  /**
   * Abstract here, so each subclass decides how the new model reaches the views.
   */
  public abstract void setItem(@Nullable SubscriptionViewModel item);

  @NonNull
  public static LayoutCardSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot
  ) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutCardSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component
  ) {
    // With attachToRoot true the inflated card is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutCardSubscribeBinding>inflateInternal(inflater, LayoutIds.layoutCardSubscribe, root, attachToRoot, component);
  }
  @NonNull
  public static LayoutCardSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutCardSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component
  ) {
    // No parent is given, so the card comes back detached.
    return ViewDataBinding.<LayoutCardSubscribeBinding>inflateInternal(inflater, LayoutIds.layoutCardSubscribe, null, false, component);
  }
  public static LayoutCardSubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static LayoutCardSubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated card view instead of creating a new one.
    return (LayoutCardSubscribeBinding)bind(component, view, LayoutIds.layoutCardSubscribe);
  }
}
