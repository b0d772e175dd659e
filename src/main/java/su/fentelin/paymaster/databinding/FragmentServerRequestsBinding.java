/*
 * Abstract data binding for the server requests layout that keeps the recycler view and a
 * presenter field, which a subclass fills through setPresenter. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id and casts the
 * result. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package su.fentelin.paymaster.databinding;

import app.requests.ServerRequestsViewModel;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentServerRequestsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Set by setPresenter in a subclass and read when bindings execute.
     */
    protected ServerRequestsViewModel mPresenter;

    @NonNull
    public static FragmentServerRequestsBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServerRequestsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to allocate for this
     * binding.
     */
    protected FragmentServerRequestsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static FragmentServerRequestsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentServerRequestsBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // Inflates through the data binding framework, which builds the binding for this layout
        // id; root and attachToRoot are forwarded to the inflater.
        return ViewDataBinding.<FragmentServerRequestsBinding>inflateInternal(inflater, LayoutIds.fragmentServerRequests, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentServerRequestsBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentServerRequestsBinding>inflateInternal(inflater, LayoutIds.fragmentServerRequests, null, false, bindingComponent);
    }

    public static FragmentServerRequestsBinding bind(View view, Object bindingComponent) {
        // Binds an already inflated view; the cast assumes the view came from this layout.
        return (FragmentServerRequestsBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragmentServerRequests);
    }

    public abstract void setPresenter(@Nullable ServerRequestsViewModel Presenter);

}
