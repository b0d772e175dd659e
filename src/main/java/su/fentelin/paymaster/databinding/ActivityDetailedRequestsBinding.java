/*
 * Gives typed access to the detailed-requests layout: a LinearLayout root that holds a FrameLayout
 * container and the app toolbar. inflate builds the tree unattached, adds it to the parent only
 * when asked, then hands it to bind. bind resolves both children by ID and throws if either is
 * missing.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.PMToolbar;

public final class ActivityDetailedRequestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout requestsContainer;

  @NonNull
  public final PMToolbar toolbar;

  private ActivityDetailedRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout requestsContainer, @NonNull PMToolbar toolbar) {
    this.rootView = rootView;
    this.requestsContainer = requestsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailedRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailedRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activityDetailedRequests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailedRequestsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a miss breaks out of the labelled
    // block, so the code after the block knows which ID failed. Lookups run in order, so when both
    // views are missing the container is the one reported.
    missingId: {
      id = ViewIds.container;
      FrameLayout requestsContainer = ViewBindings.findChildViewById(rootView, id);
      if (requestsContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      PMToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding a root of any other type throws
      // ClassCastException.
      return new ActivityDetailedRequestsBinding((LinearLayout) rootView, requestsContainer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
