/*
 * Declares the data-binding view for a color list row. It exposes the row's hex editor, color
 * container, three image buttons, swatch image and root frame as public final fields, and holds a
 * ColorModel that the subclass pushes into those views. Callers get an instance by inflating
 * list_item_color through ViewDataBinding.inflateInternal, or by wrapping an already inflated view
 * with bind. Overloads without a component pass DataBindingUtil's default component. The model is
 * set through the abstract setModel, whose implementation decides when the views refresh.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import su.fentelin.paymaster.model.colors.ColorModel;
import su.fentelin.paymaster.widget.colors.HexEditText;

public abstract class ListItemColorBinding extends ViewDataBinding {
  @NonNull
  public final HexEditText hexEdit;

  @NonNull
  public final LinearLayout colorContainer;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageButton thirdButton;

  @NonNull
  public final ImageView colorSwatch;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Last value given to setModel; may be null, and the subclass reads it each time bindings
   * execute.
   */
  protected ColorModel model;

  /**
   * Receives views the subclass has already located; _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  protected ListItemColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HexEditText hexEdit, LinearLayout colorContainer, ImageButton firstButton,
      ImageButton secondButton, ImageButton thirdButton, ImageView colorSwatch,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hexEdit = hexEdit;
    this.colorContainer = colorContainer;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.colorSwatch = colorSwatch;
    this.rootLayout = rootLayout;
  }

  public abstract void setModel(@Nullable ColorModel model);

  @NonNull
  public static ListItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so any binding adapters installed there apply to this
    // row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemColorBinding>inflateInternal(inflater, LayoutIds.list_item_color, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated row has no parent, and the caller must
    // add it to one.
    return ViewDataBinding.<ListItemColorBinding>inflateInternal(inflater, LayoutIds.list_item_color, null, false, component);
  }

  public static ListItemColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemColorBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding of the list_item_color layout on this view and casts
    // the result to this type.
    return (ListItemColorBinding)bind(component, view, LayoutIds.list_item_color);
  }
}
