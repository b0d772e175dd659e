/*
 * Turns two nullable flags into the visibility of two icons on a card. setShowFree drives freeIcon
 * and setShowTemp drives tempIcon, each VISIBLE when true and GONE otherwise. Each setter records
 * its own dirty bit and requests a rebind. executeBindings snapshots and clears the bits under the
 * lock, computes the visibility for each changed flag, and applies it to that icon only. Bit 0x8
 * belongs to both masks, so the constructor's invalidateAll refreshes both icons.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.widget.PMCardView;

public class LayoutCardSubscriptionTempFreeBindingImpl extends LayoutCardSubscriptionTempFreeBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is found by this view ID instead of a binding tag, and its tag is left untouched
        // in the constructor.
        sViewsWithIds.put(ViewIds.tempFreeLabel, 3);
    }
    @NonNull
    private final PMCardView mboundView0;

    public LayoutCardSubscriptionTempFreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled: the card, the two icons, and slot 3 from the ID lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCardSubscriptionTempFreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.freeIcon.setTag(null);
        this.tempIcon.setTag(null);
        // The card has no public field, so it is kept in a private field while its binding tag is
        // cleared.
        this.mboundView0 = (PMCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks used in executeBindings (0xa and 0xc), so this single
                // bit makes both icons refresh on the next pass.
                mDirtyFlags = 0x8L;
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
        // Ids 9 and 34 are the ids the two setters send to notifyPropertyChanged, and id 23 goes
        // to attachLifecycle. Any other id returns false without side effects, and a wrongly typed
        // value throws ClassCastException.
        if (23 == variableId) {
            attachLifecycle((LifecycleOwner) variable);
        }
        else if (9 == variableId) {
            setShowTemp((Boolean) variable);
        }
        else if (34 == variableId) {
            setShowFree((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowTemp(@Nullable Boolean ShowTemp) {
        this.mShowTemp = ShowTemp;
        synchronized(this) {
            // Bit 0x2 is tested only through mask 0xa, which updates tempIcon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setShowFree(@Nullable Boolean ShowFree) {
        this.mShowFree = ShowFree;
        synchronized(this) {
            // Bit 0x4 is tested only through mask 0xc, which updates freeIcon.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    // Nothing in this layout is bound to this variable.
    public void attachLifecycle(@Nullable LifecycleOwner lifecycleOwner) {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was constructed with zero local fields, so nothing is observed and no field
        // change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a setter racing this
            // pass schedules a new pass instead of losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean showTemp = mShowTemp;
        Boolean showFree = mShowFree;
        boolean showTempBooleanBindingAdapterSafeUnboxShow = false;
        int showTempBooleanBindingAdapterSafeUnboxShowVisibilityGONEVISIBLE = 0;
        boolean showFreeBooleanBindingAdapterSafeUnboxShow = false;
        int showFreeBooleanBindingAdapterSafeUnboxShowVisibilityGONEVISIBLE = 0;

        // Worked case: setShowTemp(null) leaves 0x2 in the snapshot. 0x2 & 0xa is nonzero and
        // safeUnbox(null) is false, so tempIcon becomes GONE. 0x2 & 0xc is 0, so freeIcon keeps
        // its current visibility.
        if ((dirtyFlags & 0xaL) != 0) {
                // read ViewDataBinding.safeUnbox(showTemp)
                showTempBooleanBindingAdapterSafeUnboxShow = ViewDataBinding.safeUnbox(showTemp);
            if((dirtyFlags & 0xaL) != 0) {
                if(showTempBooleanBindingAdapterSafeUnboxShow) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read ViewDataBinding.safeUnbox(showTemp) ? View.VISIBLE : View.GONE
                showTempBooleanBindingAdapterSafeUnboxShowVisibilityGONEVISIBLE = showTempBooleanBindingAdapterSafeUnboxShow ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // read ViewDataBinding.safeUnbox(showFree)
                showFreeBooleanBindingAdapterSafeUnboxShow = ViewDataBinding.safeUnbox(showFree);
            if((dirtyFlags & 0xcL) != 0) {
                if(showFreeBooleanBindingAdapterSafeUnboxShow) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read ViewDataBinding.safeUnbox(showFree) ? View.VISIBLE : View.GONE
                showFreeBooleanBindingAdapterSafeUnboxShowVisibilityGONEVISIBLE = showFreeBooleanBindingAdapterSafeUnboxShow ? View.VISIBLE : View.GONE;
        }
        // Each icon is written only when its own flag bit or the full-refresh bit is present in
        // the snapshot.
        if ((dirtyFlags & 0xcL) != 0) {
            this.freeIcon.setVisibility(showFreeBooleanBindingAdapterSafeUnboxShowVisibilityGONEVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.tempIcon.setVisibility(showTempBooleanBindingAdapterSafeUnboxShowVisibilityGONEVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): showTemp
        flag 2 (0x4L): showFree
        flag 3 (0x8L): null
        flag 4 (0x10L): ViewDataBinding.safeUnbox(showFree) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): ViewDataBinding.safeUnbox(showFree) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): ViewDataBinding.safeUnbox(showTemp) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): ViewDataBinding.safeUnbox(showTemp) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
