/*
 * Holds typed references to the views of the goals screen, so callers look each one up only once.
 * inflate builds the view tree from LayoutIds.fragment_goals, optionally adds it to a parent, and
 * passes the root to bind. bind looks up the required children by id in a fixed order and stops at
 * the first one it cannot find, throwing with that id's resource name. The fields are final and
 * set only by the private constructor, so a binding exists only when every lookup succeeded.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

public final class FragmentGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton firstFab;

  @NonNull
  public final FloatingActionButton secondFab;

  @NonNull
  public final PMImageView imageOne;

  /**
   * Unlike the other fields, this is not a child found by id. It is the root view itself (see
   * bind), so it and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout containerTop;

  @NonNull
  public final PMImageView imageTwo;

  @NonNull
  public final CardView cardTop;

  @NonNull
  public final PMImageView imageThree;

  @NonNull
  public final RecyclerView goalsList;

  @NonNull
  public final LinearLayout containerBottom;

  @NonNull
  public final PMTextView titleText;

  @NonNull
  public final FloatingActionButton thirdFab;

  @NonNull
  public final FloatingActionButton fourthFab;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final PMImageView imageFour;

  @NonNull
  public final RecyclerView listBottom;

  @NonNull
  public final LinearLayout containerFooter;

  @NonNull
  public final PMImageView imageFive;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup returned non-null.
   */
  private FragmentGoalsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton firstFab, @NonNull FloatingActionButton secondFab,
      @NonNull PMImageView imageOne, @NonNull LinearLayout containerTop,
      @NonNull PMImageView imageTwo, @NonNull CardView cardTop, @NonNull PMImageView imageThree,
      @NonNull RecyclerView goalsList, @NonNull LinearLayout containerBottom,
      @NonNull PMTextView titleText, @NonNull FloatingActionButton thirdFab,
      @NonNull FloatingActionButton fourthFab, @NonNull CardView cardBottom,
      @NonNull PMImageView imageFour, @NonNull RecyclerView listBottom,
      @NonNull LinearLayout containerFooter, @NonNull PMImageView imageFive) {
    this.rootView = rootView;
    this.firstFab = firstFab;
    this.secondFab = secondFab;
    this.imageOne = imageOne;
    this.containerTop = containerTop;
    this.imageTwo = imageTwo;
    this.cardTop = cardTop;
    this.imageThree = imageThree;
    this.goalsList = goalsList;
    this.containerBottom = containerBottom;
    this.titleText = titleText;
    this.thirdFab = thirdFab;
    this.fourthFab = fourthFab;
    this.cardBottom = cardBottom;
    this.imageFour = imageFour;
    this.listBottom = listBottom;
    this.containerFooter = containerFooter;
    this.imageFive = imageFive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from the root element's
    // attributes. Passing false keeps it from attaching, because attaching is done separately
    // below.
    View root = inflater.inflate(LayoutIds.fragment_goals, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. A null parent throws
      // NullPointerException here, before any view lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of exactly the view that was
    // missing.
    int id;
    // Any break leaves this labeled block and skips the return, going straight to the error path.
    // The block itself can only end by returning.
    missingId: {
      id = ViewIds.goals_first_fab;
      // Searches the root's descendants for the id. A view that exists but has another type fails
      // at this assignment with ClassCastException, not with the missing-view message below.
      FloatingActionButton firstFab = ViewBindings.findChildViewById(rootView, id);
      if (firstFab == null) {
        break missingId;
      }

      id = ViewIds.goals_second_fab;
      FloatingActionButton secondFab = ViewBindings.findChildViewById(rootView, id);
      if (secondFab == null) {
        break missingId;
      }

      id = ViewIds.goals_image_one;
      PMImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is used. This cast throws ClassCastException if
      // the layout's root element is not a LinearLayout.
      LinearLayout containerTop = (LinearLayout) rootView;

      id = ViewIds.goals_image_two;
      PMImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds.goals_card_top;
      CardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = ViewIds.goals_image_three;
      PMImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.goals_list;
      RecyclerView goalsList = ViewBindings.findChildViewById(rootView, id);
      if (goalsList == null) {
        break missingId;
      }

      id = ViewIds.goals_container_bottom;
      LinearLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = ViewIds.goals_title_text;
      PMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.goals_third_fab;
      FloatingActionButton thirdFab = ViewBindings.findChildViewById(rootView, id);
      if (thirdFab == null) {
        break missingId;
      }

      id = ViewIds.goals_fourth_fab;
      FloatingActionButton fourthFab = ViewBindings.findChildViewById(rootView, id);
      if (fourthFab == null) {
        break missingId;
      }

      id = ViewIds.goals_card_bottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = ViewIds.goals_image_four;
      PMImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = ViewIds.goals_list_bottom;
      RecyclerView listBottom = ViewBindings.findChildViewById(rootView, id);
      if (listBottom == null) {
        break missingId;
      }

      id = ViewIds.goals_container_footer;
      LinearLayout containerFooter = ViewBindings.findChildViewById(rootView, id);
      if (containerFooter == null) {
        break missingId;
      }

      id = ViewIds.goals_image_five;
      PMImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. With containerTop, two fields now refer to
      // the same object.
      return new FragmentGoalsBinding((LinearLayout) rootView, firstFab, secondFab, imageOne,
          containerTop, imageTwo, cardTop, imageThree, goalsList, containerBottom, titleText,
          thirdFab, fourthFab, cardBottom, imageFour, listBottom, containerFooter, imageFive);
    }
    // getResources().getResourceName turns the numeric id into its "package:type/entry" name for
    // the message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first miss, so only one missing view is reported even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
