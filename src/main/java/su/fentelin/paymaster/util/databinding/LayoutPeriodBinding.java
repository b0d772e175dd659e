/*
 * Holds the views of a period selector layout: a segmented group of week, biweek, month, year,
 * interval and custom tabs, back and forward navigation, filter and action buttons, a divider, and
 * the period text. The views are final fields, all set in one constructor from references that a
 * concrete subclass supplies. Two nullable Boolean flags and a PeriodViewModel are stored by that
 * subclass through the abstract setters. The static inflate and bind overloads resolve
 * LayoutIds.layoutPeriod, and those without a component use DataBindingUtil's default component.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.PeriodViewModel;

import app.res.LayoutIds;

import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

public abstract class LayoutPeriodBinding extends ViewDataBinding {

	@NonNull
	public final SegmentedTab weekTab;

	@NonNull
	public final SegmentedTab customTab;

	@NonNull
	public final FrameLayout backButton;

	@NonNull
	public final ImageView backIcon;

	@NonNull
	public final View divider;

	@NonNull
	public final ImageView forwardButton;

	@NonNull
	public final FrameLayout filterButton;

	@NonNull
	public final LinearLayout rootLayout;

	@NonNull
	public final LinearLayout navigationLayout;

	@NonNull
	public final ImageView filterIcon;

	@NonNull
	public final FrameLayout actionButton;

	@NonNull
	public final SegmentedGroup periodTabs;

	@NonNull
	public final PMTextView periodText;

	@NonNull
	public final SegmentedTab monthTab;

	@NonNull
	public final SegmentedTab biweekTab;

	@NonNull
	public final SegmentedTab yearTab;

	@NonNull
	public final SegmentedTab intervalTab;

	/**
	 * A boxed Boolean, so null is a possible value distinct from false; how each value is read
	 * depends on the subclass.
	 */
	protected Boolean mFirstFlag;

	protected Boolean mSecondFlag;

	/**
	 * Written through setViewModel in the subclass, which is expected to schedule the view update.
	 */
	protected PeriodViewModel mViewModel;

	/**
	 * The arguments are matched by position, and most share a type, so passing two SegmentedTab or
	 * FrameLayout references in swapped order compiles but binds the wrong views.
	 */
	protected LayoutPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount, SegmentedTab weekTab, SegmentedTab customTab, FrameLayout backButton, ImageView backIcon, View divider, ImageView forwardButton, FrameLayout filterButton, LinearLayout rootLayout, LinearLayout navigationLayout, ImageView filterIcon, FrameLayout actionButton, SegmentedGroup periodTabs, PMTextView periodText, SegmentedTab monthTab, SegmentedTab biweekTab, SegmentedTab yearTab, SegmentedTab intervalTab) {
		// _localFieldCount tells the base class how many observable fields the subclass tracks.
		super(_bindingComponent, _root, _localFieldCount);
		this.weekTab = weekTab;
		this.customTab = customTab;
		this.backButton = backButton;
		this.backIcon = backIcon;
		this.divider = divider;
		this.forwardButton = forwardButton;
		this.filterButton = filterButton;
		this.rootLayout = rootLayout;
		this.navigationLayout = navigationLayout;
		this.filterIcon = filterIcon;
		this.actionButton = actionButton;
		this.periodTabs = periodTabs;
		this.periodText = periodText;
		this.monthTab = monthTab;
		this.biweekTab = biweekTab;
		this.yearTab = yearTab;
		this.intervalTab = intervalTab;
	}


	/**
	 * Takes null, so implementations must handle a missing flag.
	 */
	public abstract void setSecondFlag(@Nullable Boolean secondFlag);

	public abstract void setFirstFlag(@Nullable Boolean firstFlag);

	public abstract void setViewModel(@Nullable PeriodViewModel viewModel);

	@NonNull
	public static LayoutPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static LayoutPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// Every inflate path ends here with layoutPeriod, so the binding type always matches the
		// layout.
		return ViewDataBinding.<LayoutPeriodBinding>inflateInternal(inflater, LayoutIds.layoutPeriod, root, attachToRoot, component);
	}

	@NonNull
	public static LayoutPeriodBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static LayoutPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates without a parent, so the root is unattached and gets no parent layout params.
		return ViewDataBinding.<LayoutPeriodBinding>inflateInternal(inflater, LayoutIds.layoutPeriod, null, false, component);
	}

	public static LayoutPeriodBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutPeriodBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// The cast relies on the runtime returning a binding built for layoutPeriod.
		return (LayoutPeriodBinding)bind(bindingComponent, view, LayoutIds.layoutPeriod);
	}
}
