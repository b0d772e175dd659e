/*
 * Declares the bound views of the project bar chart layout, the ProjectsViewModel slot, and static
 * factories for LayoutIds.fragmentProjectBarChart. The inflate overloads without a component pass
 * DataBindingUtil's default component to their deprecated counterparts, which call
 * ViewDataBinding.inflateInternal and cast the result; bind attaches to a view that was already
 * inflated. The protected constructor stores eleven references, including periodLayout, which is a
 * nested LayoutPeriodBinding rather than a plain view, and leaves setViewModel to a subclass.
 */
package su.fentelin.paymaster.databinding;

import app.projects.ProjectsViewModel;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.util.databinding.LayoutPeriodBinding;

public abstract class FragmentProjectBarChartBinding extends ViewDataBinding {
    public final android.widget.FrameLayout chartContainer;
    public final com.github.mikephil.charting.charts.BarChart barChart;
    public final android.widget.ImageView iconView;
    public final android.widget.FrameLayout emptyContainer;
    public final android.widget.TextView titleText;
    /**
     * periodLayout is a binding for an included layout, so its own views are reached through it
     * rather than through fields here.
     */
    public final LayoutPeriodBinding periodLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ImageView infoIcon;
    public final android.widget.LinearLayout legendLayout;
    public final android.widget.LinearLayout summaryLayout;
    public final android.widget.TextView summaryText;

    // variables
    protected ProjectsViewModel mViewModel;

    protected FragmentProjectBarChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout chartContainer, com.github.mikephil.charting.charts.BarChart barChart, android.widget.ImageView iconView, android.widget.FrameLayout emptyContainer, android.widget.TextView titleText, LayoutPeriodBinding periodLayout, android.widget.ProgressBar progressBar, android.widget.ImageView infoIcon, android.widget.LinearLayout legendLayout, android.widget.LinearLayout summaryLayout, android.widget.TextView summaryText) {
        // _localFieldCount goes to ViewDataBinding and fixes how many observable fields a subclass
        // may register.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final, so each reference is set once here and cannot be replaced later.
        this.chartContainer = chartContainer;
        this.barChart = barChart;
        this.iconView = iconView;
        this.emptyContainer = emptyContainer;
        this.titleText = titleText;
        this.periodLayout = periodLayout;
        this.progressBar = progressBar;
        this.infoIcon = infoIcon;
        this.legendLayout = legendLayout;
        this.summaryLayout = summaryLayout;
        this.summaryText = summaryText;
    }
    public abstract void setViewModel(ProjectsViewModel viewModel);


    @NonNull
    public static FragmentProjectBarChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentProjectBarChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes inflateInternal returns the binding for this layout id.
        return (FragmentProjectBarChartBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentProjectBarChart, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentProjectBarChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentProjectBarChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller adds the root view.
        return (FragmentProjectBarChartBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentProjectBarChart, null, false, component);
    }
    public static FragmentProjectBarChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProjectBarChartBinding bind(View view, Object component) {
        // Binds an existing view, which must have been inflated from this layout for the cast to
        // hold.
        return (FragmentProjectBarChartBinding)bind(component, view, LayoutIds.fragmentProjectBarChart);
    }
}
