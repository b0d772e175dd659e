/*
 * Binds the empty-account list item: it keeps the four views found in the inflated tree and
 * attaches one click listener to actionButton on a full binding pass. It accepts an Account and an
 * AccountEventHandler through setVariable, whose setters only set dirty bits and request a rebind.
 * executeBindings acts only on the 0x4 bit that invalidateAll sets.
 */
package su.fentelin.paymaster.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickHandler;

import app.res.ViewIds;

import android.view.View;

import ui.accounts.AccountEventHandler;

public class ListItemEmptyAccountBindingImpl extends ListItemEmptyAccountBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // divider and container are found by id into slots 2 and 3; the other two slots,
        // actionButton and the root buttonFrame, have their tags cleared in the constructor.
        sViewsWithIds.put(ViewIds.divider, 2);
        sViewsWithIds.put(ViewIds.container, 3);
    }
    // listeners
    private final View.OnClickListener mClickCallback;

    public ListItemEmptyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 4-slot array in which slot 0 is the root, cast to FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private ListItemEmptyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[2]
            );
        this.actionButton.setTag(null);
        this.buttonFrame.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, the only bit executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 maps to the event handler and 1 to the account; any other id returns false.
        if (6 == variableId) {
            setEventHandler((AccountEventHandler) variable);
        }
        else if (1 == variableId) {
            setAccount((su.fentelin.paymaster.model.Account) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccount(@Nullable su.fentelin.paymaster.model.Account Account) {
        this.mAccount = Account;
        synchronized(this) {
            // Bit 0x2 marks the account; since executeBindings tests only 0x4, this schedules a
            // pass that changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    // the handler itself is not kept; no binding reads it
    public void setEventHandler(@Nullable AccountEventHandler EventHandler) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps bits set by a setter during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // actionButton's listener is attached on full passes only, not on data changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(mClickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
