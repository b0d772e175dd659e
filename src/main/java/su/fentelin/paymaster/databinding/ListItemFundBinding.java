/*
 * Holds typed references to the views of the fund list item layout, found by id under a
 * FrameLayout root, with no data variables or rebinding. inflate builds the layout and hands the
 * root to bind, which looks up each required child and builds the object only when every one is
 * present. Otherwise bind throws with the resource name of the first missing id. The root itself
 * also serves as frameContainer, so rootView and frameContainer are the same view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.AmountSelectableTextView;
import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

public final class ListItemFundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AmountSelectableTextView amountText;

  @NonNull
  public final PMImageView logoImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final PMImageView iconImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final PMTextView titleText;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private ListItemFundBinding(@NonNull FrameLayout rootView,
      @NonNull AmountSelectableTextView amountText, @NonNull PMImageView logoImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageButton optionsButton,
      @NonNull ImageButton addButton, @NonNull ImageButton removeButton,
      @NonNull ImageView arrowIcon, @NonNull PMImageView iconImage, @NonNull View dividerView,
      @NonNull ImageButton deleteButton, @NonNull ImageView statusIcon,
      @NonNull FrameLayout frameContainer, @NonNull PMTextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.optionsButton = optionsButton;
    this.addButton = addButton;
    this.removeButton = removeButton;
    this.arrowIcon = arrowIcon;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.deleteButton = deleteButton;
    this.statusIcon = statusIcon;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind, the same view as frameContainer.
    return rootView;
  }

  @NonNull
  public static ListItemFundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent's layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, so bind receives the layout's
    // own root rather than the parent; attachToParent true needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.listItemFund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFundBinding bind(@NonNull View rootView) {
    // leaves the block with the id of the first view that is missing
    int id;
    missingId: {
      // Lookups run in field order, and id is set before each one so that a break leaves it
      // holding the id of the lookup that failed.
      id = ViewIds.amountText;
      AmountSelectableTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.logoImage;
      PMImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.optionsButton;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = ViewIds.addButton;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ViewIds.removeButton;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = ViewIds.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      PMImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // frameContainer is not looked up: it is the root cast to FrameLayout, so a root of another
      // type throws ClassCastException here rather than the missing-view error.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = ViewIds.titleText;
      PMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups succeeded.
      return new ListItemFundBinding((FrameLayout) rootView, amountText, logoImage, contentLayout,
          optionsButton, addButton, removeButton, arrowIcon, iconImage, dividerView, deleteButton,
          statusIcon, frameContainer, titleText);
    }
    // getResourceName turns the failing id into its resource name for the message; for example, if
    // logoImage is absent, id still equals ViewIds.logoImage when the break leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
