/*
 * Holds typed references to a progress dialog layout: its root LinearLayout, progress bar and
 * message text. inflate builds the layout unattached, adds it to the parent if asked, then calls
 * bind. bind finds each child by id and throws as soon as one is absent.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  private ProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ProgressBar progressBar, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added by hand, so root stays the inflated view
    // itself. Passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break out of the labeled block leaves id
    // set to the view that was not found.
    missingId: {
      // The root is cast without a check, so a root of another type throws ClassCastException.
      // container and rootView are the same object.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ProgressDialogBinding((LinearLayout) rootView, container, progressBar,
          messageText);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
