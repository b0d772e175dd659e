/*
 * Binds one member-access row: it shows the member's icon, puts the member's name and selected
 * state on the switch, gives the switch a background color blended from the icon, and turns switch
 * clicks into access-change callbacks. Setters store values, mark bits in mDirtyFlags and request
 * a rebind; executeBindings later takes and clears those bits and updates only the views they
 * cover. Bit 0x1 marks the access entry, 0x4 the listener and 0x8 a full rebind, which also
 * attaches the click listener.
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

import app.budget.icon.Icon2;

import su.fentelin.paymaster.model.family.Member;
import su.fentelin.paymaster.model.project.ProjectMemberAccess;
import su.fentelin.paymaster.ui.projects.ProjectMemberAdapter;

public class ListItemMemberProjectAccessBindingImpl extends ListItemMemberProjectAccessBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout mRootLayout;
        private final View.OnClickListener mSwitchClickListener;
    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ListItemMemberProjectAccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views: index 0 is kept as mRootLayout, 1 is the switch and 2 the
        // icon, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemMemberProjectAccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (SwitchCompat) bindings[1]
            );
        this.memberIcon.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.accessSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mSwitchClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x8 alone passes both the 0x9 data check and
                // the 0x8 listener check in executeBindings.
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
        // Each matched id goes through its setter so dirty bits and notifications stay consistent;
        // any other id returns false with no change.
        if (23 == variableId) {
            setMemberAccess((ProjectMemberAccess) variable);
        }
        else if (31 == variableId) {
            setMemberName((String) variable);
        }
        else if (6 == variableId) {
            setListener((ProjectMemberAdapter.Callback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMemberAccess(ProjectMemberAccess MemberAccess) {
        this.memberAccess = MemberAccess;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread the member, name, icon, color and
            // selected state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setMemberName(String MemberName) {
        // Unlike the other setters, this one marks no dirty bit and requests no rebind; the switch
        // text comes from memberAccess's member, not from this field.
        this.memberName = MemberName;
    }
    @Override
    public void setListener(ProjectMemberAdapter.Callback Listener) {
        // The listener is read only when a click arrives, so a new one takes effect on the next
        // click without redrawing any view.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
            // Copying and clearing under the lock means a setter that runs during binding sets its
            // bits afresh and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMemberGetName = null;
        int androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMemberGetIconBackgroundColor = 0;
        Icon2 androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMemberGetIcon = null;
        boolean memberAccessGetSelected = false;
        ProjectMemberAccess memberAccess = this.memberAccess;
        Member androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMember = null;

        if ((dirtyFlags & 0x9L) != 0) {

                // With a null memberAccess the defaults stand: no member, no name, no icon and an
                // unchecked switch.
                if (memberAccess != null) {
                    // read memberAccess.member
                    androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMember = memberAccess.getMember();
                    // read memberAccess.selected
                    memberAccessGetSelected = memberAccess.getSelected();
                }

                if (androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMember != null) {
                    // read memberAccess.member.getName()
                    androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMemberGetName = androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMember.getName();
                    // read memberAccess.member.getIcon()
                    androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMemberGetIcon = androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMember.getIcon();
                }

                // read ListItemColors.getBlendedBackgroundColor(memberAccess.member.getIcon(), getRoot().getContext())
                androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMemberGetIconBackgroundColor = ListItemColors.getBlendedBackgroundColor(androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMemberGetIcon, getRoot().getContext());
        }
        if ((dirtyFlags & 0x9L) != 0) {

            BindingAdapters.bindAccountIcon(this.memberIcon, androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMemberGetIcon);
            // The blended color int is wrapped as a drawable so it can serve as the switch's
            // background.
            ViewBindingAdapter.setBackground(this.accessSwitch, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMemberGetIconBackgroundColor));
            CompoundButtonBindingAdapter.setChecked(this.accessSwitch, memberAccessGetSelected);
            TextViewBindingAdapter.setText(this.accessSwitch, androidxDatabindingViewDataBindingSafeUnboxMemberAccessGetMemberGetName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind; the same handler instance serves the row for its
            // whole life, so passes that only change data leave it alone.
            this.accessSwitch.setOnClickListener(mSwitchClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        ProjectMemberAccess memberAccess = this.memberAccess;
        ProjectMemberAdapter.Callback listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // !memberAccess.getSelected()
        boolean memberAccessGetSelected = false;
        // memberAccess.getSelected()
        boolean memberAccessGetSelected1 = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // A click with no listener or no access entry does nothing.
        if (listenerJavaLangObjectNull && memberAccess != null) {

            // read memberAccess.getSelected()
            memberAccessGetSelected1 = memberAccess.getSelected();

            // read !memberAccess.getSelected()
            memberAccessGetSelected = !memberAccessGetSelected1;

            // The callback gets the inverse of the stored state: an entry stored as selected true
            // reports false, and one stored false reports true.
            listener.onAccessChanged(memberAccess, memberAccessGetSelected);
        }
    }
}
