/*
 * Declares the binding for a clickable settings row with a title, a subtitle and a nested marker.
 * Static factories inflate its layout by LayoutIds constant or bind an existing view. The instance
 * keeps a view model and a listener but no separate item, because the subclass takes the item from
 * the view model. Callers get an instance, then call setViewModel and setListener.
 */
package su.fentelin.paymaster.databinding;

import app.settings.SettingsCheckListener;
import app.settings.SettingsViewModel;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.widget.SelectableLinearLayout;

public abstract class LayoutItemSettingsVariantBinding extends ViewDataBinding {

    @NonNull
    public static LayoutItemSettingsVariantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and defers to the overload that inflates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutItemSettingsVariantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutItemSettingsVariantBinding>inflateInternal(inflater, LayoutIds.LAYOUT_ITEM_SETTINGS_VARIANT, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutItemSettingsVariantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutItemSettingsVariantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and no attaching, the root is returned detached and without parent
        // layout params.
        return ViewDataBinding.<LayoutItemSettingsVariantBinding>inflateInternal(inflater, LayoutIds.LAYOUT_ITEM_SETTINGS_VARIANT, null, false, component);
    }

    public static LayoutItemSettingsVariantBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemSettingsVariantBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view came from this row's layout id.
        return (LayoutItemSettingsVariantBinding) ViewDataBinding.bind(component, view, LayoutIds.LAYOUT_ITEM_SETTINGS_VARIANT);
    }

    /**
     * The subclass reads these both when binding views and when a click arrives; each is null
     * until set.
     */
    protected SettingsViewModel mViewModel;

    protected SettingsCheckListener mListener;

    /**
     * The row's clickable root, resolved from the layout and kept final.
     */
    public final SelectableLinearLayout rootLayout;

    protected LayoutItemSettingsVariantBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SelectableLinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setListener(@Nullable SettingsCheckListener listener);

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);
}
