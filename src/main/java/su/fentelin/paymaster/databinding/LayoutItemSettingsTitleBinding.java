/*
 * Declares the binding for a settings title row. Static factories inflate that layout by its
 * LayoutIds constant or bind a view that already exists. The instance keeps one SettingsItem whose
 * title the subclass shows, so callers get an instance from inflate or bind and then call setItem.
 */
package su.fentelin.paymaster.databinding;

import app.settings.SettingsItem;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutItemSettingsTitleBinding extends ViewDataBinding {

    @NonNull
    public static LayoutItemSettingsTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands an explicit component through to the runtime; the overloads without one use
     * DataBindingUtil's default.
     */
    @Deprecated
    @NonNull
    public static LayoutItemSettingsTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutItemSettingsTitleBinding>inflateInternal(inflater, LayoutIds.LAYOUT_ITEM_SETTINGS_TITLE, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutItemSettingsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutItemSettingsTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and no attaching, so the inflated root gets no layout params from a
        // parent.
        return ViewDataBinding.<LayoutItemSettingsTitleBinding>inflateInternal(inflater, LayoutIds.LAYOUT_ITEM_SETTINGS_TITLE, null, false, component);
    }

    public static LayoutItemSettingsTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemSettingsTitleBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the view having been inflated from the title layout id.
        return (LayoutItemSettingsTitleBinding) ViewDataBinding.bind(component, view, LayoutIds.LAYOUT_ITEM_SETTINGS_TITLE);
    }

    /**
     * Null until setItem runs; the subclass reads it in executeBindings.
     */
    protected SettingsItem mItem;

    protected LayoutItemSettingsTitleBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable SettingsItem item);
}
