/*
 * Wraps an inflated changelog layout: a card, an edit text, a recycler view, a FAB list and a
 * temporary FAB view, held as typed, non-null fields. inflate inflates the layout without
 * attaching it, attaches it by hand if asked, then passes the root to bind. bind finds each child
 * id beneath the root and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.TemporaryFabView;
import su.fentelin.paymaster.widget.fab.FABList;

public final class FragmentChangelogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * The root view itself, cast in bind rather than found by id, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FABList fabList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TemporaryFabView temporaryFabView;

  /**
   * Private: only bind calls it, and only after every child reference has passed a null check.
   */
  private FragmentChangelogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout content, @NonNull EditText editText, @NonNull FABList fabList,
      @NonNull RecyclerView recyclerView, @NonNull TemporaryFabView temporaryFabView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.content = content;
    this.editText = editText;
    this.fabList = fabList;
    this.recyclerView = recyclerView;
    this.temporaryFabView = temporaryFabView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangelogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangelogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it; attaching happens in the next
    // step, so the returned root stays the layout root.
    View root = inflater.inflate(LayoutIds.fragmentChangelog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order recyclerView, cardView, fabList, temporaryFabView, editText, so when
   * several are missing, recyclerView is the one reported first.
   */
  @NonNull
  public static FragmentChangelogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not the
      // missing-id message.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.fabList;
      FABList fabList = ViewBindings.findChildViewById(rootView, id);
      if (fabList == null) {
        break missingId;
      }

      id = ViewIds.temporaryFabView;
      TemporaryFabView temporaryFabView = ViewBindings.findChildViewById(rootView, id);
      if (temporaryFabView == null) {
        break missingId;
      }

      id = ViewIds.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new FragmentChangelogBinding((ConstraintLayout) rootView, cardView, content, editText,
          fabList, recyclerView, temporaryFabView);
    }
    // id holds the value from the lookup that returned null, so the message names exactly that
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
