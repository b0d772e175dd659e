/*
 * Declares the data-binding contract for the intro permission layout. It has two bindable
 * variables, an IntroViewModel and an IntroCallback, stored in protected fields that a concrete
 * subclass fills through the abstract setters. Every static inflate and bind overload resolves the
 * same layout resource. The overloads without a component argument pass DataBindingUtil's default
 * component, and the library supplies the concrete binding instance.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import app.target.IntroCallback;
import app.target.IntroViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutIntroPermissionBinding extends ViewDataBinding {
  protected IntroViewModel mViewModel;

  protected IntroCallback mHandler;

  /**
   * _localFieldCount is the number of observable slots the subclass may register for change
   * tracking.
   */
  protected LayoutIntroPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable IntroViewModel viewModel);

  public abstract void setHandler(@Nullable IntroCallback handler);

  @NonNull
  public static LayoutIntroPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIntroPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates with the given root and attachToRoot itself, unlike the view-binding
    // classes here, which attach manually.
    return ViewDataBinding.<LayoutIntroPermissionBinding>inflateInternal(inflater, LayoutIds.layout_intro_permission, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIntroPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIntroPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutIntroPermissionBinding>inflateInternal(inflater, LayoutIds.layout_intro_permission, null, false, component);
  }

  public static LayoutIntroPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutIntroPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding result to this layout's type.
    return (LayoutIntroPermissionBinding)bind(component, view, LayoutIds.layout_intro_permission);
  }
}
