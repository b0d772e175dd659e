/*
 * Abstract data-binding class for the intro help layout. It exposes a header TextView and three
 * ListItemIntoHelpBinding objects for the included list items, and declares no variables. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with LayoutIds.fragment_intro_help, and
 * each bind overload ends in ViewDataBinding.bind with that id. The two-argument and
 * three-argument forms fill in DataBindingUtil.getDefaultComponent().
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIntroHelpBinding extends ViewDataBinding {
  /**
   * These are bindings of the included item layouts, not plain views. Use their own fields to
   * reach the item's views.
   */
  @NonNull
  public final ListItemIntoHelpBinding itemOne;

  @NonNull
  public final ListItemIntoHelpBinding itemTwo;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ListItemIntoHelpBinding itemThree;

  /**
   * Receives the three item bindings already resolved by the subclass, along with the header view.
   */
  protected FragmentIntroHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemIntoHelpBinding itemOne, ListItemIntoHelpBinding itemTwo, TextView headerText,
      ListItemIntoHelpBinding itemThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.headerText = headerText;
    this.itemThree = itemThree;
  }

  @NonNull
  public static FragmentIntroHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIntroHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the deprecated four-argument form with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIntroHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id passed here also determines which concrete binding class inflateInternal
    // returns.
    return ViewDataBinding.<FragmentIntroHelpBinding>inflateInternal(inflater, LayoutIds.fragment_intro_help, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentIntroHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as above with a null parent and attachToParent false, so the root stays detached.
    return ViewDataBinding.<FragmentIntroHelpBinding>inflateInternal(inflater, LayoutIds.fragment_intro_help, null, false, component);
  }

  public static FragmentIntroHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentIntroHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding that ViewDataBinding.bind returns for fragment_intro_help.
    return (FragmentIntroHelpBinding)bind(component, view, LayoutIds.fragment_intro_help);
  }
}
