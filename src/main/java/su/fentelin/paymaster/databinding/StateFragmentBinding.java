/*
 * Binds the state_fragment layout, holding a card, a LineChart, five CheckBoxes, four Divider
 * views, a FrameLayout and an options LinearLayout alongside the root. inflate builds the tree and
 * hands it to bind, which looks up thirteen children one after another. It stops at the first
 * child that is absent and throws a NullPointerException carrying that id's resource name.
 * contentLayout is the root itself, so it and getRoot() return the same LinearLayout.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import su.fentelin.paymaster.ui.common.Divider;
import su.fentelin.paymaster.widget.PMCardView;

public final class StateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PMCardView card;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final CheckBox checkFirst;

  @NonNull
  public final Divider dividerTop;

  @NonNull
  public final Divider dividerMiddle;

  @NonNull
  public final Divider dividerBottom;

  @NonNull
  public final Divider dividerExtra;

  /**
   * Found by ViewIds.container, not by an id named after the field.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * Same object as rootView; bind fills it from the root cast.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final CheckBox checkSecond;

  @NonNull
  public final CheckBox checkThird;

  @NonNull
  public final CheckBox checkFourth;

  @NonNull
  public final CheckBox checkFifth;

  /**
   * Private, so instances come only from bind, which passes a view it has checked for null for
   * each looked-up parameter.
   */
  private StateFragmentBinding(@NonNull LinearLayout rootView, @NonNull PMCardView card,
      @NonNull LineChart chart, @NonNull CheckBox checkFirst, @NonNull Divider dividerTop,
      @NonNull Divider dividerMiddle, @NonNull Divider dividerBottom,
      @NonNull Divider dividerExtra, @NonNull FrameLayout frame,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout optionsLayout,
      @NonNull CheckBox checkSecond, @NonNull CheckBox checkThird, @NonNull CheckBox checkFourth,
      @NonNull CheckBox checkFifth) {
    this.rootView = rootView;
    this.card = card;
    this.chart = chart;
    this.checkFirst = checkFirst;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.dividerExtra = dividerExtra;
    this.frame = frame;
    this.contentLayout = contentLayout;
    this.optionsLayout = optionsLayout;
    this.checkSecond = checkSecond;
    this.checkThird = checkThird;
    this.checkFourth = checkFourth;
    this.checkFifth = checkFifth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout params; attaching happens below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.state_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateFragmentBinding bind(@NonNull View rootView) {
    // Each id assignment comes before its lookup, so after a break id names the failing child; if
    // dividerMiddle is absent, card, chart, checkFirst and dividerTop were found and id equals
    // ViewIds.divider_middle.
    int id;
    missingId: {
      id = ViewIds.card;
      PMCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = ViewIds.check_first;
      CheckBox checkFirst = ViewBindings.findChildViewById(rootView, id);
      if (checkFirst == null) {
        break missingId;
      }

      id = ViewIds.divider_top;
      Divider dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.divider_middle;
      Divider dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = ViewIds.divider_bottom;
      Divider dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds.divider_extra;
      Divider dividerExtra = ViewBindings.findChildViewById(rootView, id);
      if (dividerExtra == null) {
        break missingId;
      }

      // The FrameLayout is looked up under the container id and stored as frame.
      id = ViewIds.container;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root is cast, not searched; this throws ClassCastException if the layout root is not a
      // LinearLayout, even though the earlier lookups succeeded.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ViewIds.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = ViewIds.check_second;
      CheckBox checkSecond = ViewBindings.findChildViewById(rootView, id);
      if (checkSecond == null) {
        break missingId;
      }

      id = ViewIds.check_third;
      CheckBox checkThird = ViewBindings.findChildViewById(rootView, id);
      if (checkThird == null) {
        break missingId;
      }

      id = ViewIds.check_fourth;
      CheckBox checkFourth = ViewBindings.findChildViewById(rootView, id);
      if (checkFourth == null) {
        break missingId;
      }

      id = ViewIds.check_fifth;
      CheckBox checkFifth = ViewBindings.findChildViewById(rootView, id);
      if (checkFifth == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through contentLayout, as a bound view.
      return new StateFragmentBinding((LinearLayout) rootView, card, chart, checkFirst,
          dividerTop, dividerMiddle, dividerBottom, dividerExtra, frame, contentLayout,
          optionsLayout, checkSecond, checkThird, checkFourth, checkFifth);
    }
    // getResourceName gives the full resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
