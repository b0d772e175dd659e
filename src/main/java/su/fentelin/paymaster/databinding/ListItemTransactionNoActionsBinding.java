/*
 * Declares the binding for the list_item_transaction_no_actions row. It exposes the included base
 * transaction binding and the root FrameLayout, keeps the last values of the row variables, and
 * offers factory methods that either inflate the layout or bind an existing view. The concrete
 * subclass implements the setters and pushes the stored values into transactionBase when bindings
 * run. The inflate and bind overloads without a component delegate to the ones that take one,
 * passing DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.transactions.TransactionListAdapter;

import su.fentelin.paymaster.model.transaction.TransactionItem;

public abstract class ListItemTransactionNoActionsBinding extends ViewDataBinding {

    /**
     * Binding of the included base transaction layout that actually displays the row.
     */
    @NonNull
    public final ListItemTransactionBaseBinding transactionBase;

    @NonNull
    public final FrameLayout container;

    /**
     * The last values set, null until set. The subclass reads them when bindings execute.
     */
    @Nullable
    protected TransactionListAdapter.TransactionCallback viewModel;
    @Nullable
    protected TransactionItem transaction;
    @Nullable
    protected Boolean checked;
    @Nullable
    protected Boolean deletable;

    protected ListItemTransactionNoActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemTransactionBaseBinding transactionBase
        , FrameLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.transactionBase = transactionBase;
        this.container = container;
    }

    
    @NonNull
    public static ListItemTransactionNoActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemTransactionNoActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout id is fixed to the no-actions row.
        return (ListItemTransactionNoActionsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.list_item_transaction_no_actions, root, attachToRoot, component);
    }

    
    @NonNull
    public static ListItemTransactionNoActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemTransactionNoActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (ListItemTransactionNoActionsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.list_item_transaction_no_actions, null, false, component);
    }

    public static ListItemTransactionNoActionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemTransactionNoActionsBinding bind(View view, Object component) {
        // Binds to a view already inflated from this layout instead of inflating a new one.
        return (ListItemTransactionNoActionsBinding)ViewDataBinding.bind(component, view, LayoutIds.list_item_transaction_no_actions);
    }

    public abstract void setViewModel(@Nullable TransactionListAdapter.TransactionCallback viewModel);

    /**
     * In the subclass, the value set here reaches transactionBase.setSelectionMode, not
     * transactionBase.setDeletable.
     */
    public abstract void setDeletable(@Nullable Boolean deletable);

    public abstract void setTransaction(@Nullable TransactionItem transaction);

}
