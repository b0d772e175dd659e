/*
 * Declares the typed handle for the account separator row. It holds public final references to its
 * views, a protected slot for an Account, and static factories that inflate or attach
 * list_item_separator_account. The factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which alone call the base
 * class with the layout id. bind(View) takes the same route through bind(View, Object).
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.widget.PMTextView;

public abstract class ListItemSeparatorAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final PMTextView label;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Protected slot for the Account shown; this class never assigns it, so it stays null unless a
   * subclass sets it.
   */
  protected Account mAccount;

  /**
   * The parameter order differs from the field order, and callers pass views by position.
   * Reordering the three ImageButtons or the three ImageViews would swap views with no compile
   * error.
   */
  protected ListItemSeparatorAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, LinearLayout rowLayout, ImageButton editButton,
      ImageButton deleteButton, ImageView leftIcon, ImageView rightIcon, PMTextView label,
      ImageButton moreButton, ImageView badgeIcon, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.rowLayout = rowLayout;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.label = label;
    this.moreButton = moreButton;
    this.badgeIcon = badgeIcon;
    this.container = container;
  }

  @NonNull
  public static ListItemSeparatorAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSeparatorAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSeparatorAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies layout params for the row's
    // root view.
    return ViewDataBinding.<ListItemSeparatorAccountBinding>inflateInternal(inflater, LayoutIds.list_item_separator_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemSeparatorAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the row is returned detached; the caller adds its root view to a
    // parent.
    return ViewDataBinding.<ListItemSeparatorAccountBinding>inflateInternal(inflater, LayoutIds.list_item_separator_account, null, false, component);
  }

  public static ListItemSeparatorAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemSeparatorAccountBinding bind(View view, Object component) {
    // The cast relies on the view having been inflated from list_item_separator_account, the id
    // passed here.
    return (ListItemSeparatorAccountBinding)bind(component, view, LayoutIds.list_item_separator_account);
  }
}
