/*
 * Base type for the fragment_project layout binding: it holds final references to seventeen views
 * and the ProjectViewModel, and its static inflate and bind methods create or attach the concrete
 * binding for that layout. The implementing class fills the fields through the constructor and
 * sets the view model. The overloads without a component use DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import su.fentelin.paymaster.ui.projects.ProjectViewModel;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableLinearLayout;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

public abstract class FragmentProjectBinding extends ViewDataBinding {
  @NonNull
  public final SegmentedGroup segmentedGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SelectableLinearLayout selectableTopLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SegmentedTab segmentedTabStart;

  @NonNull
  public final View dividerView;

  @NonNull
  public final SelectableLinearLayout selectableBottomLayout;

  @NonNull
  public final SegmentedTab segmentedTabEnd;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final SelectableEditText selectableEditText;

  @NonNull
  public final LinearLayout bottomLinearLayout;

  @NonNull
  public final PMTextView titleTextView;

  /**
   * Written by the subclass in setViewModel and read there when bindings run or when two-way
   * changes are written back.
   */
  protected ProjectViewModel mViewModel;

  /**
   * Each view is assigned exactly once here; _localFieldCount tells the base class how many
   * observed slots the subclass uses.
   */
  protected FragmentProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SegmentedGroup segmentedGroup, RecyclerView recyclerView, FrameLayout frameLayout,
      SelectableLinearLayout selectableTopLayout, CardView cardView, SegmentedTab segmentedTabStart,
      View dividerView, SelectableLinearLayout selectableBottomLayout,
      SegmentedTab segmentedTabEnd, LinearLayout linearLayout, CoordinatorLayout coordinatorLayout,
      RecyclerView secondRecyclerView, EditText editText, FrameLayout containerLayout,
      SelectableEditText selectableEditText, LinearLayout bottomLinearLayout,
      PMTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.segmentedGroup = segmentedGroup;
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    this.selectableTopLayout = selectableTopLayout;
    this.cardView = cardView;
    this.segmentedTabStart = segmentedTabStart;
    this.dividerView = dividerView;
    this.selectableBottomLayout = selectableBottomLayout;
    this.segmentedTabEnd = segmentedTabEnd;
    this.linearLayout = linearLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.secondRecyclerView = secondRecyclerView;
    this.editText = editText;
    this.containerLayout = containerLayout;
    this.selectableEditText = selectableEditText;
    this.bottomLinearLayout = bottomLinearLayout;
    this.titleTextView = titleTextView;
  }

  /**
   * Implementations store the model, mark the layout dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable ProjectViewModel viewModel);

  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component so the call reaches the same inflateInternal path as the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fragment_project layout and returns its binding; attachToRoot works as it does
    // for LayoutInflater.
    return ViewDataBinding.<FragmentProjectBinding>inflateInternal(inflater, LayoutIds.fragment_project, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentProjectBinding>inflateInternal(inflater, LayoutIds.fragment_project, null, false, component);
  }

  public static FragmentProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProjectBinding bind(View view, Object component) {
    // Builds the binding for a view that is already inflated, looking it up by the
    // fragment_project layout id and casting it to this type.
    return (FragmentProjectBinding)bind(component, view, LayoutIds.fragment_project);
  }
}
