/*
 * Declares the typed fields and factory methods for the bar_chart_fragment data-binding layout and
 * leaves the variable setter to a concrete subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout ID. Every bind overload ends in
 * ViewDataBinding.bind, so the data-binding runtime builds the returned instance. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

import app.chart.ChartViewModel;

import su.fentelin.paymaster.util.databinding.LayoutPeriodBinding;

public abstract class BarChartFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BarChart chart;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * A binding for the included period layout, not a plain view; the subclass passes it the same
   * chart view model when it binds.
   */
  @NonNull
  public final LayoutPeriodBinding layoutPeriod;

  /**
   * Holds the value last passed to setViewModel; the subclass reads it in executeBindings.
   */
  protected ChartViewModel mViewModel;

  protected BarChartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart chart, FrameLayout topFrame, FrameLayout bottomFrame,
      LayoutPeriodBinding layoutPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.layoutPeriod = layoutPeriod;
  }

  /**
   * Implementations store the model and schedule a rebind rather than updating views at once.
   */
  public abstract void setViewModel(@Nullable ChartViewModel viewModel);

  @NonNull
  public static BarChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BarChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BarChartFragmentBinding>inflateInternal(inflater, LayoutIds.bar_chart_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BarChartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BarChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BarChartFragmentBinding>inflateInternal(inflater, LayoutIds.bar_chart_fragment, null, false, component);
  }

  public static BarChartFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BarChartFragmentBinding bind(View view, Object component) {
    // The cast assumes the runtime returns a binding for bar_chart_fragment, the layout ID passed
    // in.
    return (BarChartFragmentBinding)ViewDataBinding.bind(component, view, LayoutIds.bar_chart_fragment);
  }
}
