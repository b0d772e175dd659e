/*
 * Declares the views of the add/edit number layout and holds a SenderViewModel, leaving
 * setViewModel and the binding work to a subclass. Static factories go through ViewDataBinding
 * with the fragment_add_edit_number layout id. Overloads without a component use DataBindingUtil's
 * default component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.number.model.SenderViewModel;

import su.fentelin.paymaster.widget.SelectableEditText;

public abstract class FragmentAddEditNumberBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final SelectableEditText amountInput;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read by the subclass during bindings; it stays null until setViewModel runs.
   */
  protected SenderViewModel mViewModel;

  /**
   * The parameters come in a different order from the fields, so callers must match them by
   * position. _localFieldCount sizes the observer slots in the base class.
   */
  protected FragmentAddEditNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, RecyclerView recyclerView, CoordinatorLayout coordinator,
      SelectableEditText amountInput, LinearLayout inputContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.coordinator = coordinator;
    this.amountInput = amountInput;
    this.inputContainer = inputContainer;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable SenderViewModel viewModel);

  @NonNull
  public static FragmentAddEditNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddEditNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation and binding creation to ViewDataBinding with this layout id.
    return ViewDataBinding.<FragmentAddEditNumberBinding>inflateInternal(inflater, LayoutIds.fragment_add_edit_number, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddEditNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddEditNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentAddEditNumberBinding>inflateInternal(inflater, LayoutIds.fragment_add_edit_number, null, false, component);
  }

  public static FragmentAddEditNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddEditNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a fragment_add_edit_number layout; the base result is cast to this type.
    return (FragmentAddEditNumberBinding)bind(component, view, LayoutIds.fragment_add_edit_number);
  }
}
