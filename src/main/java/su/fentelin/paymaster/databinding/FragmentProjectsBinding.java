/*
 * Base type for the fragment_projects layout binding: it holds final references to the FAB list,
 * the temporary FAB view and the recycler view, plus the ProjectsViewModel that the implementing
 * class binds. The static inflate and bind methods create or attach the concrete binding by layout
 * id, and the overloads without a component use DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import ui.projects.ProjectsViewModel;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import su.fentelin.paymaster.widget.TemporaryFabView;
import su.fentelin.paymaster.widget.fab.FABList;

public abstract class FragmentProjectsBinding extends ViewDataBinding {
  @NonNull
  public final FABList fabList;

  @NonNull
  public final TemporaryFabView temporaryFabView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set only through the subclass's setViewModel.
   */
  protected ProjectsViewModel mViewModel;

  /**
   * The three views are assigned once; _localFieldCount is the number of observed slots the
   * subclass uses.
   */
  protected FragmentProjectsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FABList fabList, TemporaryFabView temporaryFabView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabList = fabList;
    this.temporaryFabView = temporaryFabView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ProjectsViewModel viewModel);

  @NonNull
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_projects and returns its binding; attachToRoot works as it does for
    // LayoutInflater.
    return ViewDataBinding.<FragmentProjectsBinding>inflateInternal(inflater, LayoutIds.fragment_projects, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<FragmentProjectsBinding>inflateInternal(inflater, LayoutIds.fragment_projects, null, false, component);
  }

  public static FragmentProjectsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProjectsBinding bind(View view, Object component) {
    // Builds the binding for an already-inflated view by the fragment_projects layout id and casts
    // it to this type.
    return (FragmentProjectsBinding)bind(component, view, LayoutIds.fragment_projects);
  }
}
