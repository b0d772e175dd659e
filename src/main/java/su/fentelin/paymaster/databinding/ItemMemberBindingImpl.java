/*
 * Implements the member list item binding and routes its clicks. setMember sets bit 0x1 and
 * setListener bit 0x2, and each then requests a rebind; invalidateAll sets bit 0x4 and is called
 * once from the constructor. executeBindings refreshes the background colour, icon and name when
 * the member changed or on a full pass, and attaches the three click handlers only on a full pass.
 * Each handler carries a source id that _internalCallbackOnClick maps to a callback method,
 * reading member and listener at click time, so a listener change needs no view update.
 */
package su.fentelin.paymaster.databinding;

import app.binding.BindingAdapters;
import callback.ClickHandler;
import app.ui.common.ListItemColors;
import app.budget.icon.Icon2;
import app.members.ui.MemberActions;
import app.res.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import su.fentelin.paymaster.model.family.Member;

public class ItemMemberBindingImpl extends ItemMemberBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 9 are found by these view ids; slots 0 to 5 are found by their layout tags.
        sViewsWithIds.put(ViewIds.icons, 6);
        sViewsWithIds.put(ViewIds.titleText, 7);
        sViewsWithIds.put(ViewIds.layout, 8);
        sViewsWithIds.put(ViewIds.flexboxLayout, 9);
    }
    @Nullable
    private final android.view.View.OnClickListener mboundView22callback;
    @Nullable
    private final android.view.View.OnClickListener mboundView21callback;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public ItemMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in total.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields; the views follow the superclass parameter order, so slot 0, the
        // root, becomes photoFrame.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        // Only the tag-located views (slots 0 to 5) have their tags cleared.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.nameText.setTag(null);
        this.photoFrame.setTag(null);
        this.selectButton.setTag(null);
        this.menuButton.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 match the cases in _internalCallbackOnClick: select button, menu
        // button and whole-item click.
        this.mCallback14 = new ClickHandler(this, 1);
        this.mboundView21callback = new ClickHandler(this, 2);
        this.mboundView22callback = new ClickHandler(this, 3);
        // The first pass with 0x4 attaches the click handlers and, because 0x4 also passes the 0x5
        // mask, binds the member data too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 23 routes to the member and 6 to the listener; any other id returns false.
        if (23 == variableId) {
            setMember((Member) variable);
        }
        else if (6 == variableId) {
            setListener((MemberActions.ListCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable MemberActions.ListCallback Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings, because clicks read this.listener
            // directly when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setMember(@Nullable Member Member) {
        this.member = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps setter calls made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mMemberGetBlendedBackgroundColorContextRootGetContext = 0;
                Member mMember = this.member;
                java.lang.String mMemberName = null;
                Icon2 mMemberIcon = null;
        // Runs for a member change (0x1) or a full pass (0x4); after setListener alone the flags
        // are 0x2 and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {


                // A null member leaves name and icon null, and the colour lookup below still runs
                // with a null icon.
                if (mMember != null) {
                    // read mMember.name
                    mMemberName = mMember.getName();
                    // read mMember.icon
                    mMemberIcon = mMember.getIcon();
                }


                // read ListItemColors.getBlendedBackgroundColor(mMember.icon, root.context)
                mMemberGetBlendedBackgroundColorContextRootGetContext = ListItemColors.getBlendedBackgroundColor(mMemberIcon, getRoot().getContext());
        }
        // Only a full pass attaches the listeners; the handler objects are final, so they are
        // never replaced.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(mboundView22callback);
            this.selectButton.setOnClickListener(mCallback14);
            this.menuButton.setOnClickListener(mboundView21callback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The blended colour int is wrapped in a drawable for the container background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(mMemberGetBlendedBackgroundColorContextRootGetContext));
                BindingAdapters.bindAccountIcon(this.icon, mMemberIcon);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, mMemberName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Each case copies the fields into locals before use; a null listener makes the click
            // a no-op, while a null member is passed on unchanged.
            case 1: {
                Member mMember = this.member;
                MemberActions.ListCallback mListener = this.listener;
                if (mListener != null) {
                    mListener.onMemberSelect(mMember);
                }
            }
            break;
            case 2: {
                MemberActions.ListCallback mListener = this.listener;
                if (mListener != null) {
                    // The menu click passes no member.
                    mListener.onMenuClick();
                }
            }
            break;
            case 3: {
                Member mMember = this.member;
                MemberActions.ListCallback mListener = this.listener;
                if (mListener != null) {
                    mListener.onMemberClick(mMember);
                }
            }
            break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
