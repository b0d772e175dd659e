/*
 * Gives typed access to the views of the funds layout: four floating action buttons, four icons,
 * two cards, two lists, two titles and three panels under a LinearLayout root. inflate builds the
 * view tree and hands it to bind. bind looks up each child by id and returns the binding only when
 * every one is found; otherwise it throws with the name of the first missing id. The root is kept
 * twice, as rootView and as firstPanel.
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

public final class FragmentFundsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton firstFab;

  @NonNull
  public final FloatingActionButton secondFab;

  @NonNull
  public final PMImageView firstIcon;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final PMImageView secondIcon;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final PMImageView thirdIcon;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final PMTextView firstTitle;

  @NonNull
  public final FloatingActionButton thirdFab;

  @NonNull
  public final FloatingActionButton fourthFab;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final PMImageView fourthIcon;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final PMTextView secondTitle;

  private FragmentFundsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton firstFab, @NonNull FloatingActionButton secondFab,
      @NonNull PMImageView firstIcon, @NonNull LinearLayout firstPanel,
      @NonNull PMImageView secondIcon, @NonNull CardView firstCard, @NonNull PMImageView thirdIcon,
      @NonNull RecyclerView firstList, @NonNull LinearLayout secondPanel,
      @NonNull PMTextView firstTitle, @NonNull FloatingActionButton thirdFab,
      @NonNull FloatingActionButton fourthFab, @NonNull CardView secondCard,
      @NonNull PMImageView fourthIcon, @NonNull RecyclerView secondList,
      @NonNull LinearLayout thirdPanel, @NonNull PMTextView secondTitle) {
    this.rootView = rootView;
    this.firstFab = firstFab;
    this.secondFab = secondFab;
    this.firstIcon = firstIcon;
    this.firstPanel = firstPanel;
    this.secondIcon = secondIcon;
    this.firstCard = firstCard;
    this.thirdIcon = thirdIcon;
    this.firstList = firstList;
    this.secondPanel = secondPanel;
    this.firstTitle = firstTitle;
    this.thirdFab = thirdFab;
    this.fourthFab = fourthFab;
    this.secondCard = secondCard;
    this.fourthIcon = fourthIcon;
    this.secondList = secondList;
    this.thirdPanel = thirdPanel;
    this.secondTitle = secondTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null, because the view is added to it on the next
    // line.
    View root = inflater.inflate(LayoutIds.fragmentFunds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. Lookups run in field order, so that order decides which id is reported. For example,
    // with both thirdFab and secondCard absent, the error names thirdFab.
    missingId: {
      id = ViewIds.firstFab;
      FloatingActionButton firstFab = ViewBindings.findChildViewById(rootView, id);
      if (firstFab == null) {
        break missingId;
      }

      id = ViewIds.secondFab;
      FloatingActionButton secondFab = ViewBindings.findChildViewById(rootView, id);
      if (secondFab == null) {
        break missingId;
      }

      id = ViewIds.firstIcon;
      PMImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      // firstPanel is the root itself, taken by cast rather than found by id, so it is never
      // reported missing; the cast fails if the root is not a LinearLayout.
      LinearLayout firstPanel = (LinearLayout) rootView;

      id = ViewIds.secondIcon;
      PMImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = ViewIds.firstCard;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = ViewIds.thirdIcon;
      PMImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = ViewIds.firstList;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = ViewIds.secondPanel;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = ViewIds.firstTitle;
      PMTextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = ViewIds.thirdFab;
      FloatingActionButton thirdFab = ViewBindings.findChildViewById(rootView, id);
      if (thirdFab == null) {
        break missingId;
      }

      id = ViewIds.fourthFab;
      FloatingActionButton fourthFab = ViewBindings.findChildViewById(rootView, id);
      if (fourthFab == null) {
        break missingId;
      }

      id = ViewIds.secondCard;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = ViewIds.fourthIcon;
      PMImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = ViewIds.secondList;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ViewIds.thirdPanel;
      LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }

      id = ViewIds.secondTitle;
      PMTextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameters. Several share a type (four
      // FloatingActionButton, four PMImageView, two of each card, list and title), so a swap would
      // still compile.
      return new FragmentFundsBinding((LinearLayout) rootView, firstFab, secondFab, firstIcon,
          firstPanel, secondIcon, firstCard, thirdIcon, firstList, secondPanel, firstTitle,
          thirdFab, fourthFab, secondCard, fourthIcon, secondList, thirdPanel, secondTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
