/*
 * Declares the row binding for a project-member access toggle: an icon view and a switch exposed
 * as public fields, plus the member name, access entry and callback that a subclass binds. Static
 * inflate overloads build the row from the list_item_member_project_access layout, and bind
 * overloads attach to an existing view. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the ones that take it.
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

import su.fentelin.paymaster.model.project.ProjectMemberAccess;
import su.fentelin.paymaster.ui.projects.ProjectMemberAdapter;

public abstract class ListItemMemberProjectAccessBinding extends ViewDataBinding {
  public final ImageView memberIcon;

  public final SwitchCompat accessSwitch;

  /**
   * Has no abstract setter here, unlike memberAccess and listener, so it is only set through a
   * subclass setter or setVariable.
   */
  protected String memberName;

  protected ProjectMemberAccess memberAccess;

  protected ProjectMemberAdapter.Callback listener;

  protected ListItemMemberProjectAccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView memberIcon, SwitchCompat accessSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memberIcon = memberIcon;
    this.accessSwitch = accessSwitch;
  }

  public abstract void setMemberAccess(ProjectMemberAccess memberAccess);

  public abstract void setListener(ProjectMemberAdapter.Callback listener);

  @NonNull
  public static ListItemMemberProjectAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding with the default component puts this overload and the four-argument form on the
    // same inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  @NonNull
  public static ListItemMemberProjectAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMemberProjectAccessBinding>inflateInternal(inflater, LayoutIds.list_item_member_project_access, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMemberProjectAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  @NonNull
  public static ListItemMemberProjectAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned row is not attached to any ViewGroup and
    // gets no parent layout params.
    return ViewDataBinding.<ListItemMemberProjectAccessBinding>inflateInternal(inflater, LayoutIds.list_item_member_project_access, null, false, component);
  }

  public static ListItemMemberProjectAccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemMemberProjectAccessBinding bind(View view, Object component) {
    // The cast expects a view laid out from list_item_member_project_access, since the binding is
    // resolved against that layout id.
    return (ListItemMemberProjectAccessBinding)bind(component, view, LayoutIds.list_item_member_project_access);
  }
}
