/*
 * Binds the widget_add_transaction layout, a LinearLayout root holding one required ImageView that
 * is found by ViewIds.add_icon and kept as mAddIcon. inflate builds the tree and passes it to
 * bind, which throws a NullPointerException naming that id if the image is absent.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetAddTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mAddIcon;

  private WidgetAddTransactionBinding(@NonNull LinearLayout rootView, @NonNull ImageView mAddIcon) {
    this.rootView = rootView;
    this.mAddIcon = mAddIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAddTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAddTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; it is added to parent only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.widget_add_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAddTransactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.add_icon;
      ImageView mAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (mAddIcon == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout throws ClassCastException after the
      // icon was found.
      return new WidgetAddTransactionBinding((LinearLayout) rootView, mAddIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
