/*
 * Gives typed, non-null access to the views of an inflated layout whose LinearLayout root holds an
 * ImageView, two TextViews and two Space views. inflate builds the view tree and passes its root
 * to bind. bind looks up each child by ID and throws at the first one that is absent; otherwise it
 * hands all of them to the private constructor.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarkerChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView markerImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Space spacerStart;

  @NonNull
  public final Space spacerEnd;

  @NonNull
  public final TextView valueText;

  /**
   * Private, so every instance comes from bind, and only after each argument has been checked for
   * null.
   */
  private MarkerChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView markerImage,
      @NonNull TextView titleText, @NonNull Space spacerStart, @NonNull Space spacerEnd,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.markerImage = markerImage;
    this.titleText = titleText;
    this.spacerStart = spacerStart;
    this.spacerEnd = spacerEnd;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters, and the call returns
    // the new root rather than the parent, so attaching is done by hand below. With attachToParent
    // true the parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.markerChart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerChartBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.markerImage;
      ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.spacerStart;
      Space spacerStart = ViewBindings.findChildViewById(rootView, id);
      if (spacerStart == null) {
        break missingId;
      }

      id = ViewIds.spacerEnd;
      Space spacerEnd = ViewBindings.findChildViewById(rootView, id);
      if (spacerEnd == null) {
        break missingId;
      }

      id = ViewIds.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MarkerChartBinding((LinearLayout) rootView, markerImage, titleText, spacerStart,
          spacerEnd, valueText);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null;
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
