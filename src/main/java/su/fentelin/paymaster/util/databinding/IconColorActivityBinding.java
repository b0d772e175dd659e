/*
 * Typed binding for the icon color screen's layout. inflate builds the view hierarchy together
 * with its binding, and bind wraps a view that already exists; both use
 * LayoutIds.iconColorActivity and the default binding component.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of icon_color_activity: the layout binds no variables and names no views, so only its root is held.
 */
public abstract class IconColorActivityBinding extends ViewDataBinding {

    protected IconColorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static IconColorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<IconColorActivityBinding>inflateInternal(inflater, LayoutIds.iconColorActivity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view came from icon_color_activity.
     */
    public static IconColorActivityBinding bind(@NonNull View view) {
        return (IconColorActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.iconColorActivity);
    }
}
