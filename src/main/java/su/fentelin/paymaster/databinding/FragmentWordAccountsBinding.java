/*
 * Declares the abstract data-binding type for the word-accounts layout. It holds the FAB list, the
 * RecyclerView and the view-model variable. Its inflate and bind overloads all resolve to
 * ViewDataBinding helpers with this layout's id, using DataBindingUtil's default component when
 * none is given. A subclass supplies setViewModel and the binding logic.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import accounts.WordAccountsViewModel;

import su.fentelin.paymaster.widget.fab.FABList;

public abstract class FragmentWordAccountsBinding extends ViewDataBinding {
  @NonNull
  public final FABList fabList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written by the subclass's setViewModel and read when the bindings are executed.
   */
  protected WordAccountsViewModel viewModel;

  protected FragmentWordAccountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FABList fabList, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabList = fabList;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable WordAccountsViewModel viewModel);

  @NonNull
  public static FragmentWordAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Both short inflate overloads forward to the component-taking versions with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWordAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type.
    return ViewDataBinding.<FragmentWordAccountsBinding>inflateInternal(inflater, LayoutIds.fragmentWordAccounts, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWordAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWordAccountsBinding>inflateInternal(inflater, LayoutIds.fragmentWordAccounts, null, false, component);
  }

  public static FragmentWordAccountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWordAccountsBinding bind(View view, Object component) {
    // Looks up the binding for this layout id on an already inflated view and casts it to this
    // type.
    return (FragmentWordAccountsBinding)ViewDataBinding.bind(component, view, LayoutIds.fragmentWordAccounts);
  }
}
