/*
 * Declares the binding type for the free-subscription card layout: four view references captured
 * at construction, two nullable Boolean variables whose setters a generated subclass supplies, and
 * static factories. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * layoutCardSubscriptionFree id. bind builds the binding for an existing view of that layout.
 * Overloads without a component pass DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.widget.PMTextView;

public abstract class LayoutCardSubscriptionFreeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView discountIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final PMTextView titleText;

  /**
   * Kept as a boxed Boolean so an unset value stays null; the implementation unboxes it with null
   * treated as false.
   */
  protected Boolean subscribed;

  protected Boolean hasDiscount;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the implementation
   * below passes 0.
   */
  protected LayoutCardSubscriptionFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView discountIcon, ImageView statusIcon, PMTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.discountIcon = discountIcon;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
  }

  public abstract void setSubscribed(@Nullable Boolean subscribed);

  public abstract void setHasDiscount(@Nullable Boolean hasDiscount);

  @NonNull
  public static LayoutCardSubscriptionFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads delegate to the deprecated ones with the default component, so
    // every path shares one inflate call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardSubscriptionFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCardSubscriptionFreeBinding>inflateInternal(inflater, LayoutIds.layoutCardSubscriptionFree, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCardSubscriptionFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardSubscriptionFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCardSubscriptionFreeBinding>inflateInternal(inflater, LayoutIds.layoutCardSubscriptionFree, null, false, component);
  }

  public static LayoutCardSubscriptionFreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCardSubscriptionFreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding class to build for the view, and the result
    // is cast to this type.
    return (LayoutCardSubscriptionFreeBinding)bind(component, view, LayoutIds.layoutCardSubscriptionFree);
  }
}
