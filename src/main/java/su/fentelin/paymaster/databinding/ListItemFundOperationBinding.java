/*
 * Wraps one inflated fund-operation list row and exposes its child views as final fields, so
 * callers do not repeat view lookups. Both inflate overloads inflate the row layout and pass the
 * root to bind. bind finds each required child by id, casts the root to FrameLayout and builds the
 * instance through the private constructor. A missing child stops binding with an exception naming
 * that child's resource, so every returned binding has all its fields set.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.LResizeTextView;
import su.fentelin.paymaster.widget.PMTextView;

public final class ListItemFundOperationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the child with id ViewIds.amount.
   */
  @NonNull
  public final PMTextView primaryText;

  @NonNull
  public final LResizeTextView resizableText;

  /**
   * Filled from the child with id ViewIds.content_layout.
   */
  @NonNull
  public final RelativeLayout actionRow;

  @NonNull
  public final PMTextView secondaryText;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final FrameLayout firstContainer;

  /**
   * Filled from ViewIds.action_button, and secondIcon from ViewIds.action_icon.
   */
  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Same object as rootView: bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout iconContainer;

  private ListItemFundOperationBinding(@NonNull FrameLayout rootView,
      @NonNull PMTextView primaryText, @NonNull LResizeTextView resizableText,
      @NonNull RelativeLayout actionRow, @NonNull PMTextView secondaryText,
      @NonNull ImageButton firstButton, @NonNull ImageView firstIcon,
      @NonNull FrameLayout firstContainer, @NonNull ImageButton secondButton,
      @NonNull ImageView secondIcon, @NonNull FrameLayout iconContainer) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.resizableText = resizableText;
    this.actionRow = actionRow;
    this.secondaryText = secondaryText;
    this.firstButton = firstButton;
    this.firstIcon = firstIcon;
    this.firstContainer = firstContainer;
    this.secondButton = secondButton;
    this.secondIcon = secondIcon;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFundOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no parent layout params for the root, and the row
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFundOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching layout params
    // without adding the view. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.list_item_fund_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws even though the root may already be
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ListItemFundOperationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so a break carries the id of exactly the child
    // that was not found. The order of checks decides which child is reported: with both amount
    // and first_button absent, only amount is named.
    missingId: {
      id = ViewIds.amount;
      PMTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds.resizable_text;
      LResizeTextView resizableText = ViewBindings.findChildViewById(rootView, id);
      if (resizableText == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      RelativeLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = ViewIds.secondary_text;
      PMTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ViewIds.first_button;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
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

      id = ViewIds.action_button;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.action_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // No lookup here; the root itself is cast. A root that is not a FrameLayout fails with
      // ClassCastException, not with the missing-view exception.
      FrameLayout iconContainer = (FrameLayout) rootView;

      return new ListItemFundOperationBinding((FrameLayout) rootView, primaryText, resizableText,
          actionRow, secondaryText, firstButton, firstIcon, firstContainer, secondButton,
          secondIcon, iconContainer);
    }
    // Reached only through a break. The numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
