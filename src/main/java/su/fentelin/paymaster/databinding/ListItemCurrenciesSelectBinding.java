/*
 * Wraps a layout whose root is a single TextView, giving typed access to it through getRoot. The
 * code holds no data variables. inflate always inflates detached and then adds the view to the
 * parent itself if asked, and bind checks for null and casts.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ListItemCurrenciesSelectBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemCurrenciesSelectBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCurrenciesSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCurrenciesSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent, but attaching is left to the next step, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.layoutListItemCurrenciesSelect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCurrenciesSelectBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime, so the check makes it fail with a
    // clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a TextView, or the cast throws ClassCastException.
    return new ListItemCurrenciesSelectBinding((TextView) rootView);
  }
}
