/*
 * Binds a subscription plan, a selected flag and a discounted flag onto a card layout. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object's lock and updates only the views whose inputs changed.
 * The plan supplies the title text and image, selected switches the check icon between VISIBLE and
 * GONE, and discounted picks one of two background drawables. Bit 0x8 is part of every mask, so
 * invalidateAll, which the constructor calls, makes the next pass refresh all views.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import app.res2.DrawableIds;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import su.fentelin.paymaster.subscription.SubscriptionPlan;
import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMTextView;

public class LayoutCardSubscriptionPlanBindingImpl extends LayoutCardSubscriptionPlanBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 5 of the bindings array is filled by looking up this view ID rather than from a
        // binding tag, and that view gets no setTag(null) call in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.planCardImage, 5);
    }
    @NonNull
    private final ImageView mboundView3;

    public LayoutCardSubscriptionPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-slot array: five slots from the
        // views' binding tags and slot 5 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCardSubscriptionPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices must line up with the superclass parameter order and the layout's view
        // types. A view of another type in a slot throws ClassCastException at its cast.
        super(bindingComponent, root, 0
            , (PMCardView) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (PMTextView) bindings[4]
            );
        // The binding tags are only needed while the slots are being mapped, so each tagged view's
        // tag is reset to null once it has been captured.
        this.cardView.setTag(null);
        this.selectedIcon.setTag(null);
        this.checkIcon.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText.setTag(null);
        // setRootTag ties this binding to the root view so the binding can be found from that view
        // later. invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than ORing into them. 0x8 alone is enough,
                // because every mask tested in executeBindings (0x9, 0xa and 0xc) contains it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction the flags hold at least 0x8, so this returns true until the first
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the numeric variable id, and each matching setter sends the same id to
        // notifyPropertyChanged. An unknown id changes nothing and returns false. A value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (27 == variableId) {
            setPlan((SubscriptionPlan) variable);
        }
        else if (9 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (34 == variableId) {
            setDiscounted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlan(@Nullable SubscriptionPlan Plan) {
        this.plan = Plan;
        synchronized(this) {
            // Bit 0x1 makes the next pass recompute the plan's title and image.
            // notifyPropertyChanged informs listeners on this binding, and requestRebind schedules
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Bit 0x2 reaches only mask 0xa, which controls the check icon's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setDiscounted(@Nullable Boolean Discounted) {
        this.discounted = Discounted;
        synchronized(this) {
            // Bit 0x4 reaches only mask 0xc, which controls the selected icon's background.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so nothing is observed and there is never a
        // field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together inside the lock means a setter that runs
            // during this pass sets a fresh bit and triggers another pass, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionPlan plan = this.plan;
        String planGetTitleTwoLineRoo = null;
        Boolean discounted = this.discounted;
        Drawable AppCompatResourcesGetDrawableSelectedI = null;
        Drawable planGetImageRootGetContext = null;
        boolean discountedBooleanBindingAdapterSafeUnboxDiscounted = false;
        Boolean selected = this.selected;
        boolean selectedBooleanBindingAdapterSafeUnboxSelect = false;
        int selectedBooleanBindingAdapterSafeUnboxSelectVisibility = 0;

        // Worked case: after setSelected alone the snapshot is 0x2. Both 0x2 & 0x9 and 0x2 & 0xc
        // are 0, so only the 0xa blocks run and only checkIcon is touched.
        if ((dirtyFlags & 0x9L) != 0) {
                    // A null plan leaves both the title and the image null, and those nulls are
                    // still pushed to the views below.
                    if (plan != null) {
                        // read plan.getTitleTwoLine(root.getContext())
                        planGetTitleTwoLineRoo = plan.getTitleTwoLine(getRoot().getContext());
                        // read plan.getImage(root.getContext())
                        planGetImageRootGetContext = plan.getImage(getRoot().getContext());
                    }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // read ViewDataBinding.safeUnbox(selected)
                selectedBooleanBindingAdapterSafeUnboxSelect = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0xaL) != 0) {
                if(selectedBooleanBindingAdapterSafeUnboxSelect) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read ViewDataBinding.safeUnbox(selected) ? View.VISIBLE : View.GONE
                selectedBooleanBindingAdapterSafeUnboxSelectVisibility = selectedBooleanBindingAdapterSafeUnboxSelect ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // read ViewDataBinding.safeUnbox(discounted)
                discountedBooleanBindingAdapterSafeUnboxDiscounted = ViewDataBinding.safeUnbox(discounted);
            if((dirtyFlags & 0xcL) != 0) {
                if(discountedBooleanBindingAdapterSafeUnboxDiscounted) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read AppCompatResources.getDrawable(selectedIcon.getContext(), ViewDataBinding.safeUnbox(discounted) ? iconBackgroundActive : iconBackgroundInactive)
                AppCompatResourcesGetDrawableSelectedI = AppCompatResources.getDrawable(selectedIcon.getContext(), discountedBooleanBindingAdapterSafeUnboxDiscounted ? DrawableIds.iconBackgroundActive : DrawableIds.iconBackgroundInactive);
        }
        // Views are written only after all values are computed, and each write uses the same mask
        // as the computation that produced its value.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setBackground(this.selectedIcon, AppCompatResourcesGetDrawableSelectedI);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.checkIcon.setVisibility(selectedBooleanBindingAdapterSafeUnboxSelectVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, planGetImageRootGetContext);
            TextViewBindingAdapter.setText(this.titleText, planGetTitleTwoLineRoo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plan
        flag 1 (0x2L): selected
        flag 2 (0x4L): discounted
        flag 3 (0x8L): null
        flag 4 (0x10L): ViewDataBinding.safeUnbox(selected) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): ViewDataBinding.safeUnbox(selected) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): ViewDataBinding.safeUnbox(discounted) ? iconBackgroundActive : iconBackgroundInactive
        flag 7 (0x80L): ViewDataBinding.safeUnbox(discounted) ? iconBackgroundActive : iconBackgroundInactive
    flag mapping end*/
}
