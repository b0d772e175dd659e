/*
 * Binds a two-view list item with a LinearLayout root: an ImageView and a TextView. The inflate
 * overloads create the tree, attach it only on request, and call bind. bind looks up the image
 * first and the text second, and breaks out of a labelled block at the first null. That leaves the
 * failing id to be named in the exception.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListItemSnapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView snapText;

  @NonNull
  public static ListItemSnapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSnapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {

    // The parent, if any, only resolves layout params here. A true attachToParent with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.listItemSnap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSnapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If both views are missing, only iconImage is reported, because the block is left at the
    // first failed lookup.
    missingId: {
      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.snapText;
      TextView snapText = ViewBindings.findChildViewById(rootView, id);
      if (snapText == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces only after both children were
      // found.
      return new ListItemSnapBinding((LinearLayout) rootView, iconImage, snapText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ListItemSnapBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView snapText) {
    // The constructor stores the references only; bind has already done the checks.
    this.rootLayout = rootView;
    this.iconImage = iconImage;
    this.snapText = snapText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
