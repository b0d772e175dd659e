/*
 * Maps five inputs onto a subscription-time card. priceText, titleText and subtitleText each go
 * into one text view, showBadge sets the badge icon to VISIBLE or GONE, and highlighted picks the
 * active or inactive background for the highlight icon. Each setter owns one dirty bit, from 0x2
 * through 0x20. 0x40 is the full-refresh bit shared by every mask, so the constructor's
 * invalidateAll rewrites all bound views. executeBindings copies and clears the bits under the
 * lock, computes the changed values, then writes only the views whose mask matches.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import app.res2.DrawableIds;

import androidx.lifecycle.LifecycleOwner;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMTextView;

public class LayoutCardSubscriptionTimeBindingImpl extends LayoutCardSubscriptionTimeBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 6, the content container, is filled through this view ID and keeps its tag, unlike
        // the tagged views cleared in the constructor.
        sViewsWithIds.put(ViewIds.timeCardContent, 6);
    }

    public LayoutCardSubscriptionTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are filled: slots 0 to 5 come from binding tags and slot 6 comes from the ID
        // lookup. The casts in the private constructor must match the layout's view types, or they
        // throw ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutCardSubscriptionTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PMCardView) bindings[0]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (PMTextView) bindings[3]
            , (PMTextView) bindings[4]
            , (PMTextView) bindings[5]
            );
        // Each tagged view's binding tag is cleared once it has been captured. contentLayout,
        // found by ID, is not cleared.
        this.cardView.setTag(null);
        this.highlightIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every mask in executeBindings (0x44, 0x60, 0x50, 0x42 and 0x48),
                // so this one bit refreshes all five bound views.
                mDirtyFlags = 0x40L;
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
        // Unknown ids return false. Id 23 goes to attachLifecycle, and each other accepted id is
        // the one its setter passes to notifyPropertyChanged. A wrongly typed value throws
        // ClassCastException at the cast.
        if (30 == variableId) {
            setPriceText((String) variable);
        }
        else if (23 == variableId) {
            attachLifecycle((LifecycleOwner) variable);
        }
        else if (9 == variableId) {
            setShowBadge((Boolean) variable);
        }
        else if (29 == variableId) {
            setSubtitleText((String) variable);
        }
        else if (25 == variableId) {
            setTitleText((String) variable);
        }
        else if (34 == variableId) {
            setHighlighted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriceText(@Nullable String PriceText) {
        this.mPriceText = PriceText;
        synchronized(this) {
            // Bit 0x2 is tested only through mask 0x42.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setShowBadge(@Nullable Boolean ShowBadge) {
        this.mShowBadge = ShowBadge;
        synchronized(this) {
            // Bit 0x4 is tested only through mask 0x44, which sets the badge visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(@Nullable String SubtitleText) {
        this.mSubtitleText = SubtitleText;
        synchronized(this) {
            // Bit 0x8 is tested only through mask 0x48, which writes subtitleView.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            // Bit 0x10 is tested only through mask 0x50.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(@Nullable Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            // Bit 0x20 is tested only through mask 0x60, which sets the highlight background.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    // Nothing in this layout is bound to this variable.
    public void attachLifecycle(@Nullable LifecycleOwner lifecycleOwner) {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never reach this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together inside the lock, so a setter running
            // during this pass triggers a later pass instead of losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String priceText = mPriceText;
        Boolean showBadge = mShowBadge;
        String subtitleText = mSubtitleText;
        String titleText = mTitleText;
        Boolean highlighted = mHighlighted;
        int showBadgeBooleanBindingAdapterSafeUnboxShowBadge = 0;
        boolean showBadgeBooleanBindingAdapterSafeUnboxShow = false;
        boolean highlightedBooleanBindingAdapterSafeUnboxHighlighted = false;
        Drawable AppCompatResourcesGetDrawableHighlightIc = null;

        // Worked case: after setShowBadge(true) and setHighlighted(false) the snapshot is 0x24.
        // 0x24 & 0x44 is 0x4, so the badge becomes VISIBLE. 0x24 & 0x60 is 0x20, so the inactive
        // background is loaded. The text masks 0x50, 0x42 and 0x48 all give 0, so no text view is
        // touched.
        if ((dirtyFlags & 0x44L) != 0) {
                // read ViewDataBinding.safeUnbox(showBadge)
                showBadgeBooleanBindingAdapterSafeUnboxShow = ViewDataBinding.safeUnbox(showBadge);
            if((dirtyFlags & 0x44L) != 0) {
                if(showBadgeBooleanBindingAdapterSafeUnboxShow) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read ViewDataBinding.safeUnbox(showBadge) ? View.VISIBLE : View.GONE
                showBadgeBooleanBindingAdapterSafeUnboxShowBadge = showBadgeBooleanBindingAdapterSafeUnboxShow ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x60L) != 0) {
                // read ViewDataBinding.safeUnbox(highlighted)
                highlightedBooleanBindingAdapterSafeUnboxHighlighted = ViewDataBinding.safeUnbox(highlighted);
            if((dirtyFlags & 0x60L) != 0) {
                if(highlightedBooleanBindingAdapterSafeUnboxHighlighted) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read AppCompatResources.getDrawable(highlightIcon.getContext(), ViewDataBinding.safeUnbox(highlighted) ? iconBackgroundActive : iconBackgroundInactive)
                AppCompatResourcesGetDrawableHighlightIc = AppCompatResources.getDrawable(highlightIcon.getContext(), highlightedBooleanBindingAdapterSafeUnboxHighlighted ? DrawableIds.iconBackgroundActive : DrawableIds.iconBackgroundInactive);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBindingAdapter.setBackground(this.highlightIcon, AppCompatResourcesGetDrawableHighlightIc);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.badgeIcon.setVisibility(showBadgeBooleanBindingAdapterSafeUnboxShowBadge);
        }
        // A text input that was never set, or was set to null, is passed through as null.
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, titleText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, priceText);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): priceText
        flag 2 (0x4L): showBadge
        flag 3 (0x8L): subtitleText
        flag 4 (0x10L): titleText
        flag 5 (0x20L): highlighted
        flag 6 (0x40L): null
        flag 7 (0x80L): ViewDataBinding.safeUnbox(showBadge) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): ViewDataBinding.safeUnbox(showBadge) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): ViewDataBinding.safeUnbox(highlighted) ? iconBackgroundActive : iconBackgroundInactive
        flag 10 (0x400L): ViewDataBinding.safeUnbox(highlighted) ? iconBackgroundActive : iconBackgroundInactive
    flag mapping end*/
}
