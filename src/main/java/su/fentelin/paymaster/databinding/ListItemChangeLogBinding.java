/*
 * Holds direct references to the views of a change-log list item, found by ID in an inflated
 * layout. inflate creates the view tree and hands it to bind. bind looks up each required child,
 * stops at the first one missing and throws with that ID's resource name. On success it builds the
 * binding from the found views, with the root ConstraintLayout also serving as the container
 * field.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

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

import su.fentelin.paymaster.widget.IconView;
import su.fentelin.paymaster.widget.LResizeTextView;

public final class ListItemChangeLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView categoryLabelDebug;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final IconView iconView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final LResizeTextView subtitleText;

  @NonNull
  public final ImageView subtypeIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters come in a different order than the fields, so bind must pass its views in this
   * parameter order, with the root given twice as rootView and container.
   */
  private ListItemChangeLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountText, @NonNull TextView balanceText,
      @NonNull ConstraintLayout container, @NonNull TextView categoryLabelDebug,
      @NonNull ImageView actionIcon, @NonNull ImageView arrowIcon,
      @NonNull FrameLayout contentFrame, @NonNull ImageView badgeIcon, @NonNull IconView iconView,
      @NonNull ImageView leadingIcon, @NonNull LResizeTextView subtitleText,
      @NonNull TextView timeText, @NonNull TextView titleText, @NonNull ImageView subtypeIcon) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.container = container;
    this.categoryLabelDebug = categoryLabelDebug;
    this.actionIcon = actionIcon;
    this.arrowIcon = arrowIcon;
    this.contentFrame = contentFrame;
    this.badgeIcon = badgeIcon;
    this.iconView = iconView;
    this.leadingIcon = leadingIcon;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.subtypeIcon = subtypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChangeLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChangeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; the view is
    // added separately below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.listItemChangeLog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChangeLogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break out of this block leaves id naming the
    // first view that was not found.
    missingId: {
      id = ViewIds.amountText;
      // findChildViewById searches the root's descendants for the ID and returns null when no view
      // has it.
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      // The root itself is the container, so it needs no lookup and cannot be missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.categoryLabelDebug;
      TextView categoryLabelDebug = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabelDebug == null) {
        break missingId;
      }

      id = ViewIds.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = ViewIds.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ViewIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.badgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = ViewIds.iconView;
      IconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.leadingIcon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      LResizeTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtypeIcon;
      ImageView subtypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtypeIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed both as rootView and as
      // container.
      return new ListItemChangeLogBinding(container, amountText, balanceText, container,
          categoryLabelDebug, actionIcon, arrowIcon, contentFrame, badgeIcon, iconView,
          leadingIcon, subtitleText, timeText, titleText, subtypeIcon);
    }
    // getResourceName turns the ID left by the failed step into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
