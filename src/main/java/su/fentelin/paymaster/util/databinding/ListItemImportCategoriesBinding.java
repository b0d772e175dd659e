/*
 * Declares the data-binding view for the import entry of a category list: a root FrameLayout and a
 * PMTextView title, plus a CategoryAdapter2.CategoryCallback that the implementation calls on
 * click. Instances come from inflating list_item_import_categories through
 * ViewDataBinding.inflateInternal, or from bind on an existing view. When no component is given,
 * DataBindingUtil's default is used. The callback is set through the abstract setListener.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import app.categories.CategoryAdapter2;

import su.fentelin.paymaster.widget.PMTextView;

public abstract class ListItemImportCategoriesBinding extends ViewDataBinding {
  /**
   * The row's root frame; the implementation sets its background and its click listener.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PMTextView titleView;

  /**
   * Called with onImport when the row is clicked; when it is null, clicks do nothing.
   */
  protected CategoryAdapter2.CategoryCallback listener;

  protected ListItemImportCategoriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootView, PMTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.titleView = titleView;
  }

  public abstract void setListener(@Nullable CategoryAdapter2.CategoryCallback listener);

  @NonNull
  public static ListItemImportCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemImportCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemImportCategoriesBinding>inflateInternal(inflater, LayoutIds.list_item_import_categories, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemImportCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemImportCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false leave the row without a parent; the caller must add it to
    // one.
    return ViewDataBinding.<ListItemImportCategoriesBinding>inflateInternal(inflater, LayoutIds.list_item_import_categories, null, false, component);
  }

  public static ListItemImportCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemImportCategoriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks ViewDataBinding for the binding of this layout on the view and casts the result to this
    // type.
    return (ListItemImportCategoriesBinding)bind(component, view, LayoutIds.list_item_import_categories);
  }
}
