/*
 * Declares the data-binding class for the currency chart layout: public fields for the line chart,
 * the period-volume text views, the progress bar, its container and a second recycler view, plus a
 * protected holder for the chart view model. The subclass supplies setData and fills mData. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout's
 * id. The overloads without a component argument use DataBindingUtil's default component, and the
 * overloads that take one are deprecated.
 */
package su.fentelin.paymaster.databinding;

import app.plot.normalize.CurrenciesChartViewModel;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

public abstract class FragmentChartCurrenciesBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chartPrice;

  @NonNull
  public final TextView chartVolume12Months;

  @NonNull
  public final TextView chartVolume3Months;

  @NonNull
  public final TextView chartVolume6Months;

  @NonNull
  public final TextView chartVolume7Days;

  @NonNull
  public final TextView chartVolumeAll;

  @NonNull
  public final TextView chartVolumeCurrent;

  @NonNull
  public final TextView chartVolumeMonth;

  @NonNull
  public final ProgressBar indexChartProgressBar;

  @NonNull
  public final RelativeLayout indexChartRelativeLayout;

  @NonNull
  public final RecyclerView recyclerViewAlso;

  /**
   * Current view model. It is written only through the subclass's setData and read when bindings
   * run; null is allowed.
   */
  protected CurrenciesChartViewModel mData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields this binding tracks; the
   * view references come from the subclass, which takes them from its mapped bindings array.
   */
  protected FragmentChartCurrenciesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewAlso, LineChart chartPrice, TextView chartVolume12Months,
      TextView chartVolume3Months, TextView chartVolume6Months, TextView chartVolume7Days,
      TextView chartVolumeAll, TextView chartVolumeCurrent, TextView chartVolumeMonth,
      ProgressBar indexChartProgressBar, RelativeLayout indexChartRelativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewAlso = recyclerViewAlso;
    this.chartPrice = chartPrice;
    this.chartVolume12Months = chartVolume12Months;
    this.chartVolume3Months = chartVolume3Months;
    this.chartVolume6Months = chartVolume6Months;
    this.chartVolume7Days = chartVolume7Days;
    this.chartVolumeAll = chartVolumeAll;
    this.chartVolumeCurrent = chartVolumeCurrent;
    this.chartVolumeMonth = chartVolumeMonth;
    this.indexChartProgressBar = indexChartProgressBar;
    this.indexChartRelativeLayout = indexChartRelativeLayout;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, so views update on
   * the next binding pass rather than at once.
   */
  public abstract void setData(@Nullable CurrenciesChartViewModel data);

  /**
   * Delegates to the deprecated component overload with the default component, with no parent and
   * no attach.
   */
  @NonNull
  public static FragmentChartCurrenciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartCurrenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return ViewDataBinding.<FragmentChartCurrenciesBinding>inflateInternal(inflater, LayoutIds.fragmentChartCurrencies, null, false, component);
  }

  @NonNull
  public static FragmentChartCurrenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the parent-taking overload below, with the component fixed to DataBindingUtil's
    // default.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartCurrenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent by the data-binding
    // inflation path.
    return ViewDataBinding.<FragmentChartCurrenciesBinding>inflateInternal(inflater, LayoutIds.fragmentChartCurrencies, parent, attachToParent, component);
  }

  public static FragmentChartCurrenciesBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChartCurrenciesBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type for this layout id, so the result is
    // cast to this class.
    return (FragmentChartCurrenciesBinding)bind(component, view, LayoutIds.fragmentChartCurrencies);
  }
}
