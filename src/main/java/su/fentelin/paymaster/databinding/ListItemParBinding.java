/*
 * Declares the single-TextView paragraph row and its factories: the inflate overloads expand
 * list_item_par through ViewDataBinding.inflateInternal, and bind wraps a view that is already
 * inflated. The text variable mText is protected here but has no abstract setter, so code that
 * holds only this type sets it with setVariable.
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

public abstract class ListItemParBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    /**
     * Written by the subclass's setText and copied into textView on the next binding pass.
     */
    protected String mText;

    /**
     * The subclass passes its root view as textView, so the row consists of this single TextView.
     */
    protected ListItemParBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static ListItemParBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemParBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters; the default component
        // comes from the three-argument overload.
        return (ListItemParBinding)ViewDataBinding.<ListItemParBinding>inflateInternal(inflater, LayoutIds.list_item_par, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemParBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemParBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ListItemParBinding)ViewDataBinding.<ListItemParBinding>inflateInternal(inflater, LayoutIds.list_item_par, null, false, component);
    }

    public static ListItemParBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemParBinding bind(View view, Object component) {
        // The view is expected to come from list_item_par; the result is cast to this type.
        return (ListItemParBinding)bind(component, view, LayoutIds.list_item_par);
    }
}
