/*
 * Declares the data-binding contract for one chart category row in a list. It exposes the layout's
 * container and divider views, and holds the row's item and click listener, which a concrete
 * subclass pushes into the views. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with the chart-category layout id, while the bind overloads wrap
 * a view that was already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import charts.ChartCategoriesAdapter;

import su.fentelin.paymaster.model.CategoryChartListItem;

public abstract class ListItemChartCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  /**
   * Last value given to setItem; the subclass reads it on each rebind and on taps, and it may be
   * null.
   */
  protected CategoryChartListItem mItem;

  /**
   * Last value given to setListener; taps are dropped while it is null.
   */
  protected ChartCategoriesAdapter.ChartCategoryCallback mListener;

  /**
   * localFieldCount tells the base class how many observable fields the subclass registers
   * listeners on.
   */
  protected ListItemChartCategoryBinding(Object _bindingComponent, View root_, int localFieldCount,
      LinearLayout container, View divider) {
    super(_bindingComponent, root_, localFieldCount);
    this.container = container;
    this.divider = divider;
  }

  public abstract void setListener(@Nullable ChartCategoriesAdapter.ChartCategoryCallback listener);

  public abstract void setItem(@Nullable CategoryChartListItem item);

  @NonNull
  public static ListItemChartCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, so both inflate paths share one layout id and one
    // component lookup.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChartCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row is added to root as well as returned.
    return ViewDataBinding.<ListItemChartCategoryBinding>inflateInternal(inflater, LayoutIds.layoutListItemChartCategory, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChartCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChartCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row comes back detached and the caller must add it to
    // a parent.
    return ViewDataBinding.<ListItemChartCategoryBinding>inflateInternal(inflater, LayoutIds.layoutListItemChartCategory, null, false, component);
  }

  public static ListItemChartCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemChartCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from the chart-category layout, because the base bind looks
    // the binding up by that layout id before the cast.
    return (ListItemChartCategoryBinding)bind(component, view, LayoutIds.layoutListItemChartCategory);
  }
}
