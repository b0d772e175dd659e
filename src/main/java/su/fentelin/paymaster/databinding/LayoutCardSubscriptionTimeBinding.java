/*
 * Declares the typed binding for the layout with ID layout_card_subscription_time. It holds seven
 * public view references, from the card and its content container down to two icons and three text
 * views. It also holds five nullable inputs, three strings and two Booleans, whose setters a
 * subclass implements. Callers get an instance from the static inflate overloads, which inflate
 * the layout, or from bind, which attaches to an existing view. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMTextView;

public abstract class LayoutCardSubscriptionTimeBinding extends ViewDataBinding {

    @NonNull
    public final PMCardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView highlightIcon;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final PMTextView priceView;
    @NonNull
    public final PMTextView titleView;
    @NonNull
    public final PMTextView subtitleView;
    /**
     * Raw inputs held for binding. Each may be null, and none of them is applied to a view until
     * the next binding pass.
     */
    protected String mPriceText;
    protected Boolean mShowBadge;
    protected String mSubtitleText;
    protected String mTitleText;
    protected Boolean mHighlighted;

    /**
     * Stores the views unchecked. The subclass supplies them from its bindings array in exactly
     * this parameter order, so reordering parameters here would wire views to the wrong fields.
     */
    protected LayoutCardSubscriptionTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, PMCardView cardView,
            ConstraintLayout contentLayout, ImageView highlightIcon, ImageView badgeIcon, PMTextView priceView,
            PMTextView titleView, PMTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.highlightIcon = highlightIcon;
        this.badgeIcon = badgeIcon;
        this.priceView = priceView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Implementations record the value and schedule a rebind; they do not write to the views
     * directly.
     */
    public abstract void setPriceText(@Nullable String priceText);

    public abstract void setShowBadge(@Nullable Boolean showBadge);

    public abstract void setSubtitleText(@Nullable String subtitleText);

    public abstract void setTitleText(@Nullable String titleText);

    public abstract void setHighlighted(@Nullable Boolean highlighted);

    @NonNull
    public static LayoutCardSubscriptionTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the overload that takes a component, passing the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCardSubscriptionTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCardSubscriptionTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflated without a parent and not attached, so no parent layout params are applied.
        return (LayoutCardSubscriptionTimeBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_card_subscription_time, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutCardSubscriptionTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutCardSubscriptionTimeBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_card_subscription_time, root, attachToRoot, bindingComponent);
    }

    public static LayoutCardSubscriptionTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCardSubscriptionTimeBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout, and the layout ID decides which binding
        // is created.
        return (LayoutCardSubscriptionTimeBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.layout_card_subscription_time);
    }
}
