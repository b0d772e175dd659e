/*
 * Declares the data-binding contract for one editable currency-symbol row, with a container frame
 * and a symbol input field. It holds the bound CurrencyInfo and a listener that subclasses wire in
 * through setCurrency and setListener. The static inflate overloads resolve through
 * ViewDataBinding.inflateInternal with the currency-symbol layout id, while bind wraps a view that
 * is already inflated. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

import su.fentelin.paymaster.model.currency.CurrencyInfo;
import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsAdapter;
import su.fentelin.paymaster.widget.SelectableEditText;

public abstract class ListItemCurrencySymbolBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * Text field in which the row's symbol is shown and edited.
   */
  @NonNull
  public final SelectableEditText symbolInput;

  /**
   * Last value given to setCurrency; it may be null.
   */
  protected CurrencyInfo mCurrency;

  /**
   * Last value given to setListener; it may be null.
   */
  protected CurrencySymbolsAdapter.CurrencySymbolsListener mListener;

  /**
   * localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ListItemCurrencySymbolBinding(Object _bindingComponent, View root_, int localFieldCount,
      FrameLayout container, SelectableEditText symbolInput) {
    super(_bindingComponent, root_, localFieldCount);
    this.container = container;
    this.symbolInput = symbolInput;
  }

  public abstract void setListener(@Nullable CurrencySymbolsAdapter.CurrencySymbolsListener listener);

  public abstract void setCurrency(@Nullable CurrencyInfo currency);

  @NonNull
  public static ListItemCurrencySymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form so both paths share the layout id and the component
    // lookup.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCurrencySymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is also added to root.
    return ViewDataBinding.<ListItemCurrencySymbolBinding>inflateInternal(inflater, LayoutIds.layoutListItemCurrencySymbol, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCurrencySymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCurrencySymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the row is returned detached.
    return ViewDataBinding.<ListItemCurrencySymbolBinding>inflateInternal(inflater, LayoutIds.layoutListItemCurrencySymbol, null, false, component);
  }

  public static ListItemCurrencySymbolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemCurrencySymbolBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the currency-symbol layout, because the base bind looks it up by
    // that id before the cast.
    return (ListItemCurrencySymbolBinding)bind(component, view, LayoutIds.layoutListItemCurrencySymbol);
  }
}
