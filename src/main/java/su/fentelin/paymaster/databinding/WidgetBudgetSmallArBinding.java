/*
 * Binds the views of the LayoutIds.layoutWidgetBudgetSmallAr layout, a smaller set than the full
 * Ar binding, with no header, subtitle or footer fields. The inflate overloads create the tree and
 * pass its root to bind, which can also wrap a tree inflated elsewhere. bind finds fourteen
 * children by ID, reuses the root cast to LinearLayout as container, and builds the binding only
 * after every lookup has succeeded. titleText is filled from the subtitleText ID and spentText
 * from the remainingText ID. The first missing ID in lookup order is reported through a
 * NullPointerException.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetBudgetSmallArBinding implements ViewBinding {
  /**
   * Same object as container; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Set from the root view, not found by ID, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final ProgressBar secondaryProgressBar;

  @NonNull
  public final RelativeLayout summaryLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView spentText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Only bind calls this, and only when every view is non-null; it stores the references in final
   * fields.
   */
  private WidgetBudgetSmallArBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout container, @NonNull TextView noteText, @NonNull TextView limitText,
      @NonNull ProgressBar secondaryProgressBar, @NonNull RelativeLayout summaryLayout,
      @NonNull TextView dateText, @NonNull TextView spentText, @NonNull ImageView rightIcon,
      @NonNull TextView amountText, @NonNull ImageView leftIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView percentText, @NonNull TextView titleText,
      @NonNull LinearLayout detailsLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.container = container;
    this.noteText = noteText;
    this.limitText = limitText;
    this.secondaryProgressBar = secondaryProgressBar;
    this.summaryLayout = summaryLayout;
    this.dateText = dateText;
    this.spentText = spentText;
    this.rightIcon = rightIcon;
    this.amountText = amountText;
    this.leftIcon = leftIcon;
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
  }

  /**
   * Implements ViewBinding with a LinearLayout return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBudgetSmallArBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-generated layout params for the root, so its layout_*
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBudgetSmallArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself; parent only contributes
    // layout params.
    View root = inflater.inflate(LayoutIds.layoutWidgetBudgetSmallAr, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    // If a view is missing, bind throws after the root was already added to parent.
    return WidgetBudgetSmallArBinding.bind(root);
  }

  @NonNull
  public static WidgetBudgetSmallArBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID still in id.
    int id;
    // The first null lookup breaks out and skips all later ones, so exactly one ID is reported
    // even when several are absent.
    missingId: {
      id = ViewIds.subtitleText;
      // Fills the titleText field from the subtitleText ID; if that view is missing, the message
      // names subtitleText.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.summaryLayout;
      RelativeLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = ViewIds.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.limitText;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = ViewIds.remainingText;
      // spentText is filled from the remainingText ID, and a failure here reports remainingText.
      TextView spentText = ViewBindings.findChildViewById(rootView, id);
      if (spentText == null) {
        break missingId;
      }

      id = ViewIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // Eight lookups run first, so a root that is not a LinearLayout throws ClassCastException
      // only when all eight views exist.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.percentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.secondaryProgressBar;
      ProgressBar secondaryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryProgressBar == null) {
        break missingId;
      }

      id = ViewIds.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; same-typed views can be swapped here
      // without a compile error.
      return new WidgetBudgetSmallArBinding((LinearLayout) rootView, iconImage, container, noteText,
          limitText, secondaryProgressBar, summaryLayout, dateText, spentText, rightIcon,
          amountText, leftIcon, progressBar, percentText, titleText, detailsLayout);
    }
    // Gives the package:id/name string for the ID that failed, as searched, not the field it would
    // fill.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is built on this path, so a partly filled binding never escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
