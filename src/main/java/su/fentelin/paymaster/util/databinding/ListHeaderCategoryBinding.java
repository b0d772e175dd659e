/*
 * Holds typed references to the views of the category header row. It creates them either by
 * inflating LayoutIds.list_header_category or by wrapping an existing view. Both inflate variants
 * end in bind, which looks up each child by id and throws with the missing view's resource name
 * instead of returning a partial object.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

public final class ListHeaderCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PMImageView iconImage;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ImageView chevronImage;

  @NonNull
  public final PMTextView titleText;

  private ListHeaderCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull PMImageView iconImage, @NonNull ConstraintLayout layoutContainer,
      @NonNull ImageView chevronImage, @NonNull PMTextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.layoutContainer = layoutContainer;
    this.chevronImage = chevronImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters, then adds
    // the view by hand. Passing attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(LayoutIds.list_header_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderCategoryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    // For example, a missing chevronImage reports chevronImage's resource name.
    int id;
    missingId: {
      id = ViewIds.iconImage;
      PMImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The container is the root itself. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = ViewIds.chevronImage;
      ImageView chevronImage = ViewBindings.findChildViewById(rootView, id);
      if (chevronImage == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      PMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ListHeaderCategoryBinding((ConstraintLayout) rootView, iconImage,
          layoutContainer, chevronImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
