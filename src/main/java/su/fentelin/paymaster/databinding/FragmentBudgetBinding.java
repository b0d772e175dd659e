/*
 * Gives typed access to the views of the budget fragment layout and a slot for its
 * BudgetViewModel. The inflate overloads create the layout and its binding together, and the bind
 * overloads wrap a view that was already inflated. Every overload passes LayoutIds.fragment_budget
 * to ViewDataBinding, which builds the concrete binding. The view fields are final and set once by
 * the constructor, and only setViewModel, implemented by the subclass, changes state afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import budget.BudgetViewModel;

import su.fentelin.paymaster.widget.PeriodSegmentedControl;
import su.fentelin.paymaster.widget.TemporaryFabView;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

public abstract class FragmentBudgetBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerFrame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SegmentedGroup segmentedGroup;
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final TemporaryFabView temporaryFab;
    @NonNull
    public final SegmentedTab segmentTabOne;
    @NonNull
    public final SegmentedTab segmentTabTwo;
    @NonNull
    public final PeriodSegmentedControl periodControl;
    @NonNull
    public final SegmentedTab segmentTabThree;
    /**
     * Holds the model last passed to setViewModel and is null until then; the subclass reads it
     * when rebinding and again at click time.
     */
    @Nullable
    protected BudgetViewModel viewModel;
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * The subclass passes the views already located, in the order it takes them from its binding
     * map; _localFieldCount sizes the table of observables the base class watches, and the
     * subclass passes 8.
     */
    protected FragmentBudgetBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout containerFrame, RecyclerView recyclerView, SegmentedGroup segmentedGroup,
        FloatingActionButton addButton, TemporaryFabView temporaryFab, FrameLayout contentFrame, SegmentedTab segmentTabOne, SegmentedTab segmentTabTwo,
        PeriodSegmentedControl periodControl, SegmentedTab segmentTabThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFrame = containerFrame;
        this.recyclerView = recyclerView;
        this.segmentedGroup = segmentedGroup;
        this.addButton = addButton;
        this.temporaryFab = temporaryFab;
        this.contentFrame = contentFrame;
        this.segmentTabOne = segmentTabOne;
        this.segmentTabTwo = segmentTabTwo;
        this.periodControl = periodControl;
        this.segmentTabThree = segmentTabThree;
    }

    /**
     * Implemented by the subclass, which stores the model, marks it changed and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable BudgetViewModel viewModel);

    @NonNull
    public static FragmentBudgetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBudgetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; root may be null, in which
        // case nothing is attached.
        return ViewDataBinding.<FragmentBudgetBinding>inflateInternal(inflater, LayoutIds.fragment_budget, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBudgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBudgetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the returned root view is detached and the caller must add it to
        // a view hierarchy itself.
        return ViewDataBinding.<FragmentBudgetBinding>inflateInternal(inflater, LayoutIds.fragment_budget, null, false, component);
    }

    public static FragmentBudgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBudgetBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding around an existing view instead of inflating a new one; the cast relies
        // on the view coming from the budget layout.
        return (FragmentBudgetBinding)bind(component, view, LayoutIds.fragment_budget);
    }
}
