/*
 * Declares the binding for a member summary row: seven view fields covering the balance text and
 * label, an accounts container, collapse, expand and accounts icons, and the member name, plus the
 * list item and expanded flag held for a subclass. Setters for the item, the expanded flag and a
 * callback are left abstract. Static inflate overloads build the row from list_item_member_state,
 * filling in DataBindingUtil's default component when none is given, and bind overloads attach to
 * an existing view.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.accounts.Callbacks;

import su.fentelin.paymaster.model.family.MemberListItem;

public abstract class ListItemMemberStateBinding extends ViewDataBinding {
  public final TextView balanceView;

  public final TextView balanceLabel;

  public final LinearLayout accountsLayout;

  public final ImageView collapseIcon;

  public final ImageView expandIcon;

  public final ImageView accountsIcon;

  public final TextView memberNameView;

  protected MemberListItem item;

  /**
   * Boxed, so it holds null until a value is set.
   */
  protected Boolean expanded;

  protected ListItemMemberStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceView, TextView balanceLabel, LinearLayout accountsLayout,
      ImageView collapseIcon, ImageView expandIcon, ImageView accountsIcon,
      TextView memberNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceView = balanceView;
    this.balanceLabel = balanceLabel;
    this.accountsLayout = accountsLayout;
    this.collapseIcon = collapseIcon;
    this.expandIcon = expandIcon;
    this.accountsIcon = accountsIcon;
    this.memberNameView = memberNameView;
  }

  public abstract void setMemberListItem(MemberListItem item);

  public abstract void setExpanded(Boolean expanded);

  /**
   * No field backs this setter here, so whether the callback is kept is up to the subclass.
   */
  public abstract void setListener(Callbacks listener);

  @NonNull
  public static ListItemMemberStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  @NonNull
  public static ListItemMemberStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, LayoutInflater also adds the row to root.
    return ViewDataBinding.<ListItemMemberStateBinding>inflateInternal(inflater, LayoutIds.list_item_member_state, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMemberStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  @NonNull
  public static ListItemMemberStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is left unattached and gets no parent layout params.
    return ViewDataBinding.<ListItemMemberStateBinding>inflateInternal(inflater, LayoutIds.list_item_member_state, null, false, component);
  }

  public static ListItemMemberStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemMemberStateBinding bind(View view, Object component) {
    // The cast expects a view laid out from list_item_member_state.
    return (ListItemMemberStateBinding)bind(component, view, LayoutIds.list_item_member_state);
  }
}
