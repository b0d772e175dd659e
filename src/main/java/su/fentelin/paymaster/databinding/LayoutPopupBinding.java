/*
 * Holds direct references to the popup layout's root FrameLayout and its five child views, found
 * once by id so callers avoid repeated lookups. inflate creates the layout and then calls bind.
 * bind checks each required child in a fixed order and throws with the resource name of the first
 * one it cannot find.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView messageText;

  private LayoutPopupBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView,
      @NonNull View separatorView, @NonNull Button confirmButton,
      @NonNull LinearLayout buttonContainer, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.separatorView = separatorView;
    this.confirmButton = confirmButton;
    this.buttonContainer = buttonContainer;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root given to bind, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static LayoutPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root as the returned view;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.layoutPopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break id names the view that was
    // missing; the labelled block lets every check share one throw.
    missingId: {
      id = ViewIds.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ViewIds.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = ViewIds.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout.
      return new LayoutPopupBinding((FrameLayout) rootView, backgroundView, separatorView,
          confirmButton, buttonContainer, messageText);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
