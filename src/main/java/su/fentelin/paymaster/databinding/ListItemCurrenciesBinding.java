/*
 * Declares the data-binding contract for one tracked currency row. It exposes the content and
 * overlay frames, the amount text view, and two pairs of image button and image icon views. It
 * also holds the bound CurrencyItem, which getItem reads back, and the click callback. Concrete
 * subclasses fill in setItem and setListener. The static inflate overloads call
 * ViewDataBinding.inflateInternal with the currencies layout id, and the bind overloads wrap a
 * view that is already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package su.fentelin.paymaster.databinding;

import app.currencies.CurrenciesAdapter;
import app.currencies.CurrencyItem;
import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.widget.AmountSelectableTextView;

public abstract class ListItemCurrenciesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Amount display; the subclass feeds it the amount text and the currency code as two separate
   * values.
   */
  @NonNull
  public final AmountSelectableTextView amountView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageButton secondaryButton;

  @NonNull
  public final ImageView secondaryIcon;

  /**
   * Last value given to setItem; it is read on rebind and on taps, and is null until set.
   */
  protected CurrencyItem mItem;

  /**
   * Receives the row's tap events and may be null, in which case taps do nothing.
   */
  protected CurrenciesAdapter.CurrenciesCallback mListener;

  /**
   * All seven views are passed in by the subclass, which has already located them in the inflated
   * layout.
   */
  protected ListItemCurrenciesBinding(Object _bindingComponent, View root_, int localFieldCount,
      FrameLayout contentFrame, FrameLayout overlayFrame, AmountSelectableTextView amountView,
      ImageButton actionButton, ImageView actionIcon, ImageButton secondaryButton,
      ImageView secondaryIcon) {
    super(_bindingComponent, root_, localFieldCount);
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.amountView = amountView;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.secondaryButton = secondaryButton;
    this.secondaryIcon = secondaryIcon;
  }

  public abstract void setListener(@Nullable CurrenciesAdapter.CurrenciesCallback listener);

  public abstract void setItem(@Nullable CurrencyItem item);

  /**
   * Returns exactly what setItem last stored, without copying it; it is null before the first
   * call.
   */
  @Nullable
  public CurrencyItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemCurrenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCurrenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is also added to root.
    return ViewDataBinding.<ListItemCurrenciesBinding>inflateInternal(inflater, LayoutIds.layoutListItemCurrencies, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCurrenciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCurrenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the row is returned detached.
    return ViewDataBinding.<ListItemCurrenciesBinding>inflateInternal(inflater, LayoutIds.layoutListItemCurrencies, null, false, component);
  }

  public static ListItemCurrenciesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemCurrenciesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the currencies layout, because the base bind looks it up by that
    // layout id before the cast.
    return (ListItemCurrenciesBinding)bind(component, view, LayoutIds.layoutListItemCurrencies);
  }
}
