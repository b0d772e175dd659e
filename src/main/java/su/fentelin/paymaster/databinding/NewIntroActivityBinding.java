/*
 * Gives typed access to the views of an inflated layout whose LinearLayout root holds a
 * FragmentContainerView and a TextView. inflate builds the view tree and passes its root to bind.
 * bind finds both children by ID and throws naming the first one absent; otherwise it builds the
 * binding through the private constructor.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewIntroActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView introTitle;

  /**
   * Refers to the same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout introContentLayout;

  private NewIntroActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TextView introTitle,
      @NonNull LinearLayout introContentLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.introTitle = introTitle;
    this.introContentLayout = introContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewIntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewIntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, a parent only shapes the root's layout parameters here.
    // Passing attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.newIntroActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewIntroActivityBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.introTitle;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root's own view is taken by
      // casting rootView; a root of another class throws ClassCastException here.
      LinearLayout introContentLayout = (LinearLayout) rootView;

      return new NewIntroActivityBinding((LinearLayout) rootView, fragmentContainer, introTitle,
          introContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
