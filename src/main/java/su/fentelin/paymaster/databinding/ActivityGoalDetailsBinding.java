/*
 * Wraps the goal-details layout: a LinearLayout root with a FrameLayout container, a title
 * TextView and the toolbar. inflate builds the tree unattached, adds it to the parent only on
 * request, then calls bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first one missing.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.PMToolbar;

public final class ActivityGoalDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PMToolbar toolbar;

  private ActivityGoalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull TextView titleText,
      @NonNull PMToolbar toolbar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activityGoalDetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoalDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block early carries the failing ID. For
    // example, if the container is present but the title is missing, the error names the title
    // text ID.
    missingId: {
      // The container is looked up under the shared container ID, the same ID the
      // detailed-requests binding uses for its FrameLayout.
      id = ViewIds.container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      PMToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityGoalDetailsBinding((LinearLayout) rootView, frameContainer, titleText,
          toolbar);
    }
    // getResourceName turns the numeric ID into its resource name for the message. This line is
    // reached only through a break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
