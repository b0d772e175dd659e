/*
 * Declares the bindable title and subtitle strings of the intro list item layout and the static
 * entry points that create its binding. Each inflate overload ends in inflateInternal with
 * LayoutIds.intro_list_item, and the bind overloads cast the result of the base bind for the same
 * layout id. Overloads without a component use DataBindingUtil's default one, and subclasses
 * implement the two setters.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the intro list item layout.
 */
public abstract class IntroListItemBinding extends ViewDataBinding {
  @NonNull
  public static IntroListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IntroListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component arrives as a plain Object and is passed through unchanged together with root
    // and attachToRoot.
    return ViewDataBinding.<IntroListItemBinding>inflateInternal(inflater, LayoutIds.intro_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static IntroListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IntroListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<IntroListItemBinding>inflateInternal(inflater, LayoutIds.intro_list_item, null, false, component);
  }

  public static IntroListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  public static IntroListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from this layout, using the given component.
    return (IntroListItemBinding)bind(component, view, LayoutIds.intro_list_item);
  }

  /**
   * Written by setTitle in the implementing subclass and read when its bindings run.
   */
  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  /**
   * Subclasses pass the number of observable fields they track; the intro item implementation
   * passes zero.
   */
  protected IntroListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);
}
