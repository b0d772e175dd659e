/*
 * View binding for the lsyoutScale layout, whose FrameLayout root is the only view it holds; no
 * data is bound.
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

public final class LsyoutScaleBinding implements ViewBinding {
  private final FrameLayout rootView;

  private LsyoutScaleBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsyoutScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsyoutScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still gets the parent's layout params, then adds it
    // by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.lsyoutScale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsyoutScaleBinding bind(@NonNull View rootView) {
    // A null view throws with the message rootView. The cast fails for any root that is not a
    // FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LsyoutScaleBinding((FrameLayout) rootView);
  }
}
