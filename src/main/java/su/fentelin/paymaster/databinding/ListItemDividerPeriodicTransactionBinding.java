/*
 * Declares the views and bound variables of one periodic-transaction divider row, plus static
 * factories that build it from layout list_item_divider_periodic_transaction. Each inflate or bind
 * overload without a component argument forwards to its component-taking twin with
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the variable setters and the logic
 * that moves values into the views.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.PeriodicTransaction;

import ui.periodictransaction.TransactionItemCallbacks;

public abstract class ListItemDividerPeriodicTransactionBinding extends ViewDataBinding {
  public final TextView nameText;

  public final FrameLayout container;

  public final RelativeLayout itemLayout;

  public final ImageButton deleteButton;

  public final ImageButton editButton;

  public final ImageView expandedIcon;

  public final ImageView itemIcon;

  public final ImageView collapsedIcon;

  public final TextView amountText;

  public final ImageButton moreButton;

  public final ImageView statusIcon;

  /**
   * Written only through setHandler in a subclass; the concrete binding reads it when a click or
   * long click arrives.
   */
  protected TransactionItemCallbacks.TransactionItemCallback mHandler;

  protected PeriodicTransaction mTransaction;

  /**
   * Views arrive in this parameter order, not field order, so a subclass must pass them
   * accordingly; _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected ListItemDividerPeriodicTransactionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, FrameLayout container, RelativeLayout itemLayout,
      ImageButton deleteButton, ImageButton editButton, ImageView expandedIcon,
      ImageView itemIcon, ImageView collapsedIcon, TextView amountText,
      ImageButton moreButton, ImageView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.container = container;
    this.itemLayout = itemLayout;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.expandedIcon = expandedIcon;
    this.itemIcon = itemIcon;
    this.collapsedIcon = collapsedIcon;
    this.amountText = amountText;
    this.moreButton = moreButton;
    this.statusIcon = statusIcon;
  }

  /**
   * Implementations store the handler; the concrete binding uses it only when a click or long
   * click fires, not while binding views.
   */
  public abstract void setHandler(TransactionItemCallbacks.TransactionItemCallback Handler);

  /**
   * In the concrete binding, a new transaction marks a dirty bit so the next rebind refreshes
   * name, amount and icons.
   */
  public abstract void setTransaction(PeriodicTransaction Transaction);

  @NonNull
  public static ListItemDividerPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent; with false, parent only
    // supplies layout parameters and the caller attaches the root itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDividerPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemDividerPeriodicTransactionBinding>inflateInternal(inflater, LayoutIds.list_item_divider_periodic_transaction, parent, attachToParent, component);
  }

  @NonNull
  public static ListItemDividerPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout's own root layout attributes are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDividerPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemDividerPeriodicTransactionBinding>inflateInternal(inflater, LayoutIds.list_item_divider_periodic_transaction, null, false, component);
  }

  public static ListItemDividerPeriodicTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemDividerPeriodicTransactionBinding bind(View view, Object component) {
    // Looks the binding up for this view by this layout id and casts the result to this type.
    return (ListItemDividerPeriodicTransactionBinding) ViewDataBinding.bind(component, view, LayoutIds.list_item_divider_periodic_transaction);
  }
}
