/*
 * Fills a member row from a Member: the name goes to the text view, the icon goes through
 * bindAccountIcon, and a background colour blended from the icon goes to the row layout. setMember
 * stores the member, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears
 * the bits and refreshes all three views together. Nothing here is observed, so the views change
 * only after setMember or invalidateAll.
 */
package su.fentelin.paymaster.databinding;

import app.ui.common.ListItemColors;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.BindingAdapters;

import app.budget.icon.Icon2;

import su.fentelin.paymaster.model.family.Member;

public class ListItemMemberBindingImpl extends ListItemMemberBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because all three views are bound through their slots 0 to 2 in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public ListItemMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.layout.setTag(null);
        this.icon.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-binding bit and lies inside the 0x3 mask, so the first pass
                // fills every view.
                mDirtyFlags = 0x2L;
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
        // Only variable id 23 belongs to this layout; any other id returns false without a change.
        if (23 == variableId) {
            setMember((Member) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMember(Member member) {
        this.mMember = member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
            // Clearing under the lock keeps a setMember call made during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        Member member = mMember;
        int memberColor = 0;
        String memberName = null;
        Icon2 memberIcon = null;

        // 0x3 is member or initial binding; a null member leaves name and icon null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (member != null) {
                    // read member.name
                    memberName = member.getName();
                }

                if (member != null) {
                    // read member.icon
                    memberIcon = member.getIcon();
                }

            // Called even when member is null; a null icon gets the default color.
            memberColor = ListItemColors.getBlendedBackgroundColor(memberIcon, getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The blended colour integer is wrapped as a drawable to serve as the row background.
            ViewBindingAdapter.setBackground(this.layout, Converters.convertColorToDrawable(memberColor));
            BindingAdapters.bindAccountIcon(this.icon, memberIcon);
            TextViewBindingAdapter.setText(this.name, memberName);
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: member
        0x2L: initial binding
    */
}
