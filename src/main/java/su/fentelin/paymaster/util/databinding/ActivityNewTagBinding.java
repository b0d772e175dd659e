/*
 * Declares the abstract data binding for the new-tag screen. It holds the four views the layout
 * exposes and the TagViewModel slot. Its static methods either inflate the layout or attach to an
 * already inflated view through the data binding runtime, which supplies the concrete binding.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import viewmodel.TagViewModel;

public abstract class ActivityNewTagBinding extends ViewDataBinding {

    @NonNull
    public final su.fentelin.paymaster.widget.SelectableEditText editText;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final TextView titleView;
    /**
     * Current view model, read by the concrete binding in its rebind pass and inverse listener;
     * null is allowed.
     */
    protected TagViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; it is passed
     * straight to the base class.
     */
    protected ActivityNewTagBinding(Object _bindingComponent, View _root, int _localFieldCount, su.fentelin.paymaster.widget.SelectableEditText editText, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, androidx.appcompat.widget.Toolbar toolbar, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @NonNull
    public static ActivityNewTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewTagBinding>inflateInternal(inflater, LayoutIds.activityNewTag, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds the root view itself.
     */
    @NonNull
    public static ActivityNewTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewTagBinding>inflateInternal(inflater, LayoutIds.activityNewTag, null, false, component);
    }

    public static ActivityNewTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding by the new-tag layout id, so the view must come from that layout.
     */
    public static ActivityNewTagBinding bind(View view, Object component) {
        return (ActivityNewTagBinding) bind(component, view, LayoutIds.activityNewTag);
    }

    public abstract void setViewModel(@Nullable TagViewModel viewModel);
}
