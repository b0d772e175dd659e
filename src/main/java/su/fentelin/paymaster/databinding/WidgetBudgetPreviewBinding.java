/*
 * Binds the views of the LayoutIds.layoutWidgetBudgetPreview layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree and hand it to bind, which finds seven
 * children by ID and reuses the root as container. Three fields are filled from IDs with other
 * names: titleText from subtitleText, amountText from remainingText and limitText from dateText. A
 * failed lookup throws a NullPointerException naming that ID.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetBudgetPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView titleText;

  private WidgetBudgetPreviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView noteText,
      @NonNull RelativeLayout container, @NonNull TextView limitText, @NonNull TextView amountText,
      @NonNull ProgressBar progressBar, @NonNull ImageView iconImage, @NonNull TextView percentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.noteText = noteText;
    this.container = container;
    this.limitText = limitText;
    this.amountText = amountText;
    this.progressBar = progressBar;
    this.iconImage = iconImage;
    this.percentText = percentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBudgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBudgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; parent, if given, is
    // only used for layout params and the add below.
    View root = inflater.inflate(LayoutIds.layoutWidgetBudgetPreview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return WidgetBudgetPreviewBinding.bind(root);
  }

  @NonNull
  public static WidgetBudgetPreviewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID still in id.
    int id;
    missingId: {
      id = ViewIds.subtitleText;
      // The field titleText receives the view whose ID is subtitleText, and a failure here reports
      // subtitleText, not titleText.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Cast after only one lookup, so a root that is not a RelativeLayout throws
      // ClassCastException unless subtitleText is missing first.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.remainingText;
      // amountText is filled from the remainingText ID.
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.dateText;
      // limitText is filled from the dateText ID.
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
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

      id = ViewIds.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, so both refer to one
      // RelativeLayout.
      return new WidgetBudgetPreviewBinding((RelativeLayout) rootView, noteText, container,
          limitText, amountText, progressBar, iconImage, percentText, titleText);
    }
    // The reported name is the ID that was searched, e.g. remainingText when amountText cannot be
    // filled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
