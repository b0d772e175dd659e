/*
 * Declares the data-binding class for the layout LayoutIds.fragmentCurrencySymbols. It holds five
 * views (three segmented tabs, their group and a RecyclerView) plus the current
 * CurrencySymbolsViewModel. setViewModel is abstract and left to a concrete subclass. The static
 * inflate and bind methods delegate to ViewDataBinding, and the overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsViewModel;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

/**
 * Abstract because setViewModel and the rebinding steps belong to a subclass; instances come from
 * the static inflate and bind methods.
 */
public abstract class FragmentCurrencySymbolsBinding extends ViewDataBinding {
    @NonNull
    public final SegmentedTab tabFirst;
    @NonNull

    public final SegmentedTab tabSecond;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SegmentedTab tabThird;
    @NonNull
    public final SegmentedGroup segmentedGroup;

    /**
     * The model last passed to setViewModel; it stays null until one is set.
     */
    protected CurrencySymbolsViewModel viewModel;

    /**
     * Subclasses pass the number of observed data slots they track as _localFieldCount and supply
     * the views already mapped from the layout.
     */
    protected FragmentCurrencySymbolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SegmentedTab tabFirst, SegmentedTab tabSecond, RecyclerView recyclerView, SegmentedTab tabThird,
            SegmentedGroup segmentedGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabFirst = tabFirst;
        this.tabSecond = tabSecond;
        this.recyclerView = recyclerView;
        this.tabThird = tabThird;
        this.segmentedGroup = segmentedGroup;
    }

    public abstract void setViewModel(@Nullable CurrencySymbolsViewModel viewModel);

    @NonNull
    public static FragmentCurrencySymbolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCurrencySymbolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, inflateInternal adds the inflated root to parent itself; no
        // separate addView call is made here.
        return ViewDataBinding.<FragmentCurrencySymbolsBinding>inflateInternal(inflater, LayoutIds.fragmentCurrencySymbols, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentCurrencySymbolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCurrencySymbolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the root is created detached, with no layout params taken
        // from a parent.
        return ViewDataBinding.<FragmentCurrencySymbolsBinding>inflateInternal(inflater, LayoutIds.fragmentCurrencySymbols, null, false, component);
    }

    public static FragmentCurrencySymbolsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCurrencySymbolsBinding bind(View view, Object component) {
        // The cast expects the binding that ViewDataBinding creates for this layout id to be of
        // this type.
        return (FragmentCurrencySymbolsBinding) ViewDataBinding.bind(component, view, LayoutIds.fragmentCurrencySymbols);
    }
}
