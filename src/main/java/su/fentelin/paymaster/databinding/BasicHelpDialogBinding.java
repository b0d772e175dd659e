/*
 * Wraps the basic_help_dialog layout, a ScrollView root holding fourteen required child views, in
 * typed fields. inflate creates the tree and hands it to bind, which looks up each view by ID in a
 * fixed order and builds the binding only if all are found. The first absent view stops the lookup
 * and produces a NullPointerException naming its resource. The fields are final and set once in
 * the private constructor.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.PulsatorLayout;
import su.fentelin.paymaster.widget.SwipeRectLayout;

public final class BasicHelpDialogBinding implements ViewBinding {
  /**
   * The ScrollView returned by getRoot; it is the view passed to bind, not one found by ID.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout helpFrame;

  @NonNull
  public final TextView message;

  @NonNull
  public final PulsatorLayout pulsatorBottom;

  @NonNull
  public final PulsatorLayout pulsatorTop;

  @NonNull
  public final SwipeRectLayout swipeRect;

  @NonNull
  public final TextView stepOneLabel;

  @NonNull
  public final TextView stepOneText;

  @NonNull
  public final TextView stepThreeLabel;

  @NonNull
  public final TextView stepThreeText;

  @NonNull
  public final TextView stepTwoLabel;

  @NonNull
  public final TextView stepTwoText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow the lookup order in bind, not the field order. Arguments are positional and
   * ten of them are TextView and two PulsatorLayout, so reordering either side swaps views without
   * a compile error.
   */
  private BasicHelpDialogBinding(@NonNull ScrollView rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull TextView message,
      @NonNull PulsatorLayout pulsatorTop, @NonNull TextView stepOneLabel,
      @NonNull TextView stepOneText, @NonNull PulsatorLayout pulsatorBottom,
      @NonNull SwipeRectLayout swipeRect, @NonNull FrameLayout helpFrame,
      @NonNull TextView stepTwoLabel, @NonNull TextView stepTwoText,
      @NonNull TextView stepThreeLabel, @NonNull TextView stepThreeText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.helpFrame = helpFrame;
    this.message = message;
    this.pulsatorBottom = pulsatorBottom;
    this.pulsatorTop = pulsatorTop;
    this.swipeRect = swipeRect;
    this.stepOneLabel = stepOneLabel;
    this.stepOneText = stepOneText;
    this.stepThreeLabel = stepThreeLabel;
    this.stepThreeText = stepThreeText;
    this.stepTwoLabel = stepTwoLabel;
    this.stepTwoText = stepTwoText;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and addView attaches afterwards, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.basic_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicHelpDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still names the view that failed.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if subtitle and footerText are both absent,
      // the message names subtitle because the search stops there.
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.pulsatorTop;
      PulsatorLayout pulsatorTop = ViewBindings.findChildViewById(rootView, id);
      if (pulsatorTop == null) {
        break missingId;
      }

      id = ViewIds.stepOneLabel;
      TextView stepOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepOneLabel == null) {
        break missingId;
      }

      id = ViewIds.stepOneText;
      TextView stepOneText = ViewBindings.findChildViewById(rootView, id);
      if (stepOneText == null) {
        break missingId;
      }

      id = ViewIds.pulsatorBottom;
      PulsatorLayout pulsatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (pulsatorBottom == null) {
        break missingId;
      }

      id = ViewIds.swipeRect;
      SwipeRectLayout swipeRect = ViewBindings.findChildViewById(rootView, id);
      if (swipeRect == null) {
        break missingId;
      }

      id = ViewIds.helpFrame;
      FrameLayout helpFrame = ViewBindings.findChildViewById(rootView, id);
      if (helpFrame == null) {
        break missingId;
      }

      id = ViewIds.stepTwoLabel;
      TextView stepTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoLabel == null) {
        break missingId;
      }

      id = ViewIds.stepTwoText;
      TextView stepTwoText = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoText == null) {
        break missingId;
      }

      id = ViewIds.stepThreeLabel;
      TextView stepThreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeLabel == null) {
        break missingId;
      }

      id = ViewIds.stepThreeText;
      TextView stepThreeText = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeText == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null; the unchecked ScrollView cast
      // throws ClassCastException for any other root type.
      return new BasicHelpDialogBinding((ScrollView) rootView, title, subtitle, message,
          pulsatorTop, stepOneLabel, stepOneText, pulsatorBottom, swipeRect, helpFrame,
          stepTwoLabel, stepTwoText, stepThreeLabel, stepThreeText, footerText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
