/*
 * Wraps a layout whose root is itself an ImageButton, so the root and button fields refer to the
 * same view. inflate creates it unattached, adds it on request, and bind then casts it without any
 * child lookups.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class ViewActionButtonBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton button;

  private ViewActionButtonBinding(@NonNull ImageButton rootView, @NonNull ImageButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and done by hand. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(LayoutIds.view_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionButtonBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". There is no id lookup that could report
    // anything else.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child search, because the root view is the button. A root of any other type
    // throws ClassCastException.
    ImageButton button = (ImageButton) rootView;
    return new ViewActionButtonBinding((ImageButton) rootView, button);
  }
}
