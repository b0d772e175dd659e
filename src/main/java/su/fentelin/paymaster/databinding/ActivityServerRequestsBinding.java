/*
 * Binds the server requests layout, a LinearLayout root with a PMToolbar child. The inflate
 * overloads inflate the layout and hand the root to bind. bind finds the toolbar by ID and throws
 * a NullPointerException naming it if the toolbar is absent.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.PMToolbar;

public final class ActivityServerRequestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PMToolbar toolbar;

  private ActivityServerRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull PMToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than in inflate. A true value with a null parent
    // makes addView throw.
    View root = inflater.inflate(LayoutIds.activityServerRequests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerRequestsBinding bind(@NonNull View rootView) {
    // contentLayout is the root itself cast to LinearLayout, so it and getRoot() return the same
    // view. A root of any other type fails here with ClassCastException, before the toolbar
    // lookup.
    LinearLayout contentLayout = (LinearLayout) rootView;

    int id;
    // The toolbar is the only required child. id is set before the lookup so the message below can
    // name it.
    missingId: {
      id = ViewIds.toolbar;
      PMToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityServerRequestsBinding((LinearLayout) rootView, contentLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
