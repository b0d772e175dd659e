/*
 * Abstract data binding for the new-category layout. It holds the layout's child views as final
 * fields and a bindable CategoryViewModel. Every inflate and bind overload goes through
 * ViewDataBinding, which uses the app's mapper to pick the concrete class from the layout id and
 * the root tag. That concrete class supplies setViewModel.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

import viewmodel.CategoryViewModel;

import su.fentelin.paymaster.widget.PMSwitch;
import su.fentelin.paymaster.widget.SelectableEditText;

public abstract class ActivityNewCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SelectableEditText editText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final PMSwitch switchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Protected so the concrete subclass can store the value passed to setViewModel; it may be null.
   */
  @Bindable
  protected CategoryViewModel viewModel;

  protected ActivityNewCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SelectableEditText editText, CoordinatorLayout coordinatorLayout,
      PMSwitch switchView, Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.editText = editText;
    this.coordinatorLayout = coordinatorLayout;
    this.switchView = switchView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityNewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component fill in the default from DataBindingUtil and delegate to
    // the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the new-category layout and returns the binding the mapper builds
    // for it, which the mapper in util makes an ActivityNewCategoryBindingImpl.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.activityNewCategory, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and nothing attached.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.activityNewCategory, null, false, component);
  }

  public static ActivityNewCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the mapper; a root tagged for a different layout throws
    // IllegalArgumentException there, and the cast narrows the result to this type.
    return (ActivityNewCategoryBinding)bind(component, view, LayoutIds.activityNewCategory);
  }

  public abstract void setViewModel(@Nullable CategoryViewModel viewModel);
}
