/*
 * Binds a swipeable transaction row whose root FrameLayout wraps an included
 * list_item_transaction_base layout, and forwards four variables into that included binding. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock, pushes only the changed values into
 * baseBinding, and then runs baseBinding's own pass. invalidateAll and hasPendingBindings also
 * reach baseBinding, so the row counts as dirty while either level has work.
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

public class ListItemTransactionDeletableBindingImpl extends ListItemTransactionDeletableBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five view slots: slot 0 is the root, whose include of the base layout lands in slot 1,
        // and the three id-based views below take slots 2 to 4, matching the casts in the private
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"list_item_transaction_base"},
            new int[] {1},
            new int[] {LayoutIds.list_item_transaction_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.swipe_left, 2);
        sViewsWithIds.put(ViewIds.swipe_right, 3);
        sViewsWithIds.put(ViewIds.icon_delete, 4);
    }
    /**
     * Bits: 0x1 included binding changed, 0x2 handler, 0x4 checked, 0x8 selection mode, 0x10 item,
     * 0x20 full invalidation. It starts with all bits set, but the constructor's invalidateAll
     * replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    public ListItemTransactionDeletableBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemTransactionDeletableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included base binding under field id 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (ListItemTransactionBaseBinding) bindings[1]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[3]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[0]
            );
        // Links baseBinding to this binding as its container before the first invalidation.
        setContainedBinding(this.baseBinding);
        // Clears the tag the layout used for view mapping now that the view is held in a field.
        this.container.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is part of every mask in executeBindings, so any
                // bits it drops are still covered.
                mDirtyFlags = 0x20L;
        }
        baseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The row is pending while it has unflushed bits of its own or the included binding
            // has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (baseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than the four handled here returns false, so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (6 == variableId) {
            setHandler((TransactionListAdapter.TransactionCallback) variable);
        }
        else if (26 == variableId) {
            // The value for id 26 is stored in mDeletable and later reaches
            // baseBinding.setDeletable.
            setChecked((Boolean) variable);
        }
        else if (18 == variableId) {
            setSelectionMode((Boolean) variable);
        }
        else if (46 == variableId) {
            setItem((TransactionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(TransactionListAdapter.TransactionCallback Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The lock keeps this bit from being lost if executeBindings is clearing the flags at
            // the same moment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setChecked(Boolean Checked) {
        this.mDeletable = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setSelectionMode(Boolean SelectionMode) {
        this.mSelectionMode = SelectionMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setItem(TransactionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its own observations follow this row's
        // lifecycle.
        baseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseBinding((ListItemTransactionBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseBinding(ListItemTransactionBaseBinding BaseBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 from the included binding marks this row dirty, and any
                        // other id is ignored.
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
            // Reading and clearing together means a setter that runs during this pass sets fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        TransactionListAdapter.TransactionCallback handler = mHandler;
        Boolean deletable = mDeletable;
        Boolean selectionMode = mSelectionMode;
        TransactionItem item = mItem;

        // Each mask pairs one variable's bit with 0x20. Example: after only setItem, dirtyFlags is
        // 0x10, so only the 0x30 test passes and only setItem is forwarded; after invalidateAll,
        // all four tests pass.
        if ((dirtyFlags & 0x28L) != 0) {
            baseBinding.setSelectionMode(selectionMode);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            baseBinding.setHandler(handler);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            baseBinding.setItem(item);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            baseBinding.setDeletable(deletable);
        }
        // Runs the included binding's pending work in this same pass, whatever bits were set.
        executeBindingsOn(baseBinding);
    }
}
