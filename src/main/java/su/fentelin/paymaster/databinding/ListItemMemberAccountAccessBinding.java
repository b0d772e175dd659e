/*
 * Abstract data binding for the member account access row. It exposes the row's icon and access
 * switch plus two variables, a MemberAccountAccess and a listener, whose setters a subclass
 * implements. Every static inflate and bind overload goes through ViewDataBinding with this row's
 * layout id. The shorter forms fill in DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import members.MemberAccessHandler;

import su.fentelin.paymaster.model.account.MemberAccountAccess;

public abstract class ListItemMemberAccountAccessBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final SwitchCompat accessSwitch;

  /**
   * Set through setMemberAccess and read by the subclass both when it rebinds and when the switch
   * changes.
   */
  protected MemberAccountAccess mMemberAccess;

  protected MemberAccessHandler.MemberAccessListener mListener;

  protected ListItemMemberAccountAccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, SwitchCompat accessSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.accessSwitch = accessSwitch;
  }

  public abstract void setMemberAccess(MemberAccountAccess memberAccess);

  public abstract void setListener(MemberAccessHandler.MemberAccessListener listener);

  @NonNull
  public static ListItemMemberAccountAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit binding component; the other inflate forms end up here or in the
   * parentless variant below.
   */
  @Deprecated
  @NonNull
  public static ListItemMemberAccountAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMemberAccountAccessBinding>inflateInternal(inflater, LayoutIds.list_item_member_account_access, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMemberAccountAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMemberAccountAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is inflated detached and gets no layout params from a parent.
    return ViewDataBinding.<ListItemMemberAccountAccessBinding>inflateInternal(inflater, LayoutIds.list_item_member_account_access, null, false, component);
  }

  public static ListItemMemberAccountAccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemMemberAccountAccessBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from this layout, so that ViewDataBinding.bind
    // returns an instance of this type.
    return (ListItemMemberAccountAccessBinding)bind(component, view, LayoutIds.list_item_member_account_access);
  }
}
