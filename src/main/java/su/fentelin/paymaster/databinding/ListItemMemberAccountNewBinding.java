/*
 * Holds direct references to the views of list_item_member_account_new, found once by id so
 * callers need no repeated lookups. inflate creates the layout and hands the root to bind, which
 * looks up each required child in a fixed order. It builds the holder only when every child is
 * present. A missing child aborts the bind with an exception naming that view's resource, and the
 * root itself must be a FrameLayout.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemMemberAccountNewBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final TextView label;

  public final TextView subtitle;

  public final ImageView icon;

  public final RelativeLayout layout;

  public final ImageButton editButton;

  public final ImageButton deleteButton;

  /**
   * The root FrameLayout itself, not a child: bind stores the same object here and in rootView.
   */
  public final FrameLayout container;

  public final ImageView avatar;

  public final TextView amount;

  public final ImageView badge;

  public final ImageButton menuButton;

  public final ImageView chevron;

  private ListItemMemberAccountNewBinding(FrameLayout rootView,
      TextView label, TextView subtitle, ImageView icon,
      RelativeLayout layout, ImageButton editButton,
      ImageButton deleteButton, FrameLayout container,
      ImageView avatar, TextView amount, ImageView badge,
      ImageButton menuButton, ImageView chevron) {
    this.rootView = rootView;
    this.label = label;
    this.subtitle = subtitle;
    this.icon = icon;
    this.layout = layout;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.container = container;
    this.avatar = avatar;
    this.amount = amount;
    this.badge = badge;
    this.menuButton = menuButton;
    this.chevron = chevron;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMemberAccountNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMemberAccountNewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards; parent supplies layout params and
    // must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(LayoutIds.list_item_member_account_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMemberAccountNewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the first view not
    // found.
    int id;
    // Each required view is checked in turn; any null leaves the block for the error path below
    // instead of returning.
    missingId: {
      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.edit_button;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = ViewIds.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Casts the root itself; a root of another type throws ClassCastException here rather than
      // the missing-view exception.
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = ViewIds.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      return new ListItemMemberAccountNewBinding((FrameLayout) rootView, label, subtitle, icon,
          layout, editButton, deleteButton, container, avatar, amount, badge, menuButton, chevron);
    }
    // Example: if avatar is absent, the checks through deleteButton pass, id holds ViewIds.avatar,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
