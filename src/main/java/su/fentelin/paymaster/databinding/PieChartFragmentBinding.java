/*
 * Declares the typed view fields and the view-model slot for the pie chart fragment layout, and
 * leaves setViewModel to a concrete subclass that drives the views. Every view field is final and
 * set once in the constructor from the value it is given. The included period layout is held as
 * its own LayoutPeriodBinding. All static factories lead into ViewDataBinding.inflateInternal or
 * bind with the pie chart layout id, using DataBindingUtil's default component when the caller
 * gives none. Callers get the concrete binding back through this abstract type.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import su.fentelin.paymaster.util.databinding.LayoutPeriodBinding;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

import app.chart2.ChartViewModel;

public abstract class PieChartFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PMTextView titleText;

  @NonNull
  public final SegmentedGroup segmentedGroup;

  @NonNull
  public final PieChart pieChartPrimary;

  @NonNull
  public final PieChart pieChartSecondary;

  @NonNull
  public final PieChart pieChartTertiary;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SegmentedTab segmentedTab;

  @NonNull
  public final PMTextView valueText;

  @NonNull
  public final SegmentedTab segmentedTabSecond;

  @NonNull
  public final LinearLayout periodContainer;

  @NonNull
  public final LinearLayout contentLayout1;

  @NonNull
  public final LinearLayout contentLayout2;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView labelText;

  /**
   * The included period layout is held as its own binding rather than as a plain view.
   */
  @NonNull
  public final LayoutPeriodBinding periodLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PMTextView totalText;

  @NonNull
  public final SegmentedTab segmentedTabThird;

  @NonNull
  public final PMTextView subtitleText;

  @NonNull
  public final LinearLayout contentLayout3;

  /**
   * Holds the last model passed to setViewModel, and stays null until one is set. getViewModel
   * returns it as is.
   */
  protected ChartViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register. The
   * remaining arguments are stored unchanged in their matching fields.
   */
  protected PieChartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, PMTextView titleText, SegmentedGroup segmentedGroup,
      PieChart pieChartPrimary, PieChart pieChartSecondary, PieChart pieChartTertiary,
      FrameLayout containerLayout, LinearLayout contentLayout, CoordinatorLayout coordinatorLayout,
      SegmentedTab segmentedTab, PMTextView valueText, SegmentedTab segmentedTabSecond,
      LinearLayout periodContainer, LinearLayout contentLayout1, LinearLayout contentLayout2,
      CardView cardView, TextView labelText, LayoutPeriodBinding periodLayout,
      ProgressBar progressBar, PMTextView totalText, SegmentedTab segmentedTabThird,
      PMTextView subtitleText, LinearLayout contentLayout3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.segmentedGroup = segmentedGroup;
    this.pieChartPrimary = pieChartPrimary;
    this.pieChartSecondary = pieChartSecondary;
    this.pieChartTertiary = pieChartTertiary;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.segmentedTab = segmentedTab;
    this.valueText = valueText;
    this.segmentedTabSecond = segmentedTabSecond;
    this.periodContainer = periodContainer;
    this.contentLayout1 = contentLayout1;
    this.contentLayout2 = contentLayout2;
    this.cardView = cardView;
    this.labelText = labelText;
    this.periodLayout = periodLayout;
    this.progressBar = progressBar;
    this.totalText = totalText;
    this.segmentedTabThird = segmentedTabThird;
    this.subtitleText = subtitleText;
    this.contentLayout3 = contentLayout3;
  }

  /**
   * The implementation in this package stores the model, sets its dirty bit, notifies the change
   * and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ChartViewModel viewModel);

  @Nullable
  public ChartViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PieChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so this does the same as the deprecated
    // overload called with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PieChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the pie chart layout against root, attaches it only when attachToRoot is true, and
    // returns the binding created for that layout.
    return ViewDataBinding.<PieChartFragmentBinding>inflateInternal(inflater, LayoutIds.pieChartFragment, root, attachToRoot, component);
  }

  @NonNull
  public static PieChartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PieChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching here, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<PieChartFragmentBinding>inflateInternal(inflater, LayoutIds.pieChartFragment, null, false, component);
  }

  public static PieChartFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PieChartFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from the pie chart layout, and the cast assumes it came from
    // that layout.
    return (PieChartFragmentBinding)bind(component, view, LayoutIds.pieChartFragment);
  }
}
