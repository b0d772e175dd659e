/*
 * Wraps the currencies dialog layout, giving typed access to its LinearLayout root, its cancel and
 * confirm buttons and its RecyclerView. Callers either inflate the layout, which then binds it, or
 * pass an already inflated view to bind. In both cases each child is looked up once and kept in a
 * final field, and a missing child stops construction with a NullPointerException naming that
 * view's resource.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCurrenciesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RecyclerView currencyList;

  private LayoutCurrenciesDialogBinding(@NonNull LinearLayout root, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull RecyclerView currencyList) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.currencyList = currencyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCurrenciesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrenciesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added afterwards only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_currencies_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrenciesDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that was not found. The lookups run in order, so only the first missing view is
    // reported.
    missingId: {
      id = ViewIds.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.currencyList;
      RecyclerView currencyList = ViewBindings.findChildViewById(rootView, id);
      if (currencyList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutCurrenciesDialogBinding((LinearLayout) rootView, cancelButton,
          confirmButton, currencyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
