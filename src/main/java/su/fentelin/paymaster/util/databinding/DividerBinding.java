/*
 * View binding for a divider layout whose root view is the divider itself, so getRoot() and
 * dividerView return the same view.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class DividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerView;

  private DividerBinding(@NonNull View rootView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's params apply during inflation but attaching is done separately; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException naming the parameter; no child lookup
    // is needed because the divider is the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View dividerView = rootView;

    return new DividerBinding(rootView, dividerView);
  }
}
