/*
 * Wraps the voice progress wheel layout, where only the FrameLayout root is bound and no child is
 * looked up. inflate inflates detached, attaches the root when attachToParent is true, and passes
 * it to bind.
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

public final class ProgressWheelVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgressWheelVoiceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressWheelVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressWheelVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false applies the parent's layout params, and the addView
    // below does the attaching.
    View root = inflater.inflate(LayoutIds.progressWheelVoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressWheelVoiceBinding bind(@NonNull View rootView) {
    // A null root is rejected here by name, and a root of any type other than FrameLayout fails at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressWheelVoiceBinding((FrameLayout) rootView);
  }
}
