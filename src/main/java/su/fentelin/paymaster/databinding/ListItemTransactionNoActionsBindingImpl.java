/*
 * Implements the no-actions transaction row by forwarding four variables into the included base
 * layout binding. Setters store a value, set one dirty bit and request a rebind. executeBindings
 * takes and clears the bits under the lock, forwards only the changed values, and then runs the
 * included binding's own pass. invalidateAll, hasPendingBindings and setLifecycleOwner reach
 * transactionBase as well, so both levels stay in step.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ui.transactions.TransactionListAdapter;

import su.fentelin.paymaster.model.transaction.TransactionItem;

public class ListItemTransactionNoActionsBindingImpl extends ListItemTransactionNoActionsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root FrameLayout at 0 and the included base layout at 1. No views are
        // looked up by id, so sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"list_item_transaction_base"},
            new int[] {1},
            new int[] {LayoutIds.list_item_transaction_base});
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 included binding changed, 0x2 view model, 0x4 checked, 0x8 deletable, 0x10
     * transaction, 0x20 full invalidation.
     */
    private long mDirtyFlags = -1L;
    public ListItemTransactionNoActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemTransactionNoActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ListItemTransactionBaseBinding) bindings[1]
            , (FrameLayout) bindings[0]
            );
        // Links transactionBase to this binding as its container before the first invalidation.
        setContainedBinding(this.transactionBase);
        // Clears the mapping tag on the root container now that it is held in a field.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with 0x20, which every mask in executeBindings
                // includes, so no variable is skipped.
                mDirtyFlags = 0x20L;
        }
        transactionBase.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (transactionBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids outside the four handled here return false.
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((TransactionListAdapter.TransactionCallback) variable);
        }
        else if (26 == variableId) {
            // Id 26 goes to checked, which executeBindings later hands to
            // transactionBase.setDeletable.
            setChecked((Boolean) variable);
        }
        else if (18 == variableId) {
            // Id 18 lands in the deletable field, which executeBindings hands to
            // transactionBase.setSelectionMode.
            setDeletable((Boolean) variable);
        }
        else if (46 == variableId) {
            setTransaction((TransactionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TransactionListAdapter.TransactionCallback ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks only this variable, so the next pass forwards just the view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setChecked(Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setDeletable(Boolean Deletable) {
        this.deletable = Deletable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setTransaction(TransactionItem Transaction) {
        this.transaction = Transaction;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner so its observations follow this row's
        // lifecycle.
        transactionBase.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTransactionBase((ListItemTransactionBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTransactionBase(ListItemTransactionBaseBinding TransactionBase, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 on the included binding marks this row dirty, and any other
                        // id is ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setter racing with this pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        TransactionListAdapter.TransactionCallback viewModel = this.viewModel;
        Boolean checked = this.checked;
        Boolean deletable = this.deletable;
        TransactionItem transaction = this.transaction;

        // Example: setDeletable alone leaves dirtyFlags at 0x8, which only this 0x28 test matches,
        // so only selection mode is forwarded.
        if ((dirtyFlags & 0x28L) != 0) {
            transactionBase.setSelectionMode(deletable);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            transactionBase.setHandler(viewModel);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            transactionBase.setItem(transaction);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            transactionBase.setDeletable(checked);
        }
        // Always flushes the included binding, even when no variable bit was set.
        executeBindingsOn(transactionBase);
    }
}
