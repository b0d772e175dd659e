/*
 * Holds direct references to the views of the list_item_member_state_new row: title and subtitle
 * texts, content containers, edit, delete and menu buttons, avatar, status, arrow and badge
 * images, a balance text and a divider. inflate creates the row and hands it to bind, which looks
 * up each required child by id and fails with a NullPointerException naming the first id it cannot
 * find. No data is bound here; callers set view contents through the public fields.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemMemberStateNewBinding implements ViewBinding {
  /**
   * The same FrameLayout is also exposed as contentFrame.
   */
  private final FrameLayout rootView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final LinearLayout contentLayout;

  public final ImageButton editButton;

  public final ImageButton deleteButton;

  public final FrameLayout contentFrame;

  public final ImageView avatarView;

  public final ImageView statusIcon;

  public final ImageView arrowIcon;

  public final TextView balanceView;

  public final View dividerView;

  public final ImageButton menuButton;

  public final ImageView badgeIcon;

  private ListItemMemberStateNewBinding(FrameLayout rootView, TextView titleView,
      TextView subtitleView, LinearLayout contentLayout,
      ImageButton editButton, ImageButton deleteButton,
      FrameLayout contentFrame, ImageView avatarView,
      ImageView statusIcon, ImageView arrowIcon, TextView balanceView,
      View dividerView, ImageButton menuButton, ImageView badgeIcon) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.contentFrame = contentFrame;
    this.avatarView = avatarView;
    this.statusIcon = statusIcon;
    this.arrowIcon = arrowIcon;
    this.balanceView = balanceView;
    this.dividerView = dividerView;
    this.menuButton = menuButton;
    this.badgeIcon = badgeIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMemberStateNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMemberStateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so bind runs
    // on the row root rather than on the parent that an attaching inflate would return.
    View root = inflater.inflate(LayoutIds.list_item_member_state_new, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMemberStateNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break out of this labeled block leaves id
    // pointing at the view that was not found.
    missingId: {
      id = ViewIds.title_view;
      // findChildViewById searches the views below rootView, not rootView itself.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      // The root itself serves as contentFrame, so rootView must be a FrameLayout or this cast
      // throws ClassCastException.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = ViewIds.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ViewIds.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ViewIds.balance_view;
      TextView balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed.
      return new ListItemMemberStateNewBinding((FrameLayout) rootView, titleView, subtitleView,
          contentLayout, editButton, deleteButton, contentFrame, avatarView, statusIcon, arrowIcon,
          balanceView, dividerView, menuButton, badgeIcon);
    }
    // Example: if title_view and subtitle_view are found but content_layout is not, id still holds
    // content_layout and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
