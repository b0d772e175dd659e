/*
 * Holds direct references to the views of a layout with a CoordinatorLayout root, two containers
 * and two titles. inflate builds the view tree and hands it to bind. bind looks up each required
 * child by id in a fixed order and either builds the holder or throws, naming the first id it
 * could not find. The only state is the view references set once in the constructor.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentIntroVideosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final LinearLayout containerTwo;

  @NonNull
  public final TextView titleTwo;

  private FragmentIntroVideosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout containerOne, @NonNull TextView titleOne,
      @NonNull LinearLayout containerTwo, @NonNull TextView titleTwo) {
    this.rootView = rootView;
    this.containerOne = containerOne;
    this.titleOne = titleOne;
    this.containerTwo = containerTwo;
    this.titleTwo = titleTwo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand, so the parent only supplies layout params
    // here. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.fragment_intro_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroVideosBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that was being
    // searched for. Example: if title_one is absent, id is ViewIds.title_one when control reaches
    // the throw.
    missingId: {
      id = ViewIds.container_one;
      LinearLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = ViewIds.title_one;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = ViewIds.container_two;
      LinearLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = ViewIds.title_two;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws.
      return new FragmentIntroVideosBinding((CoordinatorLayout) rootView, containerOne, titleOne,
          containerTwo, titleTwo);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
