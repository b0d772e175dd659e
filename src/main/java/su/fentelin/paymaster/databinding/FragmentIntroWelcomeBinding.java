/*
 * Declares the view fields and factory methods for the welcome layout: two included list-item
 * bindings, a content layout and the settings view model. Every inflate and bind path ends in the
 * library's inflateInternal or bind with LayoutIds.fragment_intro_welcome. They take
 * DataBindingUtil's default component unless a component is passed. Subclasses supply
 * setViewModel.
 */
package su.fentelin.paymaster.databinding;

import app.settings.SettingsViewModel2;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIntroWelcomeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final su.fentelin.paymaster.databinding.IntroListItemBinding introItemOne;

  @NonNull
  public final su.fentelin.paymaster.databinding.IntroListItemBinding introItemTwo;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  /**
   * The view model is held here for the subclass to read when it binds.
   */
  protected SettingsViewModel2 mViewModel;

  /**
   * The child bindings and the layout are passed in already resolved and are fixed for the life of
   * the binding.
   */
  protected FragmentIntroWelcomeBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldcount, su.fentelin.paymaster.databinding.IntroListItemBinding introItemOne,
      su.fentelin.paymaster.databinding.IntroListItemBinding introItemTwo,
      android.widget.LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldcount);
    this.introItemOne = introItemOne;
    this.introItemTwo = introItemTwo;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel2 viewModel);

  @NonNull
  public static FragmentIntroWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, then delegates to the overload that takes a
    // component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; root supplies layout params
    // either way.
    return ViewDataBinding.<FragmentIntroWelcomeBinding>inflateInternal(inflater, LayoutIds.fragment_intro_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntroWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<FragmentIntroWelcomeBinding>inflateInternal(inflater, LayoutIds.fragment_intro_welcome, null, false, component);
  }

  public static FragmentIntroWelcomeBinding bind(@NonNull View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentIntroWelcomeBinding bindWithComponent(
      @NonNull android.view.View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view by layout id and casts the result; a view from another layout fails
    // at the cast.
    return (FragmentIntroWelcomeBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_intro_welcome);
  }
}
