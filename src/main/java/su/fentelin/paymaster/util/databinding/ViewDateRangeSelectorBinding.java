/*
 * Holds typed references to a date range selector layout: a ConstraintLayout root, a start and an
 * end DateSelector, and a nested keyboard header binding. inflate creates the layout unattached,
 * adds it on request, then calls bind. bind finds the start date, the header and the end date in
 * that order. It wraps the header in its own binding and throws naming the first id that is
 * missing.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import su.fentelin.paymaster.widget.DateSelector;

public final class ViewDateRangeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateSelector startSelector;

  @NonNull
  public final LayoutKeyboardHeaderBinding keyboardHeader;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DateSelector endSelector;

  private ViewDateRangeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateSelector startSelector, @NonNull LayoutKeyboardHeaderBinding keyboardHeader,
      @NonNull ConstraintLayout container, @NonNull DateSelector endSelector) {
    this.rootView = rootView;
    this.startSelector = startSelector;
    this.keyboardHeader = keyboardHeader;
    this.container = container;
    this.endSelector = endSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateRangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the inflated view. A null parent with
    // attachToParent true fails when addView is called.
    View root = inflater.inflate(LayoutIds.view_date_range_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateRangeSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The start selector is searched first. Unlike the other bindings, the root cast comes
      // later, after the header.
      id = ViewIds.start_date;
      DateSelector startSelector = ViewBindings.findChildViewById(rootView, id);
      if (startSelector == null) {
        break missingId;
      }

      id = ViewIds.keyboard_header;
      View keyboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHeader == null) {
        break missingId;
      }
      // The header view gets its own binding before the end date is checked, so the nested binding
      // exists even when the end date then turns out to be missing.
      LayoutKeyboardHeaderBinding binding_keyboardHeader = LayoutKeyboardHeaderBinding.bind(keyboardHeader);

      // Cast only after the first two lookups pass, so a root that is not a ConstraintLayout fails
      // here rather than at the start.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.end_date;
      DateSelector endSelector = ViewBindings.findChildViewById(rootView, id);
      if (endSelector == null) {
        break missingId;
      }

      return new ViewDateRangeSelectorBinding((ConstraintLayout) rootView, startSelector,
          binding_keyboardHeader, container, endSelector);
    }
    // Reports the resource name for the id that was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
