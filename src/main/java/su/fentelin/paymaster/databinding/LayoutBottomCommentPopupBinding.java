/*
 * Typed wrapper around the bottom comment popup layout: inflate builds the view tree and bind
 * looks up the separator and the comment text inside it. bind fails fast if either view is absent,
 * so every instance holds non-null references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomCommentPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final View separator;

  private LayoutBottomCommentPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentText, @NonNull View separator) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomCommentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomCommentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards; when attachToParent is true, parent
    // must not be null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layoutBottomCommentPopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomCommentPopupBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so breaking out of the block reports exactly
    // the view that was missing.
    missingId: {
      id = ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id =  ViewIds.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a root of another type throws
      // ClassCastException here.
      return new LayoutBottomCommentPopupBinding((LinearLayout) rootView, commentText, separator);
    }
    // Example: if the separator is missing, the message ends with the separator's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
