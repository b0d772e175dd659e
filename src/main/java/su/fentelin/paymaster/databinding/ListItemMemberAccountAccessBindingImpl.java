/*
 * Binds one row of a member account access list: an icon and a switch. The switch's label is the
 * member name, its background is a color blended from the member icon, and its checked state says
 * whether the member has access to the listener's account. Setters record a variable, set its
 * dirty bit and request a rebind. executeBindings reads and clears the bits and recomputes only
 * what depends on them. Flipping the switch calls the listener with the current member access and
 * the new checked state.
 */
package su.fentelin.paymaster.databinding;

import app.binding.BindingAdapters;

import callback.ClickListener;

import app.budget.icon.Icon2;

import app.ui.common.ListItemColors;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import members.MemberAccessHandler;

import su.fentelin.paymaster.model.account.MemberAccountAccess;
import su.fentelin.paymaster.model.family.Member;

public class ListItemMemberAccountAccessBindingImpl extends ListItemMemberAccountAccessBinding implements ClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout mboundView0;
    // listeners
    private final CompoundButton.OnCheckedChangeListener mCallback2;

    public ListItemMemberAccountAccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * bindings holds the three tagged views: [0] the FrameLayout root, [1] the access switch, [2]
     * the icon view.
     */
    private ListItemMemberAccountAccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (SwitchCompat) bindings[1]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.accessSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        // Starts with only the full-rebind bit 0x4, which every mask in executeBindings includes,
        // so the first pass sets all views and attaches the switch listener.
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

    /**
     * Id 23 goes to the member access and 6 to the listener; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setMemberAccess((MemberAccountAccess) variable);
        }
        else if (6 == variableId) {
            setListener((MemberAccessHandler.MemberAccessListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMemberAccess(MemberAccountAccess MemberAccess) {
        this.mMemberAccess = MemberAccess;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setListener(MemberAccessHandler.MemberAccessListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int accessSwitchBackgroundConvertColorToDrawableMIntBackgroundColorInt0 = 0;
        String accessSwitchMMemberAccessMemberName = null;
        String accessSwitchMMemberAccessMemberNameAccountIdMBoolean = null;
        boolean accessSwitchMMemberAccessMemberNameAccountIdMBooleanMMemberAccessIsHasAccessListenerGetAccountId = false;
        MemberAccountAccess memberAccess = mMemberAccess;
        Member memberAccessMember = null;
        MemberAccessHandler.MemberAccessListener listener = mListener;
        Icon2 memberAccessMemberIcon = null;

        // 0x7 matches any bit at all. Inside it, 0x5 (member access or full rebind) guards the
        // values derived from the member.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                if (memberAccess != null) {
                    // read memberAccess.getMember()
                    memberAccessMember = memberAccess.getMember();
                }


                // A null member access or member leaves the name and icon null, and the blended
                // color is still computed from the null icon.
                if (memberAccessMember != null) {
                    // read memberAccessMember.getName()
                    accessSwitchMMemberAccessMemberName = memberAccessMember.getName();
                    // read memberAccessMember.getIcon()
                    memberAccessMemberIcon = memberAccessMember.getIcon();
                }

                // read ListItemColors.getBlendedBackgroundColor(memberAccessMemberIcon, getRoot().getContext())
                accessSwitchBackgroundConvertColorToDrawableMIntBackgroundColorInt0 = ListItemColors.getBlendedBackgroundColor(memberAccessMemberIcon, getRoot().getContext());
            }


                // The checked state depends on both variables, so it is recomputed for any bit.
                // For example, a mask of 0x2 after setListener redoes only this part and
                // setChecked, leaving the label, icon and background unchanged.
                if (listener != null) {
                    // read listener.getAccountId()
                    accessSwitchMMemberAccessMemberNameAccountIdMBoolean = listener.getAccountId();
                }
                // With no listener the account id stays null and isHasAccess receives null; with
                // no member access the flag stays false and the switch is unchecked.
                if (memberAccess != null) {
                    // read memberAccess.isHasAccess(listener.getAccountId())
                    accessSwitchMMemberAccessMemberNameAccountIdMBooleanMMemberAccessIsHasAccessListenerGetAccountId = memberAccess.isHasAccess(accessSwitchMMemberAccessMemberNameAccountIdMBoolean);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.bindAccountIcon(this.iconView, memberAccessMemberIcon);
            ViewBindingAdapter.setBackground(this.accessSwitch, Converters.convertColorToDrawable(accessSwitchBackgroundConvertColorToDrawableMIntBackgroundColorInt0));
            TextViewBindingAdapter.setText(this.accessSwitch, accessSwitchMMemberAccessMemberName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // On the first full rebind, setChecked runs before the listener is attached below, so
            // the initial state is not reported to the listener.
            CompoundButtonBindingAdapter.setChecked(this.accessSwitch, accessSwitchMMemberAccessMemberNameAccountIdMBooleanMMemberAccessIsHasAccessListenerGetAccountId);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Passing null as the second argument means no attribute-change listener, so only the
            // callback is set.
            CompoundButtonBindingAdapter.setListeners(this.accessSwitch, mCallback2, null);
        }
    }
    /**
     * sourceId is ignored because only this callback exists. With no listener the change is
     * dropped; otherwise the member access is passed on even when it is null.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // listener
        MemberAccessHandler.MemberAccessListener listener = mListener;
        // memberAccess
        MemberAccountAccess memberAccess = mMemberAccess;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onAccessChanged(memberAccess, callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): memberAccess
        flag 1 (0x2L): listener
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
