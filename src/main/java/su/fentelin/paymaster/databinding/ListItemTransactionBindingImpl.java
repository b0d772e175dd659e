/*
 * Implements the full transaction row binding by delegation. The layout includes the base row
 * layout, so this class keeps its own dirty bits for deletable, selection mode, handler and item,
 * and executeBindings copies only the changed ones into baseBinding. It then runs that binding at
 * once, so both bindings update in the same pass. Invalidation, pending-binding checks and
 * lifecycle owners are passed on to the base binding in the same way.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ui.transactions.TransactionListAdapter;

import su.fentelin.paymaster.model.transaction.TransactionItem;

public class ListItemTransactionBindingImpl extends ListItemTransactionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // The root (slot 0) includes the list_item_transaction_base layout at slot 1; mapBindings
        // turns that slot into the base binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"list_item_transaction_base"}, new int[]{1}, new int[]{LayoutIds.listItemTransactionBase});
        // The button and icon ids map to slots 2 to 6, and the constructor casts those slots to
        // their types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconView, 2);
        sViewsWithIds.put(ViewIds.shareButton, 3);
        sViewsWithIds.put(ViewIds.deleteButton, 4);
        sViewsWithIds.put(ViewIds.moveButton, 5);
        sViewsWithIds.put(ViewIds.editButton, 6);
    }

    public ListItemTransactionBindingImpl(DataBindingComponent DataBindingComponent, View view) {
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ListItemTransactionBindingImpl(DataBindingComponent DataBindingComponent, View view, Object[] objArr) {
        // The 1 is one observed field, the base binding in slot 1. Slots 4, 6, 5 and 3 are passed
        // to match the delete, edit, move and share order of the parent constructor.
        super(DataBindingComponent, view, 1, (ListItemTransactionBaseBinding) objArr[1], (ImageButton) objArr[4], (ImageButton) objArr[6], (ImageButton) objArr[5], (ImageButton) objArr[3], (ImageView) objArr[2], (FrameLayout) objArr[0]);
        this.mDirtyFlags = -1;
        // Registers the base binding as a contained binding, so that its changes reach
        // onFieldChange as field 0.
        setContainedBinding(this.baseBinding);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while either this binding or the base binding has unbound
        // changes.
        if (this.baseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 covers every forwarding test in executeBindings. The base binding is
            // invalidated as well, so that it rebinds all of its own views.
            this.mDirtyFlags = 32;
        }
        this.baseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (26 == i) {
            setDeletable((Boolean) obj);
        } else if (18 == i) {
            setSelectionMode((Boolean) obj);
        } else if (6 == i) {
            setHandler((TransactionListAdapter.TransactionCallback) obj);
        } else if (46 != i) {
            return false;
        } else {
            setItem((TransactionItem) obj);
        }
        return true;
    }

    /**
     * Bit 2 marks the deletable flag, and executeBindings forwards the flag when bit 2 or 32 is
     * set.
     */
    public void setDeletable(Boolean bool) {
        this.mDeletable = bool;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setSelectionMode(Boolean bool) {
        this.mSelectionMode = bool;
        synchronized (this) {
            // Bit 4 marks the selection mode, and it is forwarded when bit 4 or 32 is set, that
            // is, mask 36.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setHandler(TransactionListAdapter.TransactionCallback transactionCallback) {
        this.mHandler = transactionCallback;
        synchronized (this) {
            // Bit 8 marks the handler, and it is forwarded under mask 40, that is, 32 or 8.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setItem(TransactionItem transactionItem) {
        this.mItem = transactionItem;
        synchronized (this) {
            // Bit 16 marks the item, and it is forwarded under mask 48, that is, 32 or 16.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.mDeletable;
        Boolean bool2 = this.mSelectionMode;
        TransactionListAdapter.TransactionCallback transactionCallback = this.mHandler;
        TransactionItem transactionItem = this.mItem;
        // Each mask joins one variable bit with 32, so a full invalidate forwards all four values.
        // For example, after setItem only (bit 16), only setItem reaches the base binding.
        if ((36 & j) != 0) {
            this.baseBinding.setSelectionMode(bool2);
        }
        if ((40 & j) != 0) {
            this.baseBinding.setHandler(transactionCallback);
        }
        if ((j & 48) != 0) {
            this.baseBinding.setItem(transactionItem);
        }
        if ((34 & j) != 0) {
            this.baseBinding.setDeletable(bool);
        }
        // Runs the pending bindings of the base binding now, rather than leaving them to its own
        // scheduled pass.
        executeBindingsOn(this.baseBinding);
    }

    /**
     * Only property id 0 is recorded, as bit 1, and reported as handled. Any other property id
     * returns false.
     */
    private boolean onBaseChanged(ListItemTransactionBaseBinding listItemTransactionBaseBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is also given to the included binding, so that both bindings share
        // it.
        this.baseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Field 0 is the base binding registered in the constructor. Other field ids are not
        // tracked.
        if (i != 0) {
            return false;
        }
        return onBaseChanged((ListItemTransactionBaseBinding) obj, i2);
    }
}
