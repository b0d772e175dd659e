/*
 * Holds typed references to a snackbar-style layout: the root FrameLayout, its content layout and
 * two text views. inflate creates the view and optionally attaches it by hand before calling bind.
 * bind looks up the content layout, message and action in that order and throws on the first one
 * it cannot find.
 */
package su.fentelin.paymaster.util.databinding;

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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SnackprogressbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView actionText;

  private SnackprogressbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout contentLayout, @NonNull TextView messageText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackprogressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackprogressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false, and addView is called only on request. A null
    // parent together with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.snackprogressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackprogressbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // An unchecked cast, so a root that is not a FrameLayout fails here before any lookup.
      // container refers to the same view as rootView.
      FrameLayout container = (FrameLayout) rootView;

      // Lookups run content, message, action. If several are missing, the exception names the
      // earliest one in this order.
      id = ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new SnackprogressbarBinding((FrameLayout) rootView, container, contentLayout,
          messageText, actionText);
    }
    // The id left from the failed lookup is turned into a resource name so the exception says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
