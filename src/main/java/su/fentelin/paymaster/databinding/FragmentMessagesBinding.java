/*
 * Declares the bound view references and view model slot for the messages layout, together with
 * static factories that inflate or bind it. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with LayoutIds.fragmentMessages and cast the result; bind does
 * the same for an existing view. A subclass supplies setViewModel and fills the view fields
 * through the protected constructor.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import messages.MessagesViewModel;

/**
 * Message list screen
 */
public abstract class FragmentMessagesBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.ProgressBar progressBar;

    // variables
    protected MessagesViewModel mViewModel;

    /**
     * The fields are final and set only here, so a subclass must pass every view at construction.
     */
    protected FragmentMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }
    public abstract void setViewModel(MessagesViewModel viewModel);


    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding created for this layout is a FragmentMessagesBinding; root
        // and attachToRoot are passed through unchanged.
        return (FragmentMessagesBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentMessages, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return (FragmentMessagesBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentMessages, null, false, component);
    }
    public static FragmentMessagesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMessagesBinding bind(View view, Object component) {
        // bind reuses a view that was already inflated instead of inflating a new one.
        return (FragmentMessagesBinding)bind(component, view, LayoutIds.fragmentMessages);
    }
}
