/*
 * Declares the data-binding contract for one currency row. It exposes a FrameLayout root publicly
 * and keeps a CurrencyFraction and a CurrencyItemListener in protected fields that the concrete
 * subclass sets through the abstract setters. Every inflate and bind overload targets the same
 * layout resource, and those without a component argument use DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.currency.CurrencyFraction;
import su.fentelin.paymaster.ui.currencies.settings.CurrencyItemContract;

public abstract class LayoutItemCurrencyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout root;

  protected CurrencyFraction mCurrency;

  protected CurrencyItemContract.CurrencyItemListener mListener;

  /**
   * The subclass passes the layout's top view as root, taken from its mapped views;
   * _localFieldCount is its number of observable slots.
   */
  protected LayoutItemCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public abstract void setCurrency(@Nullable CurrencyFraction currency);

  public abstract void setListener(@Nullable CurrencyItemContract.CurrencyItemListener listener);

  @NonNull
  public static LayoutItemCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this non-deprecated entry point; the four-argument overload differs only in taking an
    // explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemCurrencyBinding>inflateInternal(inflater, LayoutIds.layout_item_currency, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemCurrencyBinding>inflateInternal(inflater, LayoutIds.layout_item_currency, null, false, component);
  }

  public static LayoutItemCurrencyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutItemCurrencyBinding bind(@NonNull View view, @Nullable Object component) {
    // For a row view inflated elsewhere. The cast narrows the library's general binding result to
    // this type.
    return (LayoutItemCurrencyBinding)bind(component, view, LayoutIds.layout_item_currency);
  }
}
