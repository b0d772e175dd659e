/*
 * Gives typed access to the accounts screen's views. inflate expands the layout and hands its root
 * to bind, which looks up each required child by id. bind then either builds the binding or throws
 * an error naming the missing view. The root view serves as both getRoot and contentLayout, so the
 * layout's root must be a ConstraintLayout.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.TemporaryFabView;

public final class FragmentAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TemporaryFabView fabView;

  @NonNull
  public final EditText inputField;

  /**
   * Private, so instances only come from bind, which has already checked that every view is
   * present.
   */
  private FragmentAccountsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CardView cardView, @NonNull ComposeView composeView,
      @NonNull ConstraintLayout contentLayout, @NonNull TemporaryFabView fabView,
      @NonNull EditText inputField) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.composeView = composeView;
    this.contentLayout = contentLayout;
    this.fabView = fabView;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout root rather than the parent.
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(LayoutIds.fragment_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a failed lookup breaks out with id still
    // naming that view. Lookups run in the order card, compose, fab, input, and only the first
    // missing one is reported.
    missingId: {
      id = ViewIds.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // This view is not searched for: the root is cast directly. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than the missing-view
      // error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.fab_view;
      TemporaryFabView fabView = ViewBindings.findChildViewById(rootView, id);
      if (fabView == null) {
        break missingId;
      }

      id = ViewIds.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      return new FragmentAccountsBinding((ConstraintLayout) rootView, cardView, composeView,
          contentLayout, fabView, inputField);
    }
    // Turns the numeric id into its resource name so the exception message names the view instead
    // of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
