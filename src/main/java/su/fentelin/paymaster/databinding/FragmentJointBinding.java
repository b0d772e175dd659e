/*
 * Declares the views and factory methods for the joint layout: a floating action button, a
 * recycler list inside a swipe-refresh layout, and a MembersViewModel variable. Each inflate and
 * bind path ends in the library's inflateInternal or bind with LayoutIds.fragment_joint. They use
 * DataBindingUtil's default component unless a component is passed. Subclasses supply
 * setViewModel.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import app.members.ui.MembersViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentJointBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton actionButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  /**
   * Holds the view model for the subclass; nothing in this class reads it.
   */
  protected MembersViewModel mViewModel;

  /**
   * The three views are passed in already resolved and are fixed for the life of the binding.
   */
  protected FragmentJointBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldcount,
      com.google.android.material.floatingactionbutton.FloatingActionButton actionButton,
      androidx.recyclerview.widget.RecyclerView itemList,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldcount);
    this.actionButton = actionButton;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable MembersViewModel viewModel);

  @NonNull
  public static FragmentJointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the overload that takes one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; root supplies layout params
    // either way.
    return ViewDataBinding.<FragmentJointBinding>inflateInternal(inflater, LayoutIds.fragment_joint, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<FragmentJointBinding>inflateInternal(inflater, LayoutIds.fragment_joint, null, false, component);
  }

  public static FragmentJointBinding bind(@NonNull View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentJointBinding bindWithComponent(@NonNull android.view.View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view by layout id; a view from another layout fails at this cast.
    return (FragmentJointBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_joint);
  }
}
