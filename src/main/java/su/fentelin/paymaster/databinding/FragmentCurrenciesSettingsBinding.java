/*
 * Declares the data-binding class for the layout LayoutIds.fragmentCurrenciesSettings: ten view
 * fields plus the current CurrenciesSettingsViewModel. The concrete subclass
 * FragmentCurrenciesSettingsBindingImpl implements setViewModel and the update logic. The static
 * inflate and bind methods delegate to ViewDataBinding, which creates the concrete binding for
 * that layout. Overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the ones that take it.
 */
package su.fentelin.paymaster.databinding;

import currenciessettings.CurrenciesSettingsViewModel;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMToolbar;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

/**
 * Abstract because setViewModel and the rebinding steps live in the subclass; callers obtain
 * instances only through the static inflate and bind methods.
 */
public abstract class FragmentCurrenciesSettingsBinding extends ViewDataBinding {
    @NonNull
    public final PMImageView imageView;
    @NonNull
    public final SegmentedTab tabFirst;
    @NonNull
    public final SegmentedTab tabSecond;

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CardView cardView;

    @NonNull
    public final SegmentedTab tabThird;
    @NonNull
    public final PMToolbar toolbar;
    @NonNull
    public final SegmentedGroup segmentedGroup;

    /**
     * The model last passed to setViewModel, null until one is set. The subclass reads it when
     * rebinding the text and when handling a click.
     */
    protected CurrenciesSettingsViewModel viewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observed data slots to reserve; the subclass
     * passes 1.
     */
    protected FragmentCurrenciesSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PMImageView imageView, SegmentedTab tabFirst, SegmentedTab tabSecond,
            FrameLayout frameLayout, LinearLayout linearLayout, RecyclerView recyclerView,
            CardView cardView, SegmentedTab tabThird, PMToolbar toolbar, SegmentedGroup segmentedGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.tabFirst = tabFirst;
        this.tabSecond = tabSecond;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.tabThird = tabThird;
        this.toolbar = toolbar;
        this.segmentedGroup = segmentedGroup;
    }

    /**
     * A null model is accepted. The subclass then shows null text and ignores clicks.
     */
    public abstract void setViewModel(@Nullable CurrenciesSettingsViewModel viewModel);

    @NonNull
    public static FragmentCurrenciesSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCurrenciesSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable Object component) {
        // inflateInternal receives attachToParent itself, so unlike the view-binding classes there
        // is no separate addView call here.
        return ViewDataBinding.<FragmentCurrenciesSettingsBinding>inflateInternal(inflater, LayoutIds.fragmentCurrenciesSettings, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentCurrenciesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCurrenciesSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the inflated root is returned detached.
        return ViewDataBinding.<FragmentCurrenciesSettingsBinding>inflateInternal(inflater, LayoutIds.fragmentCurrenciesSettings, null, false, component);
    }

    public static FragmentCurrenciesSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCurrenciesSettingsBinding bind(View view, Object component) {
        // The cast expects the binding that ViewDataBinding creates for this layout id to be of
        // this type.
        return (FragmentCurrenciesSettingsBinding) ViewDataBinding.bind(component, view, LayoutIds.fragmentCurrenciesSettings);
    }
}
