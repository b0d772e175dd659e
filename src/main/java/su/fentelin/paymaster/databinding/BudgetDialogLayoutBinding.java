/*
 * Declares the view fields and factory methods for the budget_dialog_layout data-binding layout.
 * Two variables are held, a Transaction and a BudgetExpenses, but only the transaction setter is
 * declared here. The budget setter exists on the concrete subclass and is reached through
 * setVariable or a cast to that subclass. Inflate and bind overloads delegate to the data-binding
 * runtime with this layout's ID and use the default component when none is given.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import su.fentelin.paymaster.model.BudgetExpenses;
import su.fentelin.paymaster.model.Transaction;

public abstract class BudgetDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button actionButton;

  /**
   * Last value given to setTransaction; the subclass hands it to the included transaction row when
   * it binds.
   */
  protected Transaction mTransaction;

  /**
   * Written by the subclass's setBudgetExpenses; no abstract setter for it exists on this type.
   */
  protected BudgetExpenses mBudgetExpenses;

  protected BudgetDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  public abstract void setTransaction(@Nullable Transaction transaction);

  @NonNull
  public static BudgetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BudgetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BudgetDialogLayoutBinding>inflateInternal(inflater, LayoutIds.budget_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BudgetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BudgetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BudgetDialogLayoutBinding>inflateInternal(inflater, LayoutIds.budget_dialog_layout, null, false, component);
  }

  public static BudgetDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BudgetDialogLayoutBinding bind(View view, Object component) {
    // The layout ID tells the runtime which binding to build; the cast assumes it matches this
    // type.
    return (BudgetDialogLayoutBinding)ViewDataBinding.bind(component, view, LayoutIds.budget_dialog_layout);
  }
}
