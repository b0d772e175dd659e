/*
 * Declares the typed view holder for the blacklist screen, exposing its floating action list and
 * recycler view along with a WordsViewModel slot. The static inflate and bind overloads all
 * resolve to LayoutIds.fragment_blacklist through ViewDataBinding.inflateInternal or bind,
 * producing the concrete subclass that implements setViewModel.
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

import ui.messages.blacklist.WordsViewModel;

import su.fentelin.paymaster.widget.fab.FABList;

public abstract class FragmentBlacklistBinding extends ViewDataBinding {
  @NonNull
  public final FABList fabList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is null until setViewModel runs. With no model set, the action list is hidden and clicks
   * do nothing.
   */
  protected WordsViewModel mViewModel;

  protected FragmentBlacklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FABList fabList, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabList = fabList;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind, so visibility is
   * re-evaluated.
   */
  public abstract void setViewModel(@Nullable WordsViewModel viewModel);

  @NonNull
  public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<FragmentBlacklistBinding>inflateInternal(inflater, LayoutIds.fragment_blacklist, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBlacklistBinding>inflateInternal(inflater, LayoutIds.fragment_blacklist, null, false, component);
  }

  public static FragmentBlacklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBlacklistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from the blacklist layout.
    return (FragmentBlacklistBinding)bind(component, view, LayoutIds.fragment_blacklist);
  }
}
