/*
 * Binds the views of the LayoutIds.layoutWidgetBudgetAr layout so callers can set its texts, icons
 * and progress bars without looking views up again. Both inflate overloads build the tree and pass
 * its root to bind, which can also be called on a tree inflated elsewhere. bind finds twenty child
 * views by ID, casts the root to LinearLayout, and only then calls the private constructor, so an
 * instance exists only when every view was found. If any lookup fails, a NullPointerException
 * names the first missing ID in lookup order.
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

public final class WidgetBudgetArBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object as container, since bind
   * passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Not looked up by ID: bind fills it with the root cast to LinearLayout, so container ==
   * getRoot() always holds.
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
  public final TextView footerText;

  @NonNull
  public final TextView captionText;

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
  public final TextView subtitleText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerValueText;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Only bind calls this, after checking every lookup for null; the constructor stores the
   * references without checks, and all fields are final, so they never change after construction.
   */
  private WidgetBudgetArBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout container, @NonNull TextView noteText, @NonNull TextView limitText,
      @NonNull ProgressBar secondaryProgressBar, @NonNull TextView footerText,
      @NonNull TextView captionText, @NonNull RelativeLayout summaryLayout,
      @NonNull TextView dateText, @NonNull TextView spentText, @NonNull ImageView rightIcon,
      @NonNull TextView amountText, @NonNull TextView subtitleText, @NonNull ImageView leftIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView percentText,
      @NonNull TextView remainingText, @NonNull LinearLayout headerLayout,
      @NonNull TextView titleText, @NonNull TextView footerValueText,
      @NonNull LinearLayout detailsLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.container = container;
    this.noteText = noteText;
    this.limitText = limitText;
    this.secondaryProgressBar = secondaryProgressBar;
    this.footerText = footerText;
    this.captionText = captionText;
    this.summaryLayout = summaryLayout;
    this.dateText = dateText;
    this.spentText = spentText;
    this.rightIcon = rightIcon;
    this.amountText = amountText;
    this.subtitleText = subtitleText;
    this.leftIcon = leftIcon;
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.remainingText = remainingText;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.footerValueText = footerValueText;
    this.detailsLayout = detailsLayout;
  }

  /**
   * Fulfils ViewBinding; the LinearLayout return type saves callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBudgetArBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no layout params from a container;
    // use the three-argument form when the view will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBudgetArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than parent,
    // while a non-null parent still supplies layout params; the optional attach is done separately
    // below.
    View root = inflater.inflate(LayoutIds.layoutWidgetBudgetAr, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so a missing view throws after the
    // attach has happened.
    return WidgetBudgetArBinding.bind(root);
  }

  @NonNull
  public static WidgetBudgetArBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID still in id.
    int id;
    // Because a break skips all later lookups, only the first missing view in this order is
    // reported, even when several are absent.
    missingId: {
      id = ViewIds.headerLayout;
      // findChildViewById returns null, rather than throwing, when nothing under rootView has this
      // ID; each null check below relies on that.
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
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

      id = ViewIds.spentText;
      TextView spentText = ViewBindings.findChildViewById(rootView, id);
      if (spentText == null) {
        break missingId;
      }

      id = ViewIds.remainingText;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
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

      // This cast comes after the first eleven lookups, so a root that is not a LinearLayout fails
      // with ClassCastException only once those eleven views exist.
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

      id = ViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.footerValueText;
      TextView footerValueText = ViewBindings.findChildViewById(rootView, id);
      if (footerValueText == null) {
        break missingId;
      }

      id = ViewIds.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not lookup order; swapping two
      // arguments of the same type, such as two TextViews, would still compile and bind the wrong
      // views.
      return new WidgetBudgetArBinding((LinearLayout) rootView, iconImage, container, noteText,
          limitText, secondaryProgressBar, footerText, captionText, summaryLayout, dateText,
          spentText, rightIcon, amountText, subtitleText, leftIcon, progressBar, percentText,
          remainingText, headerLayout, titleText, footerValueText, detailsLayout);
    }
    // Turns the numeric ID into its full package:id/name form, e.g. a missing titleText yields the
    // resource name stored under ViewIds.titleText.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
