/*
 * Declares the public views of the currencies_chart_item layout and the static ways to get a
 * binding for it, either by inflating the layout or by binding a view already inflated. A subclass
 * receives the five views in its constructor and implements setItem and setListener, keeping the
 * values in mItem and mListener for its binding and click code. Every inflate and bind overload
 * ends in the library's inflateInternal or bind with this layout's id. Overloads called without a
 * component use the default component.
 */
package su.fentelin.paymaster.databinding;

import currencies.ItemActions;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.CurrenciesChartItem;

public abstract class CurrenciesChartItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageButton removeButton;
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final ImageView colorIcon;
    @NonNull
    public final FrameLayout itemFrame;
    /**
     * The current row data and action listener. Either may be null, and subclasses read both at
     * bind time and at click time.
     */
    protected CurrenciesChartItem mItem;
    protected ItemActions.Listener mListener;

    /**
     * The views arrive already looked up. _localFieldCount tells the base class how many
     * observable values the subclass tracks.
     */
    protected CurrenciesChartItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, ImageButton removeButton, ImageButton deleteButton
        , ImageView colorIcon, FrameLayout itemFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.removeButton = removeButton;
        this.deleteButton = deleteButton;
        this.colorIcon = colorIcon;
        this.itemFrame = itemFrame;
    }

    public abstract void setItem(@Nullable CurrenciesChartItem Item);

    public abstract void setListener(@Nullable ItemActions.Listener Listener);

    @NonNull
    public static CurrenciesChartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CurrenciesChartItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is not attached to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CurrenciesChartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CurrenciesChartItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.currencies_chart_item, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static CurrenciesChartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CurrenciesChartItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.currencies_chart_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds a view that was already inflated; the cast expects that view to come from this layout.
     */
    public static CurrenciesChartItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CurrenciesChartItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CurrenciesChartItemBinding)bind(bindingComponent, view, LayoutIds.currencies_chart_item);
    }
}
