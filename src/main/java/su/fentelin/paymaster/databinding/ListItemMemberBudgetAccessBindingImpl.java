/*
 * Binds a budget-access row. The icon goes to the image view, and the switch shows the member's
 * name, a background blended from the icon, and a checked state from
 * memberBudgetAccess.isHasAccess(memberId). Each setter stores its value, ORs a dirty bit and
 * requests a rebind. executeBindings takes and clears the bits and updates only the views whose
 * inputs changed. A click on the switch comes back through ClickHandler with source id 1 into
 * _internalCallbackOnClick, which asks the listener to flip access based on the model.
 */
package su.fentelin.paymaster.databinding;

import app.ui.common.ListItemColors;

import callback.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.BindingAdapters;

import budget.MemberBudgetAccessList;

import app.budget.icon.Icon2;

import su.fentelin.paymaster.model.budget.MemberBudgetAccess;
import su.fentelin.paymaster.model.family.Member;

public class ListItemMemberBudgetAccessBindingImpl extends ListItemMemberBudgetAccessBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because the three views are found through their slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created once with source id 1 and set on the switch during the initial pass.
     */
    private final View.OnClickListener mCallback20;

    public ListItemMemberBudgetAccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemMemberBudgetAccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the icon and slot 1 the switch; no observable fields are registered.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[2]
            , (SwitchCompat) bindings[1]
            );
        this.root.setTag(null);
        this.icon.setTag(null);
        this.accessSwitch.setTag(null);
        setRootTag(root);
        mCallback20 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the initial-binding bit and lies in the 0x9, 0xb and 0x8 masks, so the
                // first pass sets every view and the click listener.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes ids 23, 5 and 6 to their setters; any other id returns false without a change.
        if (23 == variableId) {
            setMemberBudgetAccess((MemberBudgetAccess) variable);
        }
        else if (5 == variableId) {
            setMemberId((String) variable);
        }
        else if (6 == variableId) {
            setListener((MemberBudgetAccessList.AccessChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMemberBudgetAccess(MemberBudgetAccess memberBudgetAccess) {
        this.mMemberBudgetAccess = memberBudgetAccess;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setMemberId(String memberId) {
        this.mMemberId = memberId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setListener(MemberBudgetAccessList.AccessChangeListener listener) {
        // Bit 0x4 is in no mask of executeBindings, so a new listener updates no view; the click
        // handler reads mListener when clicked.
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the lock keeps setter calls made during this
            // pass for the next one.
            mDirtyFlags = 0;
        }
        MemberBudgetAccess memberBudgetAccess = mMemberBudgetAccess;
        String memberId = mMemberId;
        int memberIconColor = 0;
        boolean memberBudgetAccessHasAccessMemberId = false;
        String memberName = null;
        Icon2 memberIcon = null;
        Member member = null;

        // 0xb is access, memberId or initial binding, the inputs of the checked state.
        if ((dirtyFlags & 0xbL) != 0) {
            // 0x9 is access or initial, the inputs of the name, icon and colour, none of which
            // depend on memberId.
            if ((dirtyFlags & 0x9L) != 0) {
                    if (memberBudgetAccess != null) {
                        // read memberBudgetAccess.member
                        member = memberBudgetAccess.getMember();
                    }

                    if (member != null) {
                        // read memberBudgetAccess.member.name
                        memberName = member.getName();
                        // read memberBudgetAccess.member.icon
                        memberIcon = member.getIcon();
                    }

                // color derived from memberBudgetAccess.member.icon
                memberIconColor = ListItemColors.getBlendedBackgroundColor(memberIcon, getRoot().getContext());
            }
                    // With a null access the checked state stays false.
                    if (memberBudgetAccess != null) {
                        // read memberBudgetAccess.hasAccess(memberId)
                        memberBudgetAccessHasAccessMemberId = memberBudgetAccess.isHasAccess(memberId);
                    }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.bindAccountIcon(this.icon, memberIcon);
            // Colour and name both go to the switch itself; the icon has its own image view.
            ViewBindingAdapter.setBackground(this.accessSwitch, Converters.convertColorToDrawable(memberIconColor));
            TextViewBindingAdapter.setText(this.accessSwitch, memberName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.accessSwitch.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: a new memberId with the same access sets only bit 0x2, so name, icon and
            // colour are left alone and only the checked state is recomputed.
            CompoundButtonBindingAdapter.setChecked(this.accessSwitch, memberBudgetAccessHasAccessMemberId);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean memberBudgetAccessJavaLangObjectNull = false;
        boolean listenerJavaLangObjectNull = false;
        String memberId = mMemberId;
        MemberBudgetAccess memberBudgetAccess = mMemberBudgetAccess;
        MemberBudgetAccessList.AccessChangeListener listener = mListener;

        // Both booleans are true when the value is not null.
        memberBudgetAccessJavaLangObjectNull = (memberBudgetAccess) != (null);
        listenerJavaLangObjectNull = (listener) != (null);
        // Nothing happens unless listener and access are both non-null; if isHasAccess(memberId)
        // returns true the listener gets false, and the other way round, whatever the switch
        // currently shows.
        if (listenerJavaLangObjectNull) {
            if (memberBudgetAccessJavaLangObjectNull) {
                // request the opposite of the current access state
                listener.onAccessChanged(memberBudgetAccess, !memberBudgetAccess.isHasAccess(memberId));
            }
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: memberBudgetAccess
        0x2L: memberId
        0x4L: listener
        0x8L: initial binding
    */
}
