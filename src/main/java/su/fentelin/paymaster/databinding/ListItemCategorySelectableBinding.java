/*
 * Declares the binding for a selectable category row. It exposes the label TextView and provides
 * factory methods that inflate the layout or bind an existing view, leaving the binding logic to a
 * concrete subclass.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemCategorySelectableBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;

    /**
     * The concrete subclass passes the view it found for the label and the number of observable
     * fields it tracks.
     */
    protected ListItemCategorySelectableBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }

    @NonNull
    public static ListItemCategorySelectableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemCategorySelectableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates the matching binding subclass; root and
        // attachToRoot keep their usual LayoutInflater meaning.
        return ViewDataBinding.<ListItemCategorySelectableBinding>inflateInternal(inflater, LayoutIds.listItemCategorySelectable, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemCategorySelectableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemCategorySelectableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the root gets no layout params from a container until it
        // is added to one.
        return ViewDataBinding.<ListItemCategorySelectableBinding>inflateInternal(inflater, LayoutIds.listItemCategorySelectable, null, false, component);
    }

    public static ListItemCategorySelectableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemCategorySelectableBinding bind(View view, Object component) {
        // ViewDataBinding.bind picks the binding class from the layout id, so the cast holds when
        // the view was inflated from this layout.
        return (ListItemCategorySelectableBinding) ViewDataBinding.bind(component, view, LayoutIds.listItemCategorySelectable);
    }
}
