/*
 * Declares the views and variables of a member budget-access row for androidx data binding. The
 * variables are the access entry shown, the member id used when asking about access, and the
 * listener told about access changes. The three setters are abstract: callers set data through
 * this type while the subclass flags and rebinds. The static inflate and bind overloads fall back
 * to DataBindingUtil's default component when none is given.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import budget.MemberBudgetAccessList;

import su.fentelin.paymaster.model.budget.MemberBudgetAccess;

public abstract class ListItemMemberBudgetAccessBinding extends ViewDataBinding {
  /**
   * The layout's top view, filled by the subclass from slot 0 of the bindings array.
   */
  public final FrameLayout root;

  public final ImageView icon;

  public final SwitchCompat accessSwitch;

  protected MemberBudgetAccess mMemberBudgetAccess;

  /**
   * Passed to MemberBudgetAccess.isHasAccess in the subclass, both for the switch's checked state
   * and on click.
   */
  protected String mMemberId;

  /**
   * Read only when the switch is clicked, to ask for an access change.
   */
  protected MemberBudgetAccessList.AccessChangeListener mListener;

  protected ListItemMemberBudgetAccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout root, ImageView icon, SwitchCompat accessSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.accessSwitch = accessSwitch;
  }

  /**
   * The subclass stores the value, ORs its dirty bit and requests a rebind.
   */
  public abstract void setMemberBudgetAccess(MemberBudgetAccess memberBudgetAccess);

  public abstract void setMemberId(String memberId);

  public abstract void setListener(MemberBudgetAccessList.AccessChangeListener listener);

  @NonNull
  public static ListItemMemberBudgetAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMemberBudgetAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, attaching to parent only when
    // attachToParent is true.
    return ViewDataBinding.<ListItemMemberBudgetAccessBinding>inflateInternal(inflater, LayoutIds.list_item_member_budget_access, parent, attachToParent, component);
  }

  @NonNull
  public static ListItemMemberBudgetAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMemberBudgetAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMemberBudgetAccessBinding>inflateInternal(inflater, LayoutIds.list_item_member_budget_access, null, false, component);
  }

  public static ListItemMemberBudgetAccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemMemberBudgetAccessBinding bind(View view,
      Object component) {
    return (ListItemMemberBudgetAccessBinding)bind(component, view, LayoutIds.list_item_member_budget_access);
  }
}
