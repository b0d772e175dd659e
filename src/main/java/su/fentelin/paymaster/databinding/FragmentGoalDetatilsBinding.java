/*
 * Gives typed access to the views of the goal details layout. The root is a ConstraintLayout
 * holding two cards, an add button, a history list, a title and a toolbar, plus two nested layouts
 * that are wrapped in their own bindings. inflate builds the view tree and hands it to bind. bind
 * looks up each child by id and either returns a fully filled binding or throws, naming the first
 * id it could not find.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import su.fentelin.paymaster.util.databinding.LayoutPeriodBinding;
import su.fentelin.paymaster.widget.PMToolbar;

public final class FragmentGoalDetatilsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final CardView detailsCard;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final ListItemGoalBinding goalItem;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final LayoutPeriodBinding periodLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PMToolbar toolbar;

  private FragmentGoalDetatilsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView summaryCard, @NonNull CardView detailsCard,
      @NonNull ConstraintLayout contentLayout, @NonNull FloatingActionButton addButton,
      @NonNull ListItemGoalBinding goalItem, @NonNull RecyclerView historyList,
      @NonNull LayoutPeriodBinding periodLayout, @NonNull TextView titleText,
      @NonNull PMToolbar toolbar) {
    this.rootView = rootView;
    this.summaryCard = summaryCard;
    this.detailsCard = detailsCard;
    this.contentLayout = contentLayout;
    this.addButton = addButton;
    this.goalItem = goalItem;
    this.historyList = historyList;
    this.periodLayout = periodLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalDetatilsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalDetatilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null, because the view is added to it here.
    View root = inflater.inflate(LayoutIds.fragmentGoalDetatils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalDetatilsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A null result breaks out of this block with id
    // still naming the view that was not found, and the code after the block turns that into an
    // error.
    missingId: {
      // The summaryCard field is filled from the goalSummaryCard id.
      id = ViewIds.goalSummaryCard;
      CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = ViewIds.detailsCard;
      CardView detailsCard = ViewBindings.findChildViewById(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }

      // contentLayout is the root itself rather than a child, so it needs no lookup and is never
      // reported missing; the cast fails if the layout's root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ViewIds.goalItem;
      View goalItem = ViewBindings.findChildViewById(rootView, id);
      if (goalItem == null) {
        break missingId;
      }
      // The goal item is an included layout, so its view is wrapped in a ListItemGoalBinding
      // instead of being stored directly; periodLayout below is handled the same way with
      // LayoutPeriodBinding.
      ListItemGoalBinding binding_goalItem = ListItemGoalBinding.bind(goalItem);

      id = ViewIds.historyList;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = ViewIds.periodLayout;
      View periodLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodLayout == null) {
        break missingId;
      }
      LayoutPeriodBinding binding_periodLayout = LayoutPeriodBinding.bind(periodLayout);

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      PMToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentGoalDetatilsBinding((ConstraintLayout) rootView, summaryCard, detailsCard,
          contentLayout, addButton, binding_goalItem, historyList, binding_periodLayout, titleText,
          toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
