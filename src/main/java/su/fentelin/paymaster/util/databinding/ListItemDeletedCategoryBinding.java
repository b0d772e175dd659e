/*
 * View binding for a single deleted-category row. It keeps the root frame and seven children: a
 * PMImageView, a content LinearLayout, an IconView, a divider, a thumbnail, a title and a delete
 * button. inflate produces the row without attaching it, attaches it when asked and hands the row
 * root to bind. bind resolves each child by ID in order, jumps to the error path at the first null
 * and throws a NullPointerException naming that ID's resource. A binding therefore exists only
 * when every child was found.
 */
package su.fentelin.paymaster.util.databinding;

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

import app.res.LayoutIds;
import app.res.ViewIds;

import su.fentelin.paymaster.widget.IconView;
import su.fentelin.paymaster.widget.PMImageView;

public final class ListItemDeletedCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved with the image ID; iconView uses the separate icon ID.
   */
  @NonNull
  public final PMImageView pmIcon;

  /**
   * The same object as rootView, because bind passes the root frame into both fields.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final IconView iconView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton deleteButton;

  private ListItemDeletedCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull PMImageView pmIcon, @NonNull FrameLayout container,
      @NonNull LinearLayout contentLayout, @NonNull IconView iconView, @NonNull View dividerView,
      @NonNull ImageView thumbnail, @NonNull TextView titleView,
      @NonNull ImageButton deleteButton) {
    this.rootView = rootView;
    this.pmIcon = pmIcon;
    this.container = container;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.thumbnail = thumbnail;
    this.titleView = titleView;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDeletedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDeletedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the row's own root; attaching happens below when
    // requested.
    View root = inflater.inflate(LayoutIds.list_item_deleted_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDeletedCategoryBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out and is reported by its resource name.
    int id;
    missingId: {
      // The image lookup runs before the root is cast, so a layout without it fails naming the
      // image ID, whatever the root's type.
      id = ViewIds.image;
      PMImageView pmIcon = ViewBindings.findChildViewById(rootView, id);
      if (pmIcon == null) {
        break missingId;
      }

      // The root doubles as container and needs no lookup; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIds.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.icon;
      IconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This is the last check. The constructor runs only after the delete button is found, so all
      // eight fields are non-null.
      id = ViewIds.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new ListItemDeletedCategoryBinding((FrameLayout) rootView, pmIcon, container,
          contentLayout, iconView, dividerView, thumbnail, titleView, deleteButton);
    }
    // id still holds the ID of the child that broke out, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
