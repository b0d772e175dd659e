/*
 * Declares the member list item binding. It holds the bindable Member and its
 * MemberActions.ListCallback, plus ten views as public final fields that the subclass constructor
 * supplies once. The static inflate overloads end in inflateInternal with LayoutIds.item_member,
 * and the bind overloads bind a view of that layout that is already inflated. Overloads without a
 * component use DataBindingUtil's default, and subclasses implement setMember and setListener,
 * which decide when the views refresh.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import app.members.ui.MemberActions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.family.Member;
import su.fentelin.paymaster.widget.PMTextView;

/**
 * The member list item view.
 */
public abstract class ItemMemberBinding extends ViewDataBinding {
  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component arrives as a plain Object and is handed on unchanged with root and
    // attachToRoot.
    return ViewDataBinding.<ItemMemberBinding>inflateInternal(inflater, LayoutIds.item_member, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, so the caller places the returned root view.
    return ViewDataBinding.<ItemMemberBinding>inflateInternal(inflater, LayoutIds.item_member, null, false, component);
  }

  public static ItemMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  public static ItemMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of the member item layout with the given component.
    return (ItemMemberBinding)bind(component, view, LayoutIds.item_member);
  }

  /**
   * Read by the implementing subclass both when it binds data and when it dispatches a click.
   */
  @Bindable
  protected Member member;

  /**
   * Target for item clicks; in the shown subclass a null listener makes every click do nothing.
   */
  @Bindable
  protected MemberActions.ListCallback listener;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PMTextView nameText;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView avatarView;

  /**
   * In the shown subclass this is slot 0 of the bindings array, that is, the layout's root view.
   */
  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final ImageButton selectButton;

  @NonNull
  public final ImageButton menuButton;

  /**
   * The ten views arrive in this parameter order from the subclass, which fills them from its
   * bindings array; nothing here checks them for null.
   */
  protected ItemMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageButton editButton, ImageButton shareButton, ImageView icon,
      PMTextView nameText, ImageButton deleteButton, ImageView avatarView, FrameLayout photoFrame,
      ImageButton selectButton, ImageButton menuButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.editButton = editButton;
    this.shareButton = shareButton;
    this.icon = icon;
    this.nameText = nameText;
    this.deleteButton = deleteButton;
    this.avatarView = avatarView;
    this.photoFrame = photoFrame;
    this.selectButton = selectButton;
    this.menuButton = menuButton;
  }

  public abstract void setMember(@Nullable Member member);

  public abstract void setListener(@Nullable MemberActions.ListCallback listener);
}
