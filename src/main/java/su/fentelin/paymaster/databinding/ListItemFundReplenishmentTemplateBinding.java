/*
 * Wraps one inflated fund replenishment template row and holds direct references to its child
 * views. Both inflate overloads inflate the template layout and pass the root to bind. bind
 * resolves each required child by id in a fixed order, casts the root to FrameLayout, and builds
 * the instance only when every lookup succeeded. Otherwise it throws with the resource name of the
 * first missing child.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

public final class ListItemFundReplenishmentTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from ViewIds.amount, and statusText from ViewIds.subtitle_text.
   */
  @NonNull
  public final PMTextView titleText;

  @NonNull
  public final PMImageView logoImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButton firstButton;

  /**
   * Filled from ViewIds.second_button, and thirdButton from ViewIds.action_button.
   */
  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageButton thirdButton;

  /**
   * Filled from ViewIds.action_icon.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Same object as rootView, taken by casting the root rather than by lookup.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView statusText;

  private ListItemFundReplenishmentTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull PMTextView titleText, @NonNull PMImageView logoImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageButton firstButton,
      @NonNull ImageButton secondButton, @NonNull ImageButton thirdButton,
      @NonNull ImageView iconImage, @NonNull FrameLayout containerLayout,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.iconImage = iconImage;
    this.containerLayout = containerLayout;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFundReplenishmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFundReplenishmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.list_item_fund_replenishment_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a failed bind can leave the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ListItemFundReplenishmentTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The last id written before a break names the missing child that is reported.
    missingId: {
      id = ViewIds.amount;
      PMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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

      id = ViewIds.first_button;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.second_button;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.action_button;
      ImageButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ViewIds.action_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This cast sits between lookups. A non-FrameLayout root throws ClassCastException before
      // subtitle_text is checked, even when that child is also missing.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = ViewIds.subtitle_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ListItemFundReplenishmentTemplateBinding((FrameLayout) rootView, titleText,
          logoImage, contentLayout, firstButton, secondButton, thirdButton, iconImage,
          containerLayout, statusText);
    }
    // Reached only by breaking out of the block above. getResourceName gives the package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
