/*
 * Declares the views and bound variables of a budget row and builds instances from layout
 * listItemBudget, either by inflating it or by binding a view that is already inflated. The
 * concrete subclass that inflateInternal and bind return for that layout id implements setBudget
 * and setClickHandler, which push a BudgetItem and a callback into these views. getBudget and
 * getClickHandler return whatever the subclass has stored in mBudget and mClickHandler.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import budget.BudgetItem;

import budget.list.BudgetAdapter;

import su.fentelin.paymaster.widget.PMTextView;

public abstract class ListItemBudgetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final PMTextView titleText;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final PMTextView subtitleText;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView valueText;

  /**
   * Protected so the subclass can store and read the callback during binding; getClickHandler
   * exposes it.
   */
  protected BudgetAdapter.BudgetCallback mClickHandler;

  /**
   * The budget item whose values the subclass binds into the row's views.
   */
  protected BudgetItem mBudget;

  protected ListItemBudgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, ConstraintLayout contentLayout, ImageButton editButton,
      PMTextView titleText, ImageButton deleteButton, ImageButton actionButton,
      TextView amountText, ImageView iconView, ImageView statusIcon, PMTextView subtitleText,
      ImageButton menuButton, ImageView arrowIcon, TextView valueText) {
    // Stores each view passed in; the base class keeps the root and the count of observable fields
    // the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.editButton = editButton;
    this.titleText = titleText;
    this.deleteButton = deleteButton;
    this.actionButton = actionButton;
    this.amountText = amountText;
    this.iconView = iconView;
    this.statusIcon = statusIcon;
    this.subtitleText = subtitleText;
    this.menuButton = menuButton;
    this.arrowIcon = arrowIcon;
    this.valueText = valueText;
  }

  public abstract void setClickHandler(@Nullable BudgetAdapter.BudgetCallback clickHandler);

  @Nullable
  public BudgetAdapter.BudgetCallback getClickHandler() {
    return mClickHandler;
  }

  @Nullable
  public BudgetItem getBudget() {
    return mBudget;
  }

  public abstract void setBudget(@Nullable BudgetItem budget);

  @NonNull
  public static ListItemBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent set for the app, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates listItemBudget and returns the binding for that layout, attaching
    // to root only when attachToRoot is true.
    return ViewDataBinding.<ListItemBudgetBinding>inflateInternal(inflater, LayoutIds.listItemBudget, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the row gets no parent layout params and is not attached.
    return ViewDataBinding.<ListItemBudgetBinding>inflateInternal(inflater, LayoutIds.listItemBudget, null, false, component);
  }

  public static ListItemBudgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemBudgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from listItemBudget, because bind looks up the
    // binding by that layout id.
    return (ListItemBudgetBinding)bind(component, view, LayoutIds.listItemBudget);
  }
}
