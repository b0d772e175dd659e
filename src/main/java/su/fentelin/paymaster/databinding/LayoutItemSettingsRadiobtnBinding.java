/*
 * Declares the binding for a settings row built around one switch. Static factories either inflate
 * the row's layout by its LayoutIds constant or attach to a view that is already inflated. The
 * instance keeps the item, view model and listener that the subclass setters assign. Callers get
 * an instance from inflate or bind, then supply those three variables so the next rebind can fill
 * the switch.
 */
package su.fentelin.paymaster.databinding;

import app.settings.SettingsCheckListener;
import app.settings.SettingsItem;
import app.settings.SettingsViewModel;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.widget.PMSwitch;

public abstract class LayoutItemSettingsRadiobtnBinding extends ViewDataBinding {

    /**
     * Uses the default binding component from DataBindingUtil and lets the four-argument overload
     * do the inflation.
     */
    @NonNull
    public static LayoutItemSettingsRadiobtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutItemSettingsRadiobtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutItemSettingsRadiobtnBinding>inflateInternal(inflater, LayoutIds.LAYOUT_ITEM_SETTINGS_RADIOBTN, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutItemSettingsRadiobtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false for attaching, so the returned root belongs to no view group
     * and has no parent layout params.
     */
    @Deprecated
    @NonNull
    public static LayoutItemSettingsRadiobtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutItemSettingsRadiobtnBinding>inflateInternal(inflater, LayoutIds.LAYOUT_ITEM_SETTINGS_RADIOBTN, null, false, component);
    }

    public static LayoutItemSettingsRadiobtnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The runtime picks the binding by layout id, and the cast assumes the view was inflated from
     * this same layout.
     */
    public static LayoutItemSettingsRadiobtnBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (LayoutItemSettingsRadiobtnBinding) ViewDataBinding.bind(component, view, LayoutIds.LAYOUT_ITEM_SETTINGS_RADIOBTN);
    }

    /**
     * These are protected so the subclass can read them in executeBindings and in its callbacks;
     * each stays null until its setter runs.
     */
    protected SettingsItem mItem;

    protected SettingsViewModel mViewModel;

    protected SettingsCheckListener mListener;

    public final PMSwitch settingsSwitch;

    /**
     * The switch arrives already resolved from the layout and is stored once as a final field.
     */
    protected LayoutItemSettingsRadiobtnBinding(Object _bindingComponent, View _root,
        int _localFieldCount, PMSwitch settingsSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsSwitch = settingsSwitch;
    }

    public abstract void setListener(@Nullable SettingsCheckListener listener);

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    public abstract void setItem(@Nullable SettingsItem item);
}
