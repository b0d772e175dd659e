/*
 * Declares the typed view-binding contract for an account-link row. It holds final references to
 * the row's views and protected slots for the link, handler, position and selection flag. Static
 * inflate and bind factories let the data binding runtime create the concrete subclass for this
 * layout. Only setAccountLink is abstract; the subclass supplies the other setters.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import accountlink.AccountLink;
import accountlink.AccountLinkHandler;

public abstract class ListItemWordAccountLinkBinding extends ViewDataBinding {
    public final ImageButton actionButtonCenter;
    public final ImageButton actionButtonEnd;
    public final ImageButton actionButtonStart;
    public final ImageView actionIcon;
    public final LinearLayout frame;
    public final ImageView imageView;
    /**
     * Drives the row's icon and both titles in the subclass; a null link clears them.
     */
    protected AccountLink mAccountLink;
    /**
     * Written by setHandler. Like mPosition and mSelected, its setter neither marks a dirty bit
     * nor requests a rebind.
     */
    protected AccountLinkHandler mHandler;
    protected Integer mPosition;
    protected Boolean mSelected;
    public final TextView title;
    public final TextView titleSecondary;
    public final FrameLayout viewSeperator;

    public abstract void setAccountLink(AccountLink accountLink);

    /**
     * Arguments follow the subclass's mapped view array. The ImageButton, ImageView and TextView
     * parameters share types, so a swapped pair would compile and bind the wrong view.
     */
    protected ListItemWordAccountLinkBinding(Object obj, View view, int i, LinearLayout frameView, ImageButton startButton, ImageButton centerButton, ImageView iconImageView, TextView titleView, TextView titleSecondaryView, ImageButton endButton, ImageView actionIconView, FrameLayout separatorView) {
        super(obj, view, i);
        this.frame = frameView;
        this.actionButtonStart = startButton;
        this.actionButtonCenter = centerButton;
        this.imageView = iconImageView;
        this.title = titleView;
        this.titleSecondary = titleSecondaryView;
        this.actionButtonEnd = endButton;
        this.actionIcon = actionIconView;
        this.viewSeperator = separatorView;
    }

    @NonNull
    public static ListItemWordAccountLinkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passes the default component; z decides whether the new row is attached to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemWordAccountLinkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // inflateInternal builds the concrete binding for this layout id. The cast relies on that
        // layout being generated for this class.
        return (ListItemWordAccountLinkBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.listItemWordAccountLink, viewGroup, z, obj);
    }

    @NonNull
    public static ListItemWordAccountLinkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemWordAccountLinkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return (ListItemWordAccountLinkBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.listItemWordAccountLink, null, false, obj);
    }

    public static ListItemWordAccountLinkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemWordAccountLinkBinding bind(View view, Object obj) {
        // Returns the binding already tied to the view, or creates one. The view must come from
        // this layout.
        return (ListItemWordAccountLinkBinding)ViewDataBinding.bind(obj, view, LayoutIds.listItemWordAccountLink);
    }
}
