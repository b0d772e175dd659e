/*
 * Binds the selector layout, whose root ConstraintLayout also serves as the container field. bind
 * looks up the divider and then the DiscreteScrollView, failing with a NullPointerException that
 * names the first absent id. inflate builds the tree and attaches it only when asked.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class SelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final DiscreteScrollView selector;

  private SelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull View divider, @NonNull DiscreteScrollView selector) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.selector = selector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is taken from the root rather than looked up, so the cast needs the layout's
      // root to be a ConstraintLayout; container and getRoot() return the same view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.selector;
      DiscreteScrollView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      return new SelectorBinding((ConstraintLayout) rootView, container, divider, selector);
    }
    // id holds whichever lookup failed; if only the scroll view is absent, the message names
    // ViewIds.selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
