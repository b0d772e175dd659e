/*
 * Abstract data-binding base for the fragment_detailed_requests layout. It holds the view model
 * reference and offers static inflate and bind factories that all resolve to this layout id, while
 * a subclass supplies setViewModel and the binding logic.
 */
package su.fentelin.paymaster.databinding;

import detailedrequests.DetailedRequestsViewModel;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDetailedRequestsBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel; null is allowed.
     */
    @Nullable
    protected DetailedRequestsViewModel mViewModel;
    protected FragmentDetailedRequestsBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable DetailedRequestsViewModel viewModel);

    @NonNull
    public static FragmentDetailedRequestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDetailedRequestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentDetailedRequestsBinding)inflateInternal(inflater, LayoutIds.fragment_detailed_requests, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDetailedRequestsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDetailedRequestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentDetailedRequestsBinding)inflateInternal(inflater, LayoutIds.fragment_detailed_requests, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from fragment_detailed_requests; the layout id tells the library
     * which binding to create.
     */
    public static FragmentDetailedRequestsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDetailedRequestsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentDetailedRequestsBinding)bind(bindingComponent, view, LayoutIds.fragment_detailed_requests);
    }
}
