/*
 * Declares the typed root view and the view-model slot for the period-summary layout, and offers
 * static factories that inflate or bind that layout through the data-binding machinery. A subclass
 * supplies setViewModel and the binding logic; callers need only these factories and the abstract
 * setter.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.form.PeriodicTransactionViewModel;

public abstract class LayoutPeriodicTransactionPeriodBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Holds the model the subclass binds from; the subclass's setViewModel writes it.
   */
  protected PeriodicTransactionViewModel viewModel;

  protected LayoutPeriodicTransactionPeriodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * The implementation stores the model and schedules a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable PeriodicTransactionViewModel viewModel);

  @NonNull
  public static LayoutPeriodicTransactionPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPeriodicTransactionPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates LayoutIds.layoutPeriodicTransactionPeriod and returns its binding;
    // attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<LayoutPeriodicTransactionPeriodBinding>inflateInternal(inflater, LayoutIds.layoutPeriodicTransactionPeriod, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPeriodicTransactionPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPeriodicTransactionPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a detached view.
    return ViewDataBinding.<LayoutPeriodicTransactionPeriodBinding>inflateInternal(inflater, LayoutIds.layoutPeriodicTransactionPeriod, null, false, component);
  }

  public static LayoutPeriodicTransactionPeriodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPeriodicTransactionPeriodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view comes from this layout.
    return (LayoutPeriodicTransactionPeriodBinding) bind(component, view, LayoutIds.layoutPeriodicTransactionPeriod);
  }
}
