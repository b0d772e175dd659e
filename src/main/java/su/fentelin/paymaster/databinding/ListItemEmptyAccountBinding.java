/*
 * Declares the views and the Account variable of the empty-account list item, plus static ways to
 * obtain them. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind in
 * ViewDataBinding.bind, both with the listItemEmptyAccount layout, and the result is cast to this
 * type, so that layout must yield a subclass of it.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.Account;

public abstract class ListItemEmptyAccountBinding extends ViewDataBinding {

    @NonNull
    public static ListItemEmptyAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
        // deprecated overloads that take one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemEmptyAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemEmptyAccountBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.listItemEmptyAccount, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemEmptyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemEmptyAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and never attaches the result.
        return (ListItemEmptyAccountBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.listItemEmptyAccount, null, false, component);
    }

    public static ListItemEmptyAccountBinding bind(@NonNull View view) {
        // Binds an already inflated view of the layout instead of inflating a new one.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemEmptyAccountBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (ListItemEmptyAccountBinding) ViewDataBinding.bind(component, view, LayoutIds.listItemEmptyAccount);
    }
    // views
    public final LinearLayout container;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final FrameLayout buttonFrame;
    @NonNull
    public final View divider;
    // variables
    protected Account mAccount;

    /**
     * Subclasses pass in the views they located; localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected ListItemEmptyAccountBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount, LinearLayout container, ImageButton actionButton, FrameLayout buttonFrame, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.actionButton = actionButton;
        this.buttonFrame = buttonFrame;
        this.divider = divider;
    }
}
