/*
 * Holds typed references to the views of one inflated search list item, so callers avoid repeated
 * id lookups. Both inflate overloads build the view tree and hand it to bind. bind casts the root
 * to FrameLayout, finds the single required TextView and throws with the resource name if that
 * view is absent.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListItemSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false yields a detached root whose layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params and attaching is
    // done separately below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.listItemSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchBinding bind(@NonNull View rootView) {
    // The root and container fields end up as the same FrameLayout object. The cast throws
    // ClassCastException if the layout root is any other type.
    FrameLayout container = (FrameLayout) rootView;

    int id = ViewIds.statusIcon;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast a second time for rootLayout, so getRoot and container return one view.
    return new ListItemSearchBinding((FrameLayout) rootView, container, label);
  }

  private ListItemSearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView label) {
    this.rootLayout = rootView;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
