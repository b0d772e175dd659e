/*
 * Declares the binding for the full transaction row. It holds an included
 * ListItemTransactionBaseBinding for the row content, plus delete, edit, move and share buttons,
 * an icon view and the FrameLayout container. Static factories inflate or bind the
 * listItemTransaction layout and cast the result, while the setters are left to the
 * implementation, which passes them on to the base binding.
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

public abstract class ListItemTransactionBinding extends ViewDataBinding {
    /**
     * The binding of the included row-content layout. The implementation forwards the selection
     * mode, handler, item and deletable flag to it.
     */
    public final ListItemTransactionBaseBinding baseBinding;
    public final ImageButton deleteButton;
    public final ImageButton editButton;
    public final FrameLayout container;
    public final ImageView iconView;
    public final ImageButton moveButton;
    public final ImageButton shareButton;

    /**
     * The protected fields hold the last values given to the setters, and executeBindings in the
     * implementation reads them.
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
     * The button arguments are assigned in this order: delete, edit, move, share. The
     * implementation must pass its mapped views in exactly that order.
     */
    protected ListItemTransactionBinding(Object object, View view, int i,
                                         ListItemTransactionBaseBinding listItemTransactionBaseBinding, ImageButton imageButton, ImageButton imageButton2,
                                         ImageButton imageButton3, ImageButton imageButton4, ImageView imageView, FrameLayout frameLayout) {
        super(object, view, i);
        this.baseBinding = listItemTransactionBaseBinding;
        this.deleteButton = imageButton;
        this.editButton = imageButton2;
        this.moveButton = imageButton3;
        this.shareButton = imageButton4;
        this.iconView = imageView;
        this.container = frameLayout;
    }


    public abstract void setHandler(@Nullable TransactionListAdapter.TransactionCallback transactionCallback);

    public abstract void setItem(@Nullable TransactionItem transactionItem);

    public abstract void setSelectionMode(@Nullable Boolean bool);



    @NonNull
    public static ListItemTransactionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The overloads without a component fill it in with DataBindingUtil.getDefaultComponent().
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTransactionBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The view is inflated with no parent and is not attached, so the caller decides where the
        // row goes.
        return (ListItemTransactionBinding) ViewDataBinding.inflateInternal(
                layoutInflater, LayoutIds.listItemTransaction, null, false, component);
    }

    public static ListItemTransactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemTransactionBinding bind(View view, Object component) {
        // Binds a view that is already inflated. The cast assumes that the view comes from the
        // listItemTransaction layout.
        return (ListItemTransactionBinding) ViewDataBinding.bind(component, view, LayoutIds.listItemTransaction);
    }

    @NonNull
    public static ListItemTransactionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTransactionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean b, @Nullable Object component) {
        // The value b is passed as the attach-to-parent flag for viewGroup.
        return (ListItemTransactionBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.listItemTransaction, viewGroup, b, component);
    }


}
