/*
 * Holds direct references to the views of the list_item_add_new layout, a FrameLayout root with a
 * PMTextView title, with no variables or update logic; inflate creates the view and bind resolves
 * its child.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import su.fentelin.paymaster.widget.PMTextView;

public final class ListItemAddNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PMTextView titleView;

  @NonNull
  public static ListItemAddNewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddNewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so that bind always receives the new layout root rather than the
    // parent; when attachToParent is true, parent must be non-null because it is added by hand.
    final View root = inflater.inflate(LayoutIds.list_item_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  private ListItemAddNewBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout container, @NonNull final PMTextView titleView) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
  }

  @NonNull
  public static ListItemAddNewBinding bind(@NonNull final View rootView) {
    // The root itself serves as container, so getRoot() and container return the same FrameLayout.
    final FrameLayout container = (FrameLayout) rootView;

    final PMTextView titleView = ViewBindings.findChildViewById(rootView, ViewIds.title_view);
    // A layout without title_view fails here with a NullPointerException naming the resource,
    // instead of failing later on first use.
    if (titleView == null) {
      final String  resourceName = rootView.getResources().getResourceName(ViewIds.title_view);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new ListItemAddNewBinding((FrameLayout) rootView, container, titleView);
  }
}
