/*
 * Wraps the web session layout, a FrameLayout whose children are not looked up, so the binding
 * exposes only the root. inflate inflates the layout and forwards it to bind, which checks the
 * view and casts it.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebSessionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityWebSessionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the attach is done here with addView.
    View root = inflater.inflate(LayoutIds.activityWebSession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebSessionBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null root is checked explicitly and reported as a
    // NullPointerException with the message rootView. A root that is not a FrameLayout fails with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWebSessionBinding((FrameLayout) rootView);
  }
}
