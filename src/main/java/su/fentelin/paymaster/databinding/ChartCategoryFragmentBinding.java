/*
 * Declares the typed view holder for the category chart fragment layout. Subclasses receive the
 * views found in that layout through the constructor and must implement setViewModel. The static
 * inflate and bind helpers create or attach an instance for the chart_category_fragment layout id,
 * and the overloads that take no component fall back to DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pelnotor.categories.CategoriesChartViewModel;

/**
 * Base type that callers hold; the concrete subclass decides how the view model is applied to
 * these views.
 */
public abstract class ChartCategoryFragmentBinding extends ViewDataBinding {
    /**
     * Holds the view model for subclasses to read when binding; nothing in this class writes it.
     */
    protected CategoriesChartViewModel mViewModel;
        @NonNull
    public final su.fentelin.paymaster.widget.MutableTextView valueText;
    @NonNull
    public final androidx.cardview.widget.CardView chartCard;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoryList;
    /**
     * The included period layout is exposed as its own nested binding rather than as a plain view.
     */
    @NonNull
    public final su.fentelin.paymaster.util.databinding.LayoutPeriodBinding periodBinding;
    @NonNull
    public final android.widget.RadioGroup typeGroup;
    @NonNull
    public final su.fentelin.paymaster.ui.chart.categorychart.SteppedChart chart;
    @NonNull
    public final su.fentelin.paymaster.widget.CustomRadioButton monthRadio;
    @NonNull
    public final android.widget.ProgressBar loadingProgress;
    @NonNull
    public final su.fentelin.paymaster.widget.CustomRadioButton yearRadio;
    @NonNull
    public final androidx.constraintlayout.motion.widget.MotionLayout rootMotion;
    @NonNull
    public final android.widget.LinearLayout contentLayout;

    /**
     * Stores each view once. The fields are final, so a binding cannot be re-pointed at other
     * views later. _localFieldCount tells ViewDataBinding how many observable slots the subclass
     * will register.
     */
    protected ChartCategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , su.fentelin.paymaster.widget.MutableTextView valueText
        , androidx.cardview.widget.CardView chartCard
        , android.widget.RadioGroup typeGroup
        , su.fentelin.paymaster.ui.chart.categorychart.SteppedChart chart
        , su.fentelin.paymaster.widget.CustomRadioButton monthRadio
        , su.fentelin.paymaster.widget.CustomRadioButton yearRadio
        , android.widget.LinearLayout contentLayout
        , androidx.recyclerview.widget.RecyclerView categoryList
        , androidx.constraintlayout.motion.widget.MotionLayout rootMotion
        , su.fentelin.paymaster.util.databinding.LayoutPeriodBinding periodBinding
        , android.widget.ProgressBar loadingProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.valueText = valueText;
        this.chartCard = chartCard;
        this.typeGroup = typeGroup;
        this.chart = chart;
        this.monthRadio = monthRadio;
        this.yearRadio = yearRadio;
        this.contentLayout = contentLayout;
        this.categoryList = categoryList;
        this.rootMotion = rootMotion;
        this.periodBinding = periodBinding;
        this.loadingProgress = loadingProgress;
    }
    /**
     * The concrete subclass stores the view model and schedules the views to be rebound with it.
     */
    public abstract void setViewModel(@Nullable CategoriesChartViewModel viewModel);
    @NonNull
    public static ChartCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChartCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding; root and attachToRoot behave as they do in
        // LayoutInflater.inflate.
        return ViewDataBinding.<ChartCategoryFragmentBinding>inflateInternal(inflater, LayoutIds.chart_category_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ChartCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChartCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // to a hierarchy itself.
        return ViewDataBinding.<ChartCategoryFragmentBinding>inflateInternal(inflater, LayoutIds.chart_category_fragment, null, false, component);
    }
    /**
     * Wraps a view that has already been inflated from this layout, using the default component.
     */
    public static ChartCategoryFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChartCategoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id and casts it to this type.
        return (ChartCategoryFragmentBinding)bind(component, view, LayoutIds.chart_category_fragment);
    }
}
