/*
 * Holds direct references to four child views of one inflated layout whose root is a
 * CoordinatorLayout, so callers look each view up only once. Both inflate overloads turn the
 * layout resource into a view tree and pass it to bind. bind resolves every required child by id
 * and constructs the binding only when all of them are present. Otherwise it throws, naming the
 * resource of the first missing id.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import su.fentelin.paymaster.widget.fab.FABList;

public final class FragmentNordeVelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FABList fabList;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final CardView templateCard;

  @NonNull
  public final RecyclerView templateList;

  /**
   * Private, so instances come only from bind, after each view has been found non-null.
   */
  private FragmentNordeVelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FABList fabList, @NonNull FloatingActionButton addFab,
      @NonNull CardView templateCard, @NonNull RecyclerView templateList) {
    this.rootView = rootView;
    this.fabList = fabList;
    this.addFab = addFab;
    this.templateCard = templateCard;
    this.templateList = templateList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNordeVelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNordeVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root view rather
    // than the parent, which is what bind needs. The parent still supplies layout params here. A
    // true attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(LayoutIds.layoutFragmentNordeVel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNordeVelBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order. If both addFab and templateList were absent, id would hold
    // ViewIds.addFab when the break lands below, so only the first gap is reported.
    missingId: {
      id = ViewIds.fabList;
      FABList fabList = ViewBindings.findChildViewById(rootView, id);
      if (fabList == null) {
        break missingId;
      }

      id = ViewIds.addFab;
      FloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = ViewIds.templateCard;
      CardView templateCard = ViewBindings.findChildViewById(rootView, id);
      if (templateCard == null) {
        break missingId;
      }

      id = ViewIds.templateList;
      RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentNordeVelBinding((CoordinatorLayout) rootView, fabList,
          addFab, templateCard, templateList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
