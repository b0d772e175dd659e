/*
 * Implements the free-subscription card binding. setSubscribed and setHasDiscount store their
 * value, set a dirty bit and request a rebind, and executeBindings turns each value into the
 * visibility of one icon. No LiveData or observable fields are tracked, so onFieldChange always
 * reports no change, and updates come only from the setters or invalidateAll. Bit 0x2 stands for
 * subscribed, 0x4 for hasDiscount and 0x8 for a full refresh.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import presentation.PaymentViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMTextView;

public class LayoutCardSubscriptionFreeBindingImpl extends LayoutCardSubscriptionFreeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rootLayout and titleText are found by id and stored at positions 3 and 4 of the
        // five-slot bindings array; positions 0 to 2 come from binding tags.
        sViewsWithIds.put(ViewIds.rootLayout, 3);
        sViewsWithIds.put(ViewIds.titleText, 4);
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PMCardView mboundView0;

    public LayoutCardSubscriptionFreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutCardSubscriptionFreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because this layout binds plain variables only.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (PMTextView) bindings[4]
            );
        this.discountIcon.setTag(null);
        this.mboundView0 = (PMCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.statusIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 23, 9 and 34 are accepted; any other id returns false.
        if (23 == variableId) {
            setPresenter((PaymentViewModel) variable);
        }
        else if (9 == variableId) {
            setSubscribed((java.lang.Boolean) variable);
        }
        else if (34 == variableId) {
            setHasDiscount((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable PaymentViewModel Presenter) {
    }

    @Override
    public void setSubscribed(@Nullable java.lang.Boolean Subscribed) {
        this.subscribed = Subscribed;
        synchronized(this) {
            // 0x2 shares mask 0xa with the full-refresh bit 0x8, so only statusIcon is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setHasDiscount(@Nullable java.lang.Boolean HasDiscount) {
        this.hasDiscount = HasDiscount;
        synchronized(this) {
            // 0x4 shares mask 0xc with 0x8, so only discountIcon is refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock, so a setter running during the pass
        // marks bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean subscribed = this.subscribed;
        java.lang.Boolean hasDiscount = this.hasDiscount;
        boolean subscribedSafeUnbox = false;
        int discountIconViewVISIBLEViewGONE = 0;

        int statusIconViewVISIBLEViewGONE = 0;
        boolean hasDiscountSafeUnbox = false;

        if ((dirtyFlags & 0xaL) != 0) {

            // safeUnbox maps null to false, so a null or false subscribed hides the status icon.
            subscribedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(subscribed);
            if((dirtyFlags & 0xaL) != 0) {
                if(subscribedSafeUnbox) {
                        // These higher bits only record which branch was taken; no mask tested
                        // below includes them.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            statusIconViewVISIBLEViewGONE = ((subscribedSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null or false hasDiscount likewise unboxes to false and hides the discount icon.
            hasDiscountSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(hasDiscount);
            if((dirtyFlags & 0xcL) != 0) {
                if(hasDiscountSafeUnbox) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            discountIconViewVISIBLEViewGONE = ((hasDiscountSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.discountIcon.setVisibility(discountIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.statusIcon.setVisibility(statusIconViewVISIBLEViewGONE);
        }
    }
}
