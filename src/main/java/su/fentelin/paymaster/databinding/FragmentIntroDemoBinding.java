/*
 * Abstract data-binding class for the intro demo layout, exposing four views and a
 * SettingsViewModel2 slot. The inflate overloads all go through ViewDataBinding.inflateInternal
 * with LayoutIds.fragment_intro_demo. The bind overloads go through ViewDataBinding.bind with the
 * same layout id, which lets the data-binding library choose the concrete binding for this layout.
 * Callers without a component get DataBindingUtil.getDefaultComponent().
 */
package su.fentelin.paymaster.databinding;

import app.settings.SettingsViewModel2;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIntroDemoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout containerTwo;

  @NonNull
  public final TextView subtitleText;

  /**
   * The first three values go unchanged to ViewDataBinding. _localFieldCount is how many
   * observable fields the binding tracks.
   */
  protected FragmentIntroDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerOne, TextView titleText, LinearLayout containerTwo,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerOne = containerOne;
    this.titleText = titleText;
    this.containerTwo = containerTwo;
    this.subtitleText = subtitleText;
  }

  /**
   * This class has no setter for it. Subclasses assign it, for example through setVariable.
   */
  protected SettingsViewModel2 viewModel;

  @NonNull
  public static FragmentIntroDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIntroDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, using the default component in place of an explicit one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIntroDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Marked deprecated because it takes the component explicitly. When attachToParent is true,
    // the inflated root is added to parent.
    return ViewDataBinding.<FragmentIntroDemoBinding>inflateInternal(inflater, LayoutIds.fragment_intro_demo, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentIntroDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIntroDemoBinding>inflateInternal(inflater, LayoutIds.fragment_intro_demo, null, false, component);
  }

  public static FragmentIntroDemoBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentIntroDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type. The view should be the root of the fragment_intro_demo
    // layout, because that id selects the binding.
    return (FragmentIntroDemoBinding)bind(component, view, LayoutIds.fragment_intro_demo);
  }
}
