/*
 * Wraps one inflated goal list row: amount, logo, title, thumbnail, progress, action buttons and
 * their frames. The inflate overloads inflate the goal layout and pass the root to bind. bind
 * looks up every required child by id in declaration order and casts the root to FrameLayout for
 * both rootView and actionContainer. It then calls the private constructor, which only stores the
 * references. The first child that cannot be found ends binding with an exception naming its
 * resource, so no partly filled instance is ever returned.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.AmountSelectableTextView;
import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

public final class ListItemGoalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be an AmountSelectableTextView. The generic lookup's result is cast at the assignment in
   * bind, so a view of another class under this id throws ClassCastException there.
   */
  @NonNull
  public final AmountSelectableTextView amountText;

  /**
   * Filled from ViewIds.amount_row, and logoImage from ViewIds.logo.
   */
  @NonNull
  public final LinearLayout amountRow;

  @NonNull
  public final PMImageView logoImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from ViewIds.extra_button. secondButton comes from ViewIds.first_button and thirdButton
   * from ViewIds.second_button, so field names and ids are offset by one.
   */
  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageButton thirdButton;

  /**
   * Filled from ViewIds.first_icon, and firstContainer from ViewIds.first_container.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final FrameLayout firstContainer;

  @NonNull
  public final PMTextView titleText;

  @NonNull
  public final PMImageView thumbnailImage;

  /**
   * Held as a plain View, so any view class under ViewIds.divider satisfies the lookup. The same
   * holds for separator.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from ViewIds.progress_row.
   */
  @NonNull
  public final LinearLayout progressRow;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageView actionIcon;

  /**
   * Same object as rootView: the root is cast once for each field and is not looked up.
   */
  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final PMTextView subtitleText;

  /**
   * Receives already-checked references from bind only. Being private, it cannot be called with
   * nulls from outside.
   */
  private ListItemGoalBinding(@NonNull FrameLayout rootView,
      @NonNull AmountSelectableTextView amountText, @NonNull LinearLayout amountRow,
      @NonNull PMImageView logoImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
      @NonNull ImageButton thirdButton, @NonNull ImageView firstIcon,
      @NonNull FrameLayout firstContainer, @NonNull PMTextView titleText,
      @NonNull PMImageView thumbnailImage, @NonNull View divider,
      @NonNull LinearLayout progressRow, @NonNull View separator,
      @NonNull ImageButton actionButton, @NonNull ImageView actionIcon,
      @NonNull FrameLayout actionContainer, @NonNull PMTextView subtitleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.amountRow = amountRow;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.firstIcon = firstIcon;
    this.firstContainer = firstContainer;
    this.titleText = titleText;
    this.thumbnailImage = thumbnailImage;
    this.divider = divider;
    this.progressRow = progressRow;
    this.separator = separator;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.actionContainer = actionContainer;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.list_item_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws after the optional attach, so the root can remain in parent after a
    // failure.
    return bind(root);
  }

  @NonNull
  public static ListItemGoalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id always holds the id of the lookup currently being checked. A break therefore reports the
    // first missing child in this order: amount before amount_row, and so on down to
    // subtitle_text.
    missingId: {
      id = ViewIds.amount;
      AmountSelectableTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.amount_row;
      LinearLayout amountRow = ViewBindings.findChildViewById(rootView, id);
      if (amountRow == null) {
        break missingId;
      }

      id = ViewIds.logo;
      PMImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.extra_button;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.first_button;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.second_button;
      ImageButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ViewIds.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ViewIds.first_container;
      FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      PMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      PMImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.progress_row;
      LinearLayout progressRow = ViewBindings.findChildViewById(rootView, id);
      if (progressRow == null) {
        break missingId;
      }

      id = ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // The only step that casts instead of searching. A root that is not a FrameLayout throws
      // ClassCastException here, before subtitle_text is checked.
      FrameLayout actionContainer = (FrameLayout) rootView;

      id = ViewIds.subtitle_text;
      PMTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView and actionContainer receive the same cast root.
      return new ListItemGoalBinding((FrameLayout) rootView, amountText, amountRow, logoImage,
          contentLayout, firstButton, secondButton, thirdButton, firstIcon, firstContainer,
          titleText, thumbnailImage, divider, progressRow, separator, actionButton, actionIcon,
          actionContainer, subtitleText);
    }
    // Runs only after a break. The failing numeric id becomes its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
