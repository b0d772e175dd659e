/*
 * Declares the typed handle for the new-budget screen layout: one final, non-null field per view
 * the layout exposes, plus a view model slot that the concrete subclass binds to those views.
 * Instances come from the static inflate or bind factories, which give LayoutIds.activityNewBudget
 * to the data binding runtime. The runtime builds the concrete subclass, which finds the views and
 * passes them to the protected constructor. Callers then hand over a BudgetEditorViewModel through
 * setViewModel, and the subclass turns its observable fields into view updates.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import budget.editor.BudgetEditorViewModel;

import su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding;
import su.fentelin.paymaster.widget.AmountSelectableTextView;
import su.fentelin.paymaster.widget.CalculatorLayout;
import su.fentelin.paymaster.widget.CustomSwitch;
import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.PMToolbar;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableFrameLayout;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

public abstract class ActivityNewBudgetBinding extends ViewDataBinding {

    /**
     * Every view field is assigned once in the constructor and never reassigned, so a reference
     * taken from a binding stays valid for its lifetime.
     */
    @NonNull
    public final AmountSelectableTextView amountText;

    @NonNull
    public final CustomSwitch budgetSwitch;

    @NonNull
    public final PMCardView pmCard;

    @NonNull
    public final CalculatorLayout calculatorLayout;

    @NonNull
    public final SegmentedGroup segmentedGroup;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final SegmentedTab segmentedTabFirst;

    /**
     * This is the binding of an included layout, not a view; its own views are reached through it,
     * and the concrete subclass forwards the view model to it.
     */
    @NonNull
    public final LayoutEntityNavBinding entityNavBinding;

    @NonNull
    public final SegmentedTab segmentedTabSecond;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final PMCardView pmCardAlt;

    @NonNull
    public final SelectableFrameLayout selectableFrameTop;

    @NonNull
    public final SelectableFrameLayout selectableFrameBottom;

    @NonNull
    public final EditText editText;

    @NonNull
    public final FrameLayout backgroundFrame;

    @NonNull
    public final RecyclerView recyclerItems;

    @NonNull
    public final SelectableEditText inputEditText;

    @NonNull
    public final PMToolbar toolbar;

    @NonNull
    public final PMTextView titleText;

    /**
     * Last view model passed to setViewModel, possibly null; the concrete subclass reads it on
     * each binding pass and again inside its two-way listeners.
     */
    protected BudgetEditorViewModel viewModel;

    /**
     * Receives views the subclass has already found in the inflated layout; _localFieldCount tells
     * the base class how many observable slots to track, which the concrete subclass passes as 9.
     */
    protected ActivityNewBudgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AmountSelectableTextView amountText, CustomSwitch budgetSwitch, PMCardView pmCard,
        CalculatorLayout calculatorLayout, SegmentedGroup segmentedGroup, RecyclerView recyclerView,
        FrameLayout frameLayout, SegmentedTab segmentedTabFirst,
        LayoutEntityNavBinding entityNavBinding, SegmentedTab segmentedTabSecond, CardView cardView,
        LinearLayout linearLayout, CoordinatorLayout coordinatorLayout, RecyclerView recyclerList,
        PMCardView pmCardAlt, SelectableFrameLayout selectableFrameTop,
        SelectableFrameLayout selectableFrameBottom, EditText editText, FrameLayout backgroundFrame,
        RecyclerView recyclerItems, SelectableEditText inputEditText, PMToolbar toolbar,
        PMTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.budgetSwitch = budgetSwitch;
        this.pmCard = pmCard;
        this.calculatorLayout = calculatorLayout;
        this.segmentedGroup = segmentedGroup;
        this.recyclerView = recyclerView;
        this.frameLayout = frameLayout;
        this.segmentedTabFirst = segmentedTabFirst;
        this.entityNavBinding = entityNavBinding;
        this.segmentedTabSecond = segmentedTabSecond;
        this.cardView = cardView;
        this.linearLayout = linearLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerList = recyclerList;
        this.pmCardAlt = pmCardAlt;
        this.selectableFrameTop = selectableFrameTop;
        this.selectableFrameBottom = selectableFrameBottom;
        this.editText = editText;
        this.backgroundFrame = backgroundFrame;
        this.recyclerItems = recyclerItems;
        this.inputEditText = inputEditText;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * The concrete subclass only stores the model and schedules a rebind here rather than updating
     * views at once; null is accepted, and the next pass then binds null text and an unchecked
     * switch.
     */
    public abstract void setViewModel(@Nullable BudgetEditorViewModel viewModel);

    /**
     * Uses the default binding component so callers need not pass one; with attachToRoot false the
     * parent only supplies layout parameters and the view is not added to it.
     */
    @NonNull
    public static ActivityNewBudgetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNewBudgetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects what is inflated and which concrete binding the runtime builds,
        // which is why the type parameter is named explicitly.
        return ViewDataBinding.<ActivityNewBudgetBinding>inflateInternal(inflater, LayoutIds.activityNewBudget, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view is detached and the layout parameters declared on
     * it are not applied until it is added somewhere.
     */
    @NonNull
    public static ActivityNewBudgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNewBudgetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityNewBudgetBinding>inflateInternal(inflater, LayoutIds.activityNewBudget, null, false, component);
    }

    /**
     * For a view hierarchy already inflated from this layout, this builds the binding around it
     * instead of inflating again.
     */
    public static ActivityNewBudgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewBudgetBinding bind(View view, Object component) {
        // The runtime returns a base ViewDataBinding, so the result is cast; the layout id tells
        // it which binding class to create for this view.
        return (ActivityNewBudgetBinding)bind(component, view, LayoutIds.activityNewBudget);
    }
}
