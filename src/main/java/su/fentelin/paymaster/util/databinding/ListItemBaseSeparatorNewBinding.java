/*
 * Gives typed access to the two views of the list_item_base_separator_new layout, a FrameLayout
 * root and a PMTextView title, with no variables or rebinding; the code matches
 * ListItemAddNewBinding except for the layout it inflates.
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

public final class ListItemBaseSeparatorNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PMTextView titleView;

  @NonNull
  public static ListItemBaseSeparatorNewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBaseSeparatorNewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout parameters during inflation and attachToParent is applied
    // afterwards; a null parent with attachToParent true throws on addView.
    final View root = inflater.inflate(LayoutIds.list_item_base_separator_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  private ListItemBaseSeparatorNewBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout container, @NonNull final PMTextView titleView) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
  }

  @NonNull
  public static ListItemBaseSeparatorNewBinding bind(@NonNull final View rootView) {
    // No separate container exists: the cast root serves as both rootView and container, and a
    // root that is not a FrameLayout fails with ClassCastException.
    final FrameLayout container = (FrameLayout) rootView;

    final PMTextView titleView = ViewBindings.findChildViewById(rootView, ViewIds.title_view);
    // The title is required, and its absence raises a NullPointerException that carries the id's
    // resource name.
    if (titleView == null) {
      final String  resourceName = rootView.getResources().getResourceName(ViewIds.title_view);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new ListItemBaseSeparatorNewBinding((FrameLayout) rootView, container, titleView);
  }
}
