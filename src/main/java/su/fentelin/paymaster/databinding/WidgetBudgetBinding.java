/*
 * Binds the views of the LayoutIds.layoutWidgetBudget layout, which has the same fields, lookup
 * order and failure behaviour as the Ar binding beside it. The inflate overloads create the tree
 * and pass its root to bind; bind can also wrap a tree inflated elsewhere. bind finds twenty
 * children by ID, casts the root to LinearLayout for both rootView and container, and builds the
 * binding only after every lookup has succeeded. The first missing view, in lookup order, ends the
 * lookups and is reported by resource name in a NullPointerException.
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

public final class WidgetBudgetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; container refers to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from the root view itself, not from a lookup, so it is identical to getRoot().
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
   * Reached only from bind once every view is non-null; it only stores references, and every field
   * is final.
   */
  private WidgetBudgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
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
   * Part of ViewBinding; the narrowed LinearLayout return type spares a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-generated layout params, so its layout_*
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the inflated root and not parent; parent, when given,
    // only shapes the layout params here.
    View root = inflater.inflate(LayoutIds.layoutWidgetBudget, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so the two arguments must agree.
      parent.addView(root);
    }
    // Any missing view throws from bind after the root may already be a child of parent.
    return WidgetBudgetBinding.bind(root);
  }

  @NonNull
  public static WidgetBudgetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID still in id.
    int id;
    // Lookups run in this fixed order, and the first null ends them, so which ID gets reported
    // depends on this order.
    missingId: {
      id = ViewIds.headerLayout;
      // findChildViewById signals absence with null; none of these lookups throws for a missing
      // ID.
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

      // Eleven lookups precede this cast, so a non-LinearLayout root raises ClassCastException
      // only when those views are present.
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

      // Order matches the constructor's parameters, which differs from the lookup order above;
      // same-typed arguments can be swapped without a compile error.
      return new WidgetBudgetBinding((LinearLayout) rootView, iconImage, container, noteText,
          limitText, secondaryProgressBar, footerText, captionText, summaryLayout, dateText,
          spentText, rightIcon, amountText, subtitleText, leftIcon, progressBar, percentText,
          remainingText, headerLayout, titleText, footerValueText, detailsLayout);
    }
    // getResourceName gives the package:id/name form, so the message names the layout ID rather
    // than the Java field.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is constructed on this path, so callers never receive one with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
