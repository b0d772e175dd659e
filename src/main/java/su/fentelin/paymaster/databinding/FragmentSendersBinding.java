/*
 * Holds typed references to the senders layout's card, search field, add list and recycler view,
 * plus the root, which doubles as contentLayout. bind looks the four child views up by id in order
 * and throws, naming the first one absent. inflate always inflates unattached and then adds the
 * view to the parent when asked.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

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

import su.fentelin.paymaster.widget.fab.FABList;

public final class FragmentSendersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView; bind casts the root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FABList fabList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText senderSearch;

  private FragmentSendersBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull FABList fabList,
      @NonNull RecyclerView recyclerView, @NonNull EditText senderSearch) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.fabList = fabList;
    this.recyclerView = recyclerView;
    this.senderSearch = senderSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.fragmentSenders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendersBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the failure message can name it.
    int id;
    missingId: {
      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // No lookup: the root itself is the content layout, and the cast throws ClassCastException
      // if the layout root is another type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.fabList;
      FABList fabList = ViewBindings.findChildViewById(rootView, id);
      if (fabList == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.senderSearch;
      EditText senderSearch = ViewBindings.findChildViewById(rootView, id);
      if (senderSearch == null) {
        break missingId;
      }

      return new FragmentSendersBinding((ConstraintLayout) rootView, cardView, contentLayout,
          fabList, recyclerView, senderSearch);
    }
    // Reaching this line means one lookup broke out of the block; id still holds that view's id,
    // resolved here to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
