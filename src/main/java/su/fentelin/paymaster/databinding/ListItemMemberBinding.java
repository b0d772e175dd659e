/*
 * Declares the typed view fields and the member variable for the list_item_member layout, with
 * static entry points that inflate or bind it through androidx data binding. Overloads without a
 * component fill in DataBindingUtil's default component and delegate to those that take one. The
 * subclass ListItemMemberBindingImpl does the actual binding work.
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

import su.fentelin.paymaster.model.family.Member;

public abstract class ListItemMemberBinding extends ViewDataBinding {
  public final LinearLayout layout;

  public final ImageView icon;

  public final TextView name;

  /**
   * The member shown by this row; the subclass's setter stores it here and flags it for the next
   * rebind.
   */
  protected Member mMember;

  protected ListItemMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  public static ListItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, attaching to parent only when
    // attachToParent is true.
    return ViewDataBinding.<ListItemMemberBinding>inflateInternal(inflater, LayoutIds.list_item_member, parent, attachToParent, component);
  }

  @NonNull
  public static ListItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMemberBinding>inflateInternal(inflater, LayoutIds.list_item_member, null, false, component);
  }

  public static ListItemMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemMemberBinding bind(View view, Object component) {
    // The cast expects the view to come from list_item_member.
    return (ListItemMemberBinding)bind(component, view, LayoutIds.list_item_member);
  }
}
