/*
 * Binds a member summary row from a MemberListItem: it shows the member name and formatted
 * balance, swaps the balance text for a label when the balance is private, and picks which of the
 * collapse, expand and accounts icons and the divider are visible from the item's ignoreCollapse
 * flag and the member's collapsed state. The item and listener setters set bits in mDirtyFlags
 * (0x1 item, 0x4 listener) and invalidateAll sets 0x8 for a full rebind; each then requests a
 * rebind, and executeBindings consumes the bits and updates the views. Four click handlers are
 * attached on a full rebind and all report to _internalCallbackOnClick.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ui.accounts.Callbacks;

import su.fentelin.paymaster.model.family.Member;
import su.fentelin.paymaster.model.family.MemberListItem;

public class ListItemMemberStateBindingImpl extends ListItemMemberStateBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Index 7 of the mapped views; it has no public field and its visibility follows
     * ignoreCollapse only.
     */
    private final View mDividerView;
        private final View.OnClickListener mBalanceClickListener;
        private final View.OnClickListener mAccountsIconClickListener;
        private final View.OnClickListener mBalanceLabelClickListener;
        private final View.OnClickListener mExpandIconClickListener;
    private long mDirtyFlags = -1L;

    public ListItemMemberStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds 8 views: index 0 becomes accountsLayout, 1 to 6 the icons and texts,
        // and 7 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemMemberStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            );
        this.balanceView.setTag(null);
        this.balanceLabel.setTag(null);
        this.accountsLayout.setTag(null);
        this.collapseIcon.setTag(null);
        this.expandIcon.setTag(null);
        this.accountsIcon.setTag(null);
        this.mDividerView = (View) bindings[7];
        this.mDividerView.setTag(null);
        this.memberNameView.setTag(null);
        setRootTag(root);
        // listeners
        mBalanceClickListener = new ClickHandler(this, 3);
        mAccountsIconClickListener = new ClickHandler(this, 1);
        mBalanceLabelClickListener = new ClickHandler(this, 4);
        mExpandIconClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both the 0x9 data check and the 0x8 listener check in
                // executeBindings, so it forces a complete refresh.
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
        if (23 == variableId) {
            setMemberListItem((MemberListItem) variable);
        }
        else if (33 == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (6 == variableId) {
            setListener((Callbacks) variable);
        }
        else {
            // Any other id returns false with no change to this binding.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMemberListItem(MemberListItem Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every item-derived value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setExpanded(Boolean Expanded) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.expanded = Expanded;
    }
    @Override
    public void setListener(Callbacks Listener) {
        // the listener is not stored; only a rebind is requested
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
            dirtyFlags = mDirtyFlags;
            // Bits above 0x8 are added to this local copy only, recording which side of each
            // condition was taken.
            mDirtyFlags = 0;
        }
        MemberListItem item = this.item;
        String itemFormattedBalance = null;
        boolean itemIsPrivateBalance = false;
        boolean itemIgnoreCollapse = false;
        boolean itemIgnoreCollapseInv = false;
        Member itemMember = null;
        String itemMemberGetName = null;
        int itemIsPrivateBalanceViewGONEViewVISIBLE = 0;
        int itemIsPrivateBalanceViewVISIBLEViewGONE = 0;
        int itemIgnoreCollapseViewGONEViewVISIBLE = 0;
        int itemIgnoreCollapseViewVISIBLEViewGONE = 0;
        boolean memberAccountsCollapsed = false;
        boolean memberAccountsCollapsedInv = false;
        int expandIconVisibility = 0;
        int accountsIconVisibility = 0;

        if ((dirtyFlags & 0x9L) != 0) {

                // A null item leaves every flag false and the texts null, which the rules below
                // turn into a visible balance, a hidden label, a hidden collapse icon, a visible
                // divider and a visible expand icon.
                if (item != null) {
                    // read item.isPrivateBalance()
                    itemIsPrivateBalance = item.isPrivateBalance();
                    // read item.formattedBalance
                    itemFormattedBalance = item.getFormattedBalance();
                    // read item.ignoreCollapse
                    itemIgnoreCollapse = item.ignoreCollapse;
                    // read item.member
                    itemMember = item.member;
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemIsPrivateBalance) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemIgnoreCollapse) {
                        // 0xa00 and 0x500 each combine two branch bits; the 0x20 and 0x80 pair
                        // that the collapsed-state read depends on is set only from
                        // itemIgnoreCollapseInv below.
                        dirtyFlags |= 0xa00L;
                }
                else {
                        dirtyFlags |= 0x500L;
                }
            }

                // read item.isPrivateBalance() ? View.VISIBLE : View.GONE
                itemIsPrivateBalanceViewVISIBLEViewGONE = ((itemIsPrivateBalance) ? (View.VISIBLE) : (View.GONE));
                // read item.ignoreCollapse ? View.GONE : View.VISIBLE
                itemIgnoreCollapseViewGONEViewVISIBLE = ((itemIgnoreCollapse) ? (View.GONE) : (View.VISIBLE));
                // read item.ignoreCollapse ? View.VISIBLE : View.GONE
                itemIgnoreCollapseViewVISIBLEViewGONE = ((itemIgnoreCollapse) ? (View.VISIBLE) : (View.GONE));
                // read !item.ignoreCollapse
                itemIgnoreCollapseInv = !itemIgnoreCollapse;
            if((dirtyFlags & 0x9L) != 0) {
                if(itemIsPrivateBalance) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemIgnoreCollapseInv) {
                        // 0xa0 sets bits 0x20 and 0x80; when ignoreCollapse is false this enables
                        // the read of the member's collapsed state and its inverse in the next
                        // block.
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }

                // read item.member.getName()
                itemMemberGetName = ((itemMember) != (null)) ? (itemMember.getName()) : (null);

                // read item.isPrivateBalance() ? View.GONE : View.VISIBLE
                itemIsPrivateBalanceViewGONEViewVISIBLE = ((itemIsPrivateBalance) ? (View.GONE) : (View.VISIBLE));
        }

        // Runs only after an item pass whose ignoreCollapse was false; with ignoreCollapse true
        // both collapsed values keep their false defaults.
        if ((dirtyFlags & 0xa0L) != 0) {

                // A null member counts as not collapsed.
                if (itemMember != null) {
                    // read item.member.isMemberAccountsCollapsed()
                    memberAccountsCollapsed = itemMember.isMemberAccountsCollapsed();
                }
            // 0x20 is set together with 0x80 here, so the inverse is computed whenever the
            // collapsed state was read.
            if ((dirtyFlags & 0x20L) != 0) {
                // read !item.member.isMemberAccountsCollapsed()
                memberAccountsCollapsedInv = !memberAccountsCollapsed;
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {

                // the collapsed state only counts when the item does not ignore collapsing
                if (!itemIgnoreCollapseInv) {
                    memberAccountsCollapsedInv = false;
                }
                if (!itemIgnoreCollapseInv) {
                    memberAccountsCollapsed = false;
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(memberAccountsCollapsedInv) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(memberAccountsCollapsed) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // Example: ignoreCollapse false and a collapsed member give an expand icon GONE
                // and accounts icon VISIBLE; a member not collapsed gives the reverse;
                // ignoreCollapse true hides both.
                expandIconVisibility = ((memberAccountsCollapsedInv) ? (View.VISIBLE) : (View.GONE));
                accountsIconVisibility = ((memberAccountsCollapsed) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // isPrivateBalance true hides balanceView and shows balanceLabel; false shows the
            // formatted balance and hides the label, so exactly one of the two is visible.
            this.balanceView.setVisibility(itemIsPrivateBalanceViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.balanceView, itemFormattedBalance);
            this.balanceLabel.setVisibility(itemIsPrivateBalanceViewVISIBLEViewGONE);
            // collapseIcon and the divider use opposite rules: ignoreCollapse true shows
            // collapseIcon and hides the divider, false does the reverse.
            this.collapseIcon.setVisibility(itemIgnoreCollapseViewVISIBLEViewGONE);
            this.expandIcon.setVisibility(expandIconVisibility);
            this.accountsIcon.setVisibility(accountsIconVisibility);
            this.mDividerView.setVisibility(itemIgnoreCollapseViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.memberNameView, itemMemberGetName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are set only on a full rebind; the handlers are final and reused, so
            // data-only passes leave them alone.
            this.balanceView.setOnClickListener(mBalanceClickListener);
            this.balanceLabel.setOnClickListener(mBalanceLabelClickListener);
            this.expandIcon.setOnClickListener(mExpandIconClickListener);
            this.accountsIcon.setOnClickListener(mAccountsIconClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // no listener is kept, so clicks have no effect
    }
}
