/*
 * Declares the binding for a periodic transaction layout. It exposes as final fields a filter
 * RadioGroup, three CustomRadioButton options, three RecyclerViews and a SwipeLayout. Static
 * factories inflate the layout by its LayoutIds constant or bind an existing view, and the view
 * references are fixed when the concrete subclass calls the constructor. The model field is
 * protected, and no setter for it is declared in this class.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import app.form.PeriodicTransactionViewModel;

import su.fentelin.paymaster.widget.CustomRadioButton;

public abstract class LayoutPeriodicTransactionBinding extends ViewDataBinding {

    @NonNull
    public static LayoutPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPeriodicTransactionBinding>inflateInternal(inflater, LayoutIds.LAYOUT_PERIODIC_TRANSACTION, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and no attaching, the root is returned detached and without parent
        // layout params.
        return ViewDataBinding.<LayoutPeriodicTransactionBinding>inflateInternal(inflater, LayoutIds.LAYOUT_PERIODIC_TRANSACTION, null, false, component);
    }

    public static LayoutPeriodicTransactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPeriodicTransactionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the view having been inflated from the periodic transaction layout
        // id.
        return (LayoutPeriodicTransactionBinding) ViewDataBinding.bind(component, view, LayoutIds.LAYOUT_PERIODIC_TRANSACTION);
    }

    /**
     * Null until a subclass assigns it; outside code cannot reach it through this class.
     */
    protected PeriodicTransactionViewModel mListAdapterModel;

    @NonNull
    public final RadioGroup filterGroup;

    @NonNull
    public final CustomRadioButton firstRadio;

    @NonNull
    public final CustomRadioButton secondRadio;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    /**
     * Typed as the swipe library's SwipeLayout, and none of the binding code here acts on it.
     */
    @NonNull
    public final SwipeLayout swipeLayout;

    @NonNull
    public final CustomRadioButton thirdRadio;

    @NonNull
    public final RecyclerView thirdList;

    /**
     * Runs the base constructor first with the local field count, then stores each view reference
     * once, so none can be reassigned afterward.
     */
    protected LayoutPeriodicTransactionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RadioGroup filterGroup, CustomRadioButton firstRadio,
        CustomRadioButton secondRadio, RecyclerView firstList, RecyclerView secondList,
        SwipeLayout swipeLayout, CustomRadioButton thirdRadio, RecyclerView thirdList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterGroup = filterGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.firstList = firstList;
        this.secondList = secondList;
        this.swipeLayout = swipeLayout;
        this.thirdRadio = thirdRadio;
        this.thirdList = thirdList;
    }
}
