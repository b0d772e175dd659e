/*
 * Wraps the currency-symbols layout and holds typed references to its root LinearLayout, which is
 * also the content area, and to the toolbar beneath it. Both inflate overloads build the view tree
 * and pass it to bind, which looks up the toolbar and throws if it is absent.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.PMToolbar;

public final class ActivityCurrencySymbolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PMToolbar toolbar;

  private ActivityCurrencySymbolsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull PMToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrencySymbolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrencySymbolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent afterwards, so the returned root
    // is the layout's own view and not the parent. Setting attachToParent to true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.activityCurrencySymbols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencySymbolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content layout is the root view itself, not a child, so both fields refer to the same
      // object and need no lookup.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ViewIds.toolbar;
      PMToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCurrencySymbolsBinding((LinearLayout) rootView, contentLayout, toolbar);
    }
    // id still holds the last ID looked up, so the message names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
