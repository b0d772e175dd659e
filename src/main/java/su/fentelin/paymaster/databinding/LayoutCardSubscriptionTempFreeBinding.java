/*
 * Declares the typed binding for the layout with ID layout_card_subscription_temp_free. It holds
 * the three views the layout exposes and two nullable Boolean inputs, and leaves the two setters
 * to a concrete subclass. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout ID and casts the result
 * to this type. Overloads without a component argument pass DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCardSubscriptionTempFreeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView freeIcon;
    @NonNull
    public final ImageView tempIcon;
    @NonNull
    public final TextView labelText;
    /**
     * Raw inputs read during binding. Either may be null, and the concrete binding treats null as
     * false.
     */
    protected Boolean mShowFree;
    protected Boolean mShowTemp;

    /**
     * The view arguments arrive already resolved from the inflated tree. _localFieldCount tells
     * the base class how many observable fields it tracks.
     */
    protected LayoutCardSubscriptionTempFreeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView freeIcon,
            ImageView tempIcon, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.freeIcon = freeIcon;
        this.tempIcon = tempIcon;
        this.labelText = labelText;
    }

    public abstract void setShowFree(@Nullable Boolean showFree);

    public abstract void setShowTemp(@Nullable Boolean showTemp);

    @NonNull
    public static LayoutCardSubscriptionTempFreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component-taking overload with the default component. When attachToRoot
        // is true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCardSubscriptionTempFreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCardSubscriptionTempFreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so no parent layout params are applied to the
        // root view.
        return (LayoutCardSubscriptionTempFreeBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_card_subscription_temp_free, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutCardSubscriptionTempFreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutCardSubscriptionTempFreeBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_card_subscription_temp_free, root, attachToRoot, bindingComponent);
    }

    public static LayoutCardSubscriptionTempFreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCardSubscriptionTempFreeBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout, and the layout ID selects which binding
        // is built for it.
        return (LayoutCardSubscriptionTempFreeBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.layout_card_subscription_temp_free);
    }
}
