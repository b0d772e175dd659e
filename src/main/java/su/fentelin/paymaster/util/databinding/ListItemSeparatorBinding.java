/*
 * Binds the views of a list item built on a FrameLayout root, exposing each required child as a
 * public final field. The inflate overloads create the tree and defer to bind. bind looks up
 * eleven children in a fixed order inside a labelled block, and the first lookup that returns null
 * breaks out. The id stored last then names the missing view in the thrown exception. The binding
 * is constructed only when every lookup succeeds.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

public final class ListItemSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final PMImageView avatarImage;

  /**
   * This is the same object as rootLayout, because bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final PMTextView subtitleText;

  @NonNull
  public final PMTextView titleText;

  @NonNull
  public final ImageButton secondaryButton;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public static ListItemSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only resolves layout params during inflation. Attaching happens
    // afterwards, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.listItemSeparator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSeparatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id still holding the failed lookup. For example, if titleText
    // is absent, every earlier lookup succeeded, id equals ViewIds.titleText, and the exception
    // names that resource.
    missingId: {
      id = ViewIds.subtitleText;
      PMTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast runs after the first lookup. A layout missing subtitleText therefore reports that
      // id before any ClassCastException from a non-FrameLayout root.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = ViewIds.bodyLayout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      ImageButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      // The avatarImage field is resolved from the iconImage id.
      PMImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.iconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ViewIds.iconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = ViewIds.iconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      PMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.removeButton;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = ViewIds.statusBadge;
      // The statusIcon field is resolved from the statusBadge id.
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the field order. The root appears twice, as
      // rootView and contentLayout, and subtitleText comes second.
      return new ListItemSeparatorBinding(contentLayout, subtitleText, contentLayout, bodyLayout,
          actionButton, secondaryButton, avatarImage, iconOne, iconThree, iconTwo, titleText,
          removeButton, statusIcon);
    }
    // This line is reached only through a break. If the id is not a known resource,
    // getResourceName throws Resources.NotFoundException in place of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ListItemSeparatorBinding(@NonNull FrameLayout rootView,
      @NonNull PMTextView subtitleText, @NonNull FrameLayout contentLayout,
      @NonNull ConstraintLayout bodyLayout, @NonNull ImageButton actionButton,
      @NonNull ImageButton secondaryButton, @NonNull PMImageView avatarImage,
      @NonNull ImageView iconOne, @NonNull ImageView iconThree, @NonNull ImageView iconTwo,
      @NonNull PMTextView titleText, @NonNull ImageButton removeButton,
      @NonNull ImageView statusIcon) {
    // The constructor only stores references, because all null checks happened in bind. Instances
    // can be created only through bind, since the constructor is private.
    this.rootLayout = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.bodyLayout = bodyLayout;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.removeButton = removeButton;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
