/*
 * Declares the typed binding for a synced account row. It exposes the row's two frame layouts, an
 * arrow image, edit, delete and more buttons, and the binding of an included member account
 * layout. It also holds the selected flag, the sync member account and the presenter that a
 * subclass binds. The static inflate and bind overloads resolve to listItemSyncAccount, using
 * either the given component or the default one from DataBindingUtil.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.accounts.Presenter;

import su.fentelin.paymaster.model.SyncMemberAccount;

public abstract class ListItemSyncAccountBinding extends ViewDataBinding {
  /**
   * Boxed so that the flag can be null as well as true or false; it is passed on unchanged to
   * nested bindings.
   */
  protected Boolean mSelected;

  @NonNull
  public final FrameLayout rootLayout;

  protected SyncMemberAccount mSyncMemberAccount;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageButton deleteButton;

  protected Presenter mPresenter;

  /**
   * Binding of the included member account layout. It is public so callers can reach the nested
   * views, and the subclass also tracks it as its observable field.
   */
  @NonNull
  public final ListItemMemberAccountBinding memberAccountBinding;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ImageView arrowImage;

  /**
   * The subclass casts the views from their mapped slots and passes them here in parameter order.
   * The order differs from the field declarations, but each value is stored into the field of the
   * same name.
   */
  protected ListItemSyncAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout, ImageButton moreButton, ImageButton deleteButton,
      ListItemMemberAccountBinding memberAccountBinding, ImageButton editButton,
      ImageView arrowImage, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.moreButton = moreButton;
    this.deleteButton = deleteButton;
    this.memberAccountBinding = memberAccountBinding;
    this.editButton = editButton;
    this.arrowImage = arrowImage;
  }

  @NonNull
  public static ListItemSyncAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSyncAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSyncAccountBinding>inflateInternal(inflater, LayoutIds.listItemSyncAccount, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSyncAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSyncAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller decides where the root is added.
    return ViewDataBinding.<ListItemSyncAccountBinding>inflateInternal(inflater, LayoutIds.listItemSyncAccount, null, false, component);
  }

  public static ListItemSyncAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemSyncAccountBinding bind(View view, Object component) {
    return (ListItemSyncAccountBinding)bind(component, view, LayoutIds.listItemSyncAccount);
  }
}
