/*
 * Declares the views and bound variables of one transaction divider row, with static factories
 * that build it from layout list_item_divider_transaction. Each overload without a component
 * argument forwards to its component-taking twin using DataBindingUtil.getDefaultComponent(), and
 * bind casts the binding found for the view to this type. A subclass implements the abstract
 * setters and moves the fields into the views.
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

import ui.transactions.TransactionListAdapter;

import su.fentelin.paymaster.model.transaction.TransactionItem;

public abstract class ListItemDividerTransactionBinding extends ViewDataBinding {
  public final ImageView accountIcon;

  public final TextView amountText;

  public final ImageView categoryIcon;

  public final FrameLayout containerLayout;

  public final ImageButton deleteButton;

  public final ImageButton editButton;

  public final RelativeLayout itemLayout;

  public final ImageView leadingIcon;

  public final ImageButton moreButton;

  public final ImageView statusIcon;

  public final TextView subtitleText;

  public final ImageView typeIcon;

  public final TextView titleText;

  /**
   * Stored by setHandler in a subclass; this class itself never reads it.
   */
  protected TransactionListAdapter.DividerCallback mHandler;

  /**
   * The show flags are boxed Booleans, so each can be null as well as true or false, and a
   * subclass has to handle null as a third state.
   */
  protected Boolean mShowIncome;

  protected Boolean mShowExpense;

  protected Boolean mShowDate;

  protected Boolean mShowAccount;

  protected TransactionItem mTransaction;

  /**
   * Thirteen views arrive in this parameter order, which differs from the field order; a subclass
   * passing its slot array must follow the parameter order.
   */
  protected ListItemDividerTransactionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, ImageView leadingIcon, RelativeLayout itemLayout,
      TextView subtitleText, ImageButton deleteButton, ImageButton editButton,
      ImageView accountIcon, ImageView categoryIcon, ImageView typeIcon, TextView amountText,
      ImageButton moreButton, ImageView statusIcon, FrameLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.leadingIcon = leadingIcon;
    this.itemLayout = itemLayout;
    this.subtitleText = subtitleText;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.accountIcon = accountIcon;
    this.categoryIcon = categoryIcon;
    this.typeIcon = typeIcon;
    this.amountText = amountText;
    this.moreButton = moreButton;
    this.statusIcon = statusIcon;
    this.containerLayout = containerLayout;
  }

  public abstract void setHandler(TransactionListAdapter.DividerCallback Handler);

  public abstract void setShowIncome(Boolean ShowIncome);

  public abstract void setShowExpense(Boolean ShowExpense);

  public abstract void setShowDate(Boolean ShowDate);

  /**
   * Implementations record the transaction so a later rebind can read its values.
   */
  public abstract void setTransaction(TransactionItem Transaction);

  @NonNull
  public static ListItemDividerTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the inflated root to parent; false uses parent only for layout
    // parameters, and the caller attaches the root itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDividerTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemDividerTransactionBinding>inflateInternal(inflater, LayoutIds.list_item_divider_transaction, parent, attachToParent, component);
  }

  @NonNull
  public static ListItemDividerTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's own root layout attributes are not applied until the
    // root is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDividerTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemDividerTransactionBinding>inflateInternal(inflater, LayoutIds.list_item_divider_transaction, null, false, component);
  }

  public static ListItemDividerTransactionBinding bind(@NonNull View view) {
    // Takes a view already inflated from this layout and returns its binding using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemDividerTransactionBinding bind(View view, Object component) {
    return (ListItemDividerTransactionBinding) ViewDataBinding.bind(component, view, LayoutIds.list_item_divider_transaction);
  }
}
