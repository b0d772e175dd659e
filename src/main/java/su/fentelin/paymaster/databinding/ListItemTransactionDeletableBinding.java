/*
 * Declares the binding for the deletable transaction row layout. It holds an included
 * ListItemTransactionBaseBinding for the row content, plus delete and edit buttons, an icon view
 * and the FrameLayout container, with no move or share buttons. Static factories inflate or bind
 * the listItemTransactionDeletable layout and cast the result. The handler, item and selection
 * mode setters are left to a subclass.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.transactions.TransactionListAdapter;

import su.fentelin.paymaster.model.transaction.TransactionItem;

public abstract class ListItemTransactionDeletableBinding extends ViewDataBinding {
    /**
     * The binding of the included row-content layout, which holds the texts and icons of the row.
     */
    public final ListItemTransactionBaseBinding baseBinding;
    public final ImageButton deleteButton;
    public final ImageButton editButton;
    public final FrameLayout container;
    public final ImageView iconView;

    /**
     * The protected fields hold the last values given to the setters, for use by a subclass when
     * it binds.
     */
    @Nullable
    protected TransactionListAdapter.TransactionCallback mHandler;

    @Nullable
    protected TransactionItem mItem;

    @Nullable
    protected Boolean mSelectionMode;

    @Nullable
    protected Boolean mDeletable;

    /**
     * The first button argument becomes deleteButton and the second becomes editButton, so a
     * subclass must pass them in that order.
     */
    protected ListItemTransactionDeletableBinding(Object object, View view, int i,
                                          ListItemTransactionBaseBinding listItemTransactionBaseBinding, ImageButton imageButton, ImageButton imageButton2,
                                         ImageView imageView, FrameLayout frameLayout) {
        super(object, view, i);
        this.baseBinding = listItemTransactionBaseBinding;
        this.deleteButton = imageButton;
        this.editButton = imageButton2;
        this.iconView = imageView;
        this.container = frameLayout;
    }


    public abstract void setHandler(@Nullable TransactionListAdapter.TransactionCallback transactionCallback);

    public abstract void setItem(@Nullable TransactionItem transactionItem);

    public abstract void setSelectionMode(@Nullable Boolean bool);



    @NonNull
    public static ListItemTransactionDeletableBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The overloads without a component fill it in with DataBindingUtil.getDefaultComponent().
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTransactionDeletableBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The view is inflated with no parent and is not attached, so the caller places the row.
        return (ListItemTransactionDeletableBinding) ViewDataBinding.inflateInternal(
                layoutInflater, LayoutIds.listItemTransactionDeletable, null, false, component);
    }

    public static ListItemTransactionDeletableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemTransactionDeletableBinding bind(View view, Object component) {
        // Binds a view that is already inflated. The cast assumes that the view comes from the
        // listItemTransactionDeletable layout.
        return (ListItemTransactionDeletableBinding) ViewDataBinding.bind(component, view, LayoutIds.listItemTransactionDeletable);
    }

    @NonNull
    public static ListItemTransactionDeletableBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTransactionDeletableBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean b, @Nullable Object component) {
        // The value b is passed as the attach-to-parent flag for viewGroup.
        return (ListItemTransactionDeletableBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.listItemTransactionDeletable, viewGroup, b, component);
    }


}
