/*
 * Plain view binding, with no data binding, for a separator row whose whole layout is one
 * PMTextView, so root and textView hold the same view.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import su.fentelin.paymaster.widget.PMTextView;

public final class ListItemBaseSeparatorBinding implements ViewBinding {
  @NonNull
  private final PMTextView root;

  @NonNull
  public final PMTextView textView;

  private ListItemBaseSeparatorBinding(@NonNull PMTextView root, @NonNull PMTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public PMTextView getRoot() {
    return root;
  }

  @NonNull
  public static ListItemBaseSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBaseSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.listItemBaseSeparator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBaseSeparatorBinding bind(@NonNull View rootView) {
    // A null view is reported as a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a PMTextView.
    PMTextView textView = (PMTextView) rootView;

    return new ListItemBaseSeparatorBinding((PMTextView) rootView, textView);
  }
}
