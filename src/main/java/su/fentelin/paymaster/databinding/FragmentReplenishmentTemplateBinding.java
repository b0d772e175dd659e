/*
 * Holds typed references to every required view of the replenishment template layout, found once
 * by id so callers avoid repeated lookups. inflate builds the view tree and hands it to bind. bind
 * looks each view up in a fixed order and either builds the holder or throws, naming the first id
 * it could not find. The entity nav include is wrapped in its own binding, and the
 * coordinatorLayout field is the root view itself.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding;
import su.fentelin.paymaster.widget.AmountSelectableTextView;
import su.fentelin.paymaster.widget.CalculatorLayout;
import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.PMToolbar;
import su.fentelin.paymaster.widget.SelectableTextView;

public final class FragmentReplenishmentTemplateBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AmountSelectableTextView amountText;

  @NonNull
  public final PMCardView pmCardView;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Binding for the included entity nav view, built by LayoutEntityNavBinding.bind.
   */
  @NonNull
  public final LayoutEntityNavBinding entityNavBinding;

  @NonNull
  public final CalculatorLayout calculatorLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SelectableTextView selectableText;

  @NonNull
  public final CardView summaryCard;

  /**
   * Found under the templateList id, not a recyclerView id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PMTextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final PMToolbar toolbar;

  private FragmentReplenishmentTemplateBinding(@NonNull CoordinatorLayout root,
      @NonNull AmountSelectableTextView amountText, @NonNull PMCardView pmCardView,
      @NonNull RelativeLayout relativeLayout, @NonNull LayoutEntityNavBinding entityNavBinding,
      @NonNull CalculatorLayout calculatorLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull SelectableTextView selectableText,
      @NonNull CardView summaryCard, @NonNull RecyclerView recyclerView,
      @NonNull PMTextView titleText, @NonNull View dividerView, @NonNull TextView labelText,
      @NonNull PMToolbar toolbar) {
    this.root = root;
    this.amountText = amountText;
    this.pmCardView = pmCardView;
    this.relativeLayout = relativeLayout;
    this.entityNavBinding = entityNavBinding;
    this.calculatorLayout = calculatorLayout;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.selectableText = selectableText;
    this.summaryCard = summaryCard;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.labelText = labelText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentReplenishmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params from the XML root are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplenishmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and the parent only supplies layout params. When
    // attachToParent is true the view is added afterwards, so the parent must then be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragmentReplenishmentTemplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplenishmentTemplateBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block can name whichever view was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block, and only a full set of views reaches
    // the return. The lookup order decides which id is reported when several are missing.
    missingId: {
      id = ViewIds.amountText;
      // findChildViewById searches below the root but not the root itself, which is why views
      // equal to the root are cast instead of looked up.
      AmountSelectableTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.pmCardView;
      PMCardView pmCardView = ViewBindings.findChildViewById(rootView, id);
      if (pmCardView == null) {
        break missingId;
      }

      id = ViewIds.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = ViewIds.entityNav;
      View entityNavView = ViewBindings.findChildViewById(rootView, id);
      if (entityNavView == null) {
        break missingId;
      }
      // The include's root view is wrapped as its own binding; any exception from that call
      // propagates unchanged.
      LayoutEntityNavBinding entityNavBinding = LayoutEntityNavBinding.bind(entityNavView);

      id = ViewIds.calculatorLayout;
      CalculatorLayout calculatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (calculatorLayout == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root itself serves as this view, so there is no lookup and no missing-id case; the
      // cast throws ClassCastException if the layout root is another type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.selectableText;
      SelectableTextView selectableText = ViewBindings.findChildViewById(rootView, id);
      if (selectableText == null) {
        break missingId;
      }

      id = ViewIds.summaryCard;
      CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = ViewIds.templateList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      PMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      PMToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the root field, so root and coordinatorLayout are the same
      // object.
      return new FragmentReplenishmentTemplateBinding((CoordinatorLayout) rootView, amountText,
          pmCardView, relativeLayout, entityNavBinding, calculatorLayout, constraintLayout,
          coordinatorLayout, selectableText, summaryCard, recyclerView, titleText, dividerView,
          labelText, toolbar);
    }
    // Resolves the numeric id to its full resource name (package:type/entry) so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a holder with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
