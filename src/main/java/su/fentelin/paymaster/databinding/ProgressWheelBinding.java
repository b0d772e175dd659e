/*
 * Wraps the progress wheel layout, whose only bound view is its FrameLayout root. The inflate
 * overloads inflate without attaching, add the root to the parent on request, and pass it to bind.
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

public final class ProgressWheelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgressWheelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and the attaching happens in addView, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.progressWheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressWheelBinding bind(@NonNull View rootView) {
    // The null check runs before the cast, so a null root is reported as rootView rather than
    // failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressWheelBinding((FrameLayout) rootView);
  }
}
