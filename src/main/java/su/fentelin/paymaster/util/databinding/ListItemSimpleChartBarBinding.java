/*
 * Binds a chart-bar list item whose root is a LinearLayout, exposing two VerticalTextView labels,
 * six Guideline children and a divider view. The inflate overloads create the tree without
 * attaching, optionally add it to the parent, and pass it to bind. bind resolves the nine children
 * in declaration order and stops at the first one missing. It then reports that child's resource
 * name in a NullPointerException; otherwise it builds the binding.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import su.fentelin.paymaster.widget.VerticalTextView;

public final class ListItemSimpleChartBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final VerticalTextView barLabel;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline fourthGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline thirdGuideline;

  @NonNull
  public final VerticalTextView valueLabel;

  @NonNull
  public final View divider;

  @NonNull
  public static ListItemSimpleChartBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSimpleChartBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {

    // Inflating with attach set to false lets the parent shape layout params only. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.listItemSimpleChartBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSimpleChartBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported. If barLabel and endGuideline exist but
    // firstGuideline does not, id holds ViewIds.firstGuideline when the block is left.
    missingId: {
      id = ViewIds.barLabel;
      VerticalTextView barLabel = ViewBindings.findChildViewById(rootView, id);
      if (barLabel == null) {
        break missingId;
      }

      id = ViewIds.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.firstGuideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = ViewIds.fourthGuideline;
      Guideline fourthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fourthGuideline == null) {
        break missingId;
      }

      id = ViewIds.secondGuideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = ViewIds.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.thirdGuideline;
      Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideline == null) {
        break missingId;
      }

      id = ViewIds.valueLabel;
      VerticalTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // divider is typed as a plain View, so any view type with this id satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a LinearLayout
      // therefore fails with ClassCastException only once every child is present.
      return new ListItemSimpleChartBarBinding((LinearLayout) rootView, barLabel, endGuideline,
          firstGuideline, fourthGuideline, secondGuideline, startGuideline, thirdGuideline,
          valueLabel, divider);
    }
    // A missing id whose name cannot be resolved makes getResourceName throw
    // Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ListItemSimpleChartBarBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalTextView barLabel, @NonNull Guideline endGuideline,
      @NonNull Guideline firstGuideline, @NonNull Guideline fourthGuideline,
      @NonNull Guideline secondGuideline, @NonNull Guideline startGuideline,
      @NonNull Guideline thirdGuideline, @NonNull VerticalTextView valueLabel,
      @NonNull View divider) {
    // The constructor only assigns fields, because bind has already verified every reference is
    // non-null.
    this.rootLayout = rootView;
    this.barLabel = barLabel;
    this.endGuideline = endGuideline;
    this.firstGuideline = firstGuideline;
    this.fourthGuideline = fourthGuideline;
    this.secondGuideline = secondGuideline;
    this.startGuideline = startGuideline;
    this.thirdGuideline = thirdGuideline;
    this.valueLabel = valueLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
