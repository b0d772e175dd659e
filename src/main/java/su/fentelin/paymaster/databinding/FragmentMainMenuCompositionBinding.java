/*
 * Holds direct references to a layout with a ConstraintLayout root: a nested navigation binding, a
 * custom toolbar and a custom title view. inflate builds the view tree and hands it to bind. bind
 * resolves each required child in a fixed order and either returns the holder or throws, naming
 * the first id it could not find.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.PMToolbar;

public final class FragmentMainMenuCompositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationViewBinding navigationView;

  @NonNull
  public final PMToolbar toolbar;

  @NonNull
  public final PMTextView titleView;

  private FragmentMainMenuCompositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationViewBinding navigationView, @NonNull PMToolbar toolbar,
      @NonNull PMTextView titleView) {
    this.rootView = rootView;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMenuCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMenuCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand, so the parent only supplies layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.fragment_main_menu_composition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMenuCompositionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id being searched, which
    // the message below reports.
    missingId: {
      id = ViewIds.navigation_view;
      View navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding before the toolbar and title are checked.
      NavigationViewBinding binding_navigationView = NavigationViewBinding.bind(navigationView);

      id = ViewIds.toolbar;
      PMToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.title_view;
      PMTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentMainMenuCompositionBinding((ConstraintLayout) rootView,
          binding_navigationView, toolbar, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
