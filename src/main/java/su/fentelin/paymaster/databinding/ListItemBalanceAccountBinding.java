/*
 * Declares the views and bound variables of the balance-account row and builds instances from
 * layout listItemBalanceAccount. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated. The
 * concrete subclass implements the setters that push an account and a click handler into the row.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.ui.balance.BalanceAccountsAdapter;

import su.fentelin.paymaster.model.BalanceAccount;
import su.fentelin.paymaster.widget.PMTextView;

public abstract class ListItemBalanceAccountBinding extends ViewDataBinding {
  @NonNull
  public final PMTextView balanceText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final PMTextView titleText;

  /**
   * The subclass passes mAccount to this handler on each row click.
   */
  protected BalanceAccountsAdapter.BalanceCallback mClickHandler;

  /**
   * Source of the title, balance, icon and background that the subclass binds.
   */
  protected BalanceAccount mAccount;

  protected ListItemBalanceAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PMTextView balanceText, ImageView iconView, PMTextView titleText) {
    // _localFieldCount tells the base class how many observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  public abstract void setClickHandler(@Nullable BalanceAccountsAdapter.BalanceCallback clickHandler);

  public abstract void setAccount(@Nullable BalanceAccount account);

  @NonNull
  public static ListItemBalanceAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set for the app, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBalanceAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemBalanceAccountBinding>inflateInternal(inflater, LayoutIds.listItemBalanceAccount, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBalanceAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBalanceAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemBalanceAccountBinding>inflateInternal(inflater, LayoutIds.listItemBalanceAccount, null, false, component);
  }

  public static ListItemBalanceAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemBalanceAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from listItemBalanceAccount, because bind
    // looks up the binding class by that layout id.
    return (ListItemBalanceAccountBinding)bind(component, view, LayoutIds.listItemBalanceAccount);
  }
}
