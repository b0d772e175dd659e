/*
 * Declares the data-binding contract for one row of the first-level category list: eighteen view
 * references and three variables, selected, visible and a CategoryViewModel, whose setters a
 * generated subclass implements. The static inflate and bind overloads all resolve the
 * list_item_category_level1 layout through ViewDataBinding and use DataBindingUtil's default
 * component when none is given. The protected fields hold the latest variable values, and
 * ListItemCategoryLevel1BindingImpl reads them in executeBindings to set the titles, icons, colors
 * and visibility of the views kept here.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import app.categories.CategoryViewModel;

import su.fentelin.paymaster.widget.IconView;
import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

public abstract class ListItemCategoryLevel1Binding extends ViewDataBinding {
  /**
   * The subclass makes this visible while the view model's checked flag is true and hides it
   * (GONE) otherwise.
   */
  public final PMImageView selectedMarker;

  public final FrameLayout container;

  public final LinearLayout itemLayout;

  /**
   * The edit, delete, move, add and remove buttons and leadingIcon receive no binding expressions;
   * they are found by id, and the bindings never change them.
   */
  public final ImageButton editButton;

  public final ImageButton deleteButton;

  public final ImageButton moveButton;

  public final PMTextView subtitleView;

  public final PMTextView titleView;

  public final IconView iconView;

  public final ImageView chevronView;

  public final ImageView badgeView;

  public final ImageView expandIcon;

  public final ImageButton addButton;

  public final ImageButton removeButton;

  /**
   * Set INVISIBLE for subcategories and VISIBLE otherwise, while divider is VISIBLE for
   * subcategories and GONE otherwise.
   */
  public final FrameLayout childContainer;

  public final View divider;

  public final ImageView leadingIcon;

  public final TextView labelView;

  /**
   * Read together with the category in the subclass to choose the icon color and, for external
   * categories, the accent label color.
   */
  protected boolean selected;

  /**
   * Controls only the inner layout's visibility, VISIBLE when true and GONE when false.
   */
  protected boolean visible;

  protected CategoryViewModel viewModel;

  @NonNull
  public static ListItemCategoryLevel1Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCategoryLevel1Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Inflates and binds in one step; attachToRoot decides whether the row joins root immediately.
    return ViewDataBinding.<ListItemCategoryLevel1Binding>inflateInternal(inflater, LayoutIds.list_item_category_level1, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCategoryLevel1Binding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCategoryLevel1Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<ListItemCategoryLevel1Binding>inflateInternal(inflater, LayoutIds.list_item_category_level1, null, false, component);
  }

  public static ListItemCategoryLevel1Binding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemCategoryLevel1Binding bind(@NonNull final View view,
      @Nullable final Object component) {
    return (ListItemCategoryLevel1Binding)bind(component, view, LayoutIds.list_item_category_level1);
  }

  /**
   * The subclass passes 2 as _localFieldCount, one slot for each observable it watches on the view
   * model.
   */
  protected ListItemCategoryLevel1Binding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final PMImageView selectedMarker,
      final FrameLayout container, final LinearLayout itemLayout,
      final ImageButton editButton, final ImageButton deleteButton,
      final ImageButton moveButton, final PMTextView subtitleView,
      final PMTextView titleView, final IconView iconView,
      final ImageView chevronView, final ImageView badgeView,
      final ImageView expandIcon, final ImageButton addButton,
      final ImageButton removeButton, final FrameLayout childContainer, final View divider,
      final ImageView leadingIcon, final TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedMarker = selectedMarker;
    this.container = container;
    this.itemLayout = itemLayout;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.moveButton = moveButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.chevronView = chevronView;
    this.badgeView = badgeView;
    this.expandIcon = expandIcon;
    this.addButton = addButton;
    this.removeButton = removeButton;
    this.childContainer = childContainer;
    this.divider = divider;
    this.leadingIcon = leadingIcon;
    this.labelView = labelView;
  }

  public abstract void setSelected(final boolean selected);

  public abstract void setViewModel(@Nullable final CategoryViewModel viewModel);

  @Nullable
  public CategoryViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setVisible(final boolean visible);
}
