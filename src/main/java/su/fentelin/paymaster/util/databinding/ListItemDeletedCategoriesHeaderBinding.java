/*
 * View binding for the header row of a deleted-categories list. It holds the root frame, a content
 * ConstraintLayout, four image views and a title TextView. inflate creates the row without
 * attaching it, attaches it when asked and passes the row root to bind. bind looks up each child
 * by ID in a fixed order; the first child not found stops the lookup, and the exception names that
 * child's resource. No partly built binding is ever returned.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListItemDeletedCategoriesHeaderBinding implements ViewBinding {
  /**
   * rootView and headerLayout refer to the same root frame, because bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView titleView;

  /**
   * Looked up with the thumbnail ID, not with an icon ID.
   */
  @NonNull
  public final ImageView fourthIcon;

  private ListItemDeletedCategoriesHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout headerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull TextView titleView, @NonNull ImageView fourthIcon) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.titleView = titleView;
    this.fourthIcon = fourthIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDeletedCategoriesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDeletedCategoriesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so inflate returns the row itself rather than the parent; the row is
    // then added to the parent separately.
    View root = inflater.inflate(LayoutIds.list_item_deleted_categories_header,parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDeletedCategoriesHeaderBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out and is reported by its resource name.
    int id;
    missingId: {
      // The root itself serves as headerLayout, so it needs no lookup and can never be reported
      // missing.
      FrameLayout headerLayout = (FrameLayout) rootView;

      // Each step stores its ID in id before the lookup, so after a break id names the child that
      // was missing. For example, if content is found but icon is not, the message names icon's
      // resource.
      id = ViewIds.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ViewIds.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = ViewIds.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = ViewIds.headerTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      return new ListItemDeletedCategoriesHeaderBinding((FrameLayout) rootView, headerLayout,
          contentLayout, firstIcon, secondIcon, thirdIcon, titleView, fourthIcon);
    }
    // Turns the stored ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
