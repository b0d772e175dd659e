/*
 * Binds the project screen layout, whose LinearLayout root holds a FrameLayout container, a title
 * TextView and a PMToolbar. Both inflate overloads inflate the layout and pass the root to bind.
 * bind resolves the children by ID and either returns the filled holder or throws, naming the
 * first missing ID.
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

public final class ActivityProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final PMToolbar toolbar;

  private ActivityProjectBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout linearLayout, @NonNull TextView titleView,
      @NonNull PMToolbar toolbar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, and attaching happens in the next step. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.activityProject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. The
    // lookup order is container, title, toolbar.
    missingId: {
      id = ViewIds.projectContainer;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // linearLayout is not looked up by ID: it is the root view itself, so getRoot() and
      // linearLayout return the same object.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = ViewIds.projectTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      PMToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityProjectBinding((LinearLayout) rootView, frameLayout, linearLayout,
          titleView, toolbar);
    }
    // Resolves the missing ID to its resource name so the NullPointerException message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
