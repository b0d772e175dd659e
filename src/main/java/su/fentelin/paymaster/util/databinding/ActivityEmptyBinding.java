/*
 * View binding for a layout whose root is itself a FragmentContainerView. inflate builds the view
 * and bind wraps it, with rootContainer and fragmentContainer both referring to that one root
 * view. There are no child lookups, so bind fails only on a null root or a root of another type.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

/**
 * Empty activity layout holding a single fragment container.
 */
public final class ActivityEmptyBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated unattached and added by hand, so bind receives the container itself rather than the
    // parent.
    View root1 = inflater.inflate(LayoutIds.activityEmpty, root, false);
    if (attachToRoot) {
      root.addView(root1);
    }
    return bind(root1);
  }

  private ActivityEmptyBinding(@NonNull FragmentContainerView rootContainer,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootContainer = rootContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootContainer;
  }

  @NonNull
  public static ActivityEmptyBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new ActivityEmptyBinding((FragmentContainerView) rootView, fragmentContainerView);
  }
}
