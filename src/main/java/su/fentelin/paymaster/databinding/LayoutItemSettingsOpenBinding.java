/*
 * Declares the data-binding contract for one settings row. It exposes a LinearLayout root publicly
 * and keeps a SettingsCheckListener and a SettingsItem in protected fields that the concrete
 * subclass fills through the abstract setters. Every inflate and bind overload resolves the same
 * layout resource, and falls back to DataBindingUtil's default component when none is given.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import app.settings.SettingsCheckListener;
import app.settings.SettingsItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutItemSettingsOpenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  protected SettingsCheckListener mListener;

  protected SettingsItem mItem;

  /**
   * The subclass passes the layout's top view as root, taken from its mapped views;
   * _localFieldCount is its number of observable slots.
   */
  protected LayoutItemSettingsOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public abstract void setListener(@Nullable SettingsCheckListener listener);

  public abstract void setItem(@Nullable SettingsItem item);

  @NonNull
  public static LayoutItemSettingsOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemSettingsOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload: the explicit component replaces the default one that the three-argument
    // form supplies.
    return ViewDataBinding.<LayoutItemSettingsOpenBinding>inflateInternal(inflater, LayoutIds.layout_item_settings_open, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemSettingsOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemSettingsOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemSettingsOpenBinding>inflateInternal(inflater, LayoutIds.layout_item_settings_open, null, false, component);
  }

  public static LayoutItemSettingsOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutItemSettingsOpenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding result to this layout's type.
    return (LayoutItemSettingsOpenBinding)bind(component, view, LayoutIds.layout_item_settings_open);
  }
}
