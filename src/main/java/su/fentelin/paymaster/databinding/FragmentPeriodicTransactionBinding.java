/*
 * Declares the bound views of the periodic transaction layout, the PeriodicTransactionViewModel
 * slot, and static factories that inflate LayoutIds.fragmentPeriodicTransaction or bind an
 * existing view. Inflation and binding go through ViewDataBinding.inflateInternal and bind, and
 * the non-deprecated overloads supply the default component from DataBindingUtil. The protected
 * constructor stores seven views in final fields, so a subclass must supply all of them when it is
 * built; setViewModel is left to that subclass.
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

import ui.periodictransaction.PeriodicTransactionViewModel;

/**
 * Screen with list of periodic transaction
 */
public abstract class FragmentPeriodicTransactionBinding extends ViewDataBinding {
    /**
     * These references are public and final: they are set once by the constructor, read directly
     * by callers and never replaced.
     */
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    public final su.fentelin.paymaster.widget.TemporaryFabView fabView;
    public final su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab segmentTabFirst;
    public final su.fentelin.paymaster.widget.PeriodSegmentedControl periodControl;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab segmentTabSecond;
    public final su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup segmentedGroup;

    // variables
    protected PeriodicTransactionViewModel mViewModel;

    protected FragmentPeriodicTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab, su.fentelin.paymaster.widget.TemporaryFabView fabView, su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab segmentTabFirst, su.fentelin.paymaster.widget.PeriodSegmentedControl periodControl, androidx.recyclerview.widget.RecyclerView recyclerView, su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab segmentTabSecond, su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup segmentedGroup) {
        // _localFieldCount is passed to ViewDataBinding and sets how many observable fields a
        // subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.fabView = fabView;
        this.segmentTabFirst = segmentTabFirst;
        this.periodControl = periodControl;
        this.recyclerView = recyclerView;
        this.segmentTabSecond = segmentTabSecond;
        this.segmentedGroup = segmentedGroup;
    }
    public abstract void setViewModel(PeriodicTransactionViewModel viewModel);


    @NonNull
    public static FragmentPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed through with the layout id, and the result is cast to
        // this type.
        return (FragmentPeriodicTransactionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentPeriodicTransaction, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller places the returned root view.
        return (FragmentPeriodicTransactionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentPeriodicTransaction, null, false, component);
    }
    public static FragmentPeriodicTransactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPeriodicTransactionBinding bind(View view, Object component) {
        // Binds a view that was inflated elsewhere; the cast expects that view to come from this
        // layout.
        return (FragmentPeriodicTransactionBinding)bind(component, view, LayoutIds.fragmentPeriodicTransaction);
    }
}
