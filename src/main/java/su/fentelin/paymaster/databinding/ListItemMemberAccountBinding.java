/*
 * Abstract data binding for a synced member account row. It exposes ten views of the layout and
 * abstract setters for four variables: a SyncMemberAccount, a Presenter, a Callbacks object and a
 * Boolean selection flag. Three of these are kept in protected fields here for the subclass to
 * read when it rebinds, while Callbacks has only a setter. The static inflate and bind overloads
 * pass this layout id to ViewDataBinding, filling in DataBindingUtil's default component when none
 * is given.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.accounts.Presenter;
import ui.accounts.Callbacks;

import su.fentelin.paymaster.model.SyncMemberAccount;

public abstract class ListItemMemberAccountBinding extends ViewDataBinding {
  public final TextView nameText;

  public final TextView statusText;

  public final LinearLayout contentLayout;

  public final ImageView avatarImage;

  public final ImageView checkImage;

  public final RelativeLayout rowLayout;

  public final ImageView badgeImage;

  public final LinearLayout actionLayout;

  public final TextView labelText;

  public final ImageView arrowImage;

  protected SyncMemberAccount mSyncMemberAccount;

  protected Presenter mPresenter;

  /**
   * Boxed, so besides true or false it may be null when no value was set.
   */
  protected Boolean mSelected;

  protected ListItemMemberAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, TextView statusText, LinearLayout contentLayout,
      ImageView avatarImage, ImageView checkImage, RelativeLayout rowLayout, ImageView badgeImage,
      LinearLayout actionLayout, TextView labelText, ImageView arrowImage) {
    // _localFieldCount is passed on to ViewDataBinding, which sizes its tracking of observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.statusText = statusText;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.checkImage = checkImage;
    this.rowLayout = rowLayout;
    this.badgeImage = badgeImage;
    this.actionLayout = actionLayout;
    this.labelText = labelText;
    this.arrowImage = arrowImage;
  }

  public abstract void setSyncMemberAccount(SyncMemberAccount syncMemberAccount);

  public abstract void setPresenter(Presenter presenter);

  public abstract void setCallbacks(Callbacks callbacks);

  public abstract void setSelected(Boolean selected);

  @NonNull
  public static ListItemMemberAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMemberAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate form ends up here or in the parentless overload below; attachToRoot controls
    // whether the row is added to root.
    return ViewDataBinding.<ListItemMemberAccountBinding>inflateInternal(inflater, LayoutIds.list_item_member_account, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMemberAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMemberAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMemberAccountBinding>inflateInternal(inflater, LayoutIds.list_item_member_account, null, false, component);
  }

  public static ListItemMemberAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for views inflated from this layout, for which ViewDataBinding.bind
   * returns this binding type.
   */
  public static ListItemMemberAccountBinding bind(View view, Object component) {
    return (ListItemMemberAccountBinding)bind(component, view, LayoutIds.list_item_member_account);
  }
}
