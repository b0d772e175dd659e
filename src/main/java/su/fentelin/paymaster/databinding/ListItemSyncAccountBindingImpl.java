/*
 * Concrete binding for a synced account row that nests two included layouts, a member state row
 * and a member account row, inside the content frame. Four variables feed it: the sync member
 * account, the presenter, the selected flag and the listener. Each setter stores its value, sets
 * one dirty bit and requests a rebind. executeBindings shows the state row when the account has no
 * member account and the account row otherwise, tints both frames with the account's colour,
 * forwards the variables to the nested bindings and then runs their bindings straight away.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also reach both nested bindings.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import ui.accounts.Presenter;
import ui.accounts.Callbacks;

public class ListItemSyncAccountBindingImpl extends ListItemSyncAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots. The includes sit inside view index 1, the content frame, and fill slots 2
        // and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Layout names, slot indices and layout ids are paired by position: the state layout goes
        // to slot 2 and the account layout to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"list_item_member_state", "list_item_member_account"},
            new int[] {2, 3},
            new int[] {LayoutIds.listItemMemberState,
                LayoutIds.listItemMemberAccount});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.arrowImage, 4);
        sViewsWithIds.put(ViewIds.editButton, 5);
        sViewsWithIds.put(ViewIds.deleteButton, 6);
        sViewsWithIds.put(ViewIds.moreButton, 7);
    }
    /**
     * Kept private here because the base class exposes only the member account binding.
     */
    @NonNull
    private final ListItemMemberStateBinding memberStateBinding;
    private Callbacks mListener;

    public ListItemSyncAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemSyncAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observable field, which onFieldChange handles as
        // local id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (su.fentelin.paymaster.databinding.ListItemMemberAccountBinding) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.contentLayout.setTag(null);
        this.memberStateBinding = (ListItemMemberStateBinding) bindings[2];
        // Registering both nested bindings as contained routes a rebind requested by either of
        // them through this binding.
        setContainedBinding(this.memberStateBinding);
        setContainedBinding(this.memberAccountBinding);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 marks a full invalidation. Every mask below (0x22, 0x30, 0x28 and 0x24)
                // includes it, so every block runs.
                mDirtyFlags = 0x20L;
        }
        // The nested bindings are invalidated as well, so the executeBindingsOn calls at the end
        // of the pass refresh all their views.
        memberStateBinding.invalidateAll();
        memberAccountBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding also counts as pending here.
        if (memberStateBinding.hasPendingBindings()) {
            return true;
        }
        if (memberAccountBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 23, 1, 33 and 6 select the sync member account, the presenter, the selected flag and
        // the listener. Any other id returns false.
        if (23 == variableId) {
            setSyncMemberAccount((su.fentelin.paymaster.model.SyncMemberAccount) variable);
        }
        else if (1 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (33 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setListener((Callbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSyncMemberAccount(@Nullable su.fentelin.paymaster.model.SyncMemberAccount SyncMemberAccount) {
        this.mSyncMemberAccount = SyncMemberAccount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifies that a specific property has changed
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setPresenter(@Nullable Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifies that a specific property has changed
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // notifies that a specific property has changed
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable Callbacks Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // notifies that a specific property has changed
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMemberAccount((su.fentelin.paymaster.databinding.ListItemMemberAccountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMemberAccount(su.fentelin.paymaster.databinding.ListItemMemberAccountBinding MemberAccount, int fieldId) {
        // Field id 0 is the catch-all property id, so any change reported by the nested account
        // binding sets bit 0x1 and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both nested bindings get the same lifecycle owner as this row, so their lifecycle-aware
        // observation follows the row.
        memberStateBinding.setLifecycleOwner(lifecycleOwner);
        memberAccountBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        su.fentelin.paymaster.model.SyncMemberAccount syncMemberAccount = mSyncMemberAccount;
        Presenter presenter = mPresenter;
        Callbacks listener = mListener;
        su.fentelin.paymaster.model.family.MemberListItem syncMemberAccountMember = null;
        java.lang.Boolean selected = mSelected;
        boolean syncMemberAccountMemberAccountNull = false;
        su.fentelin.paymaster.model.family.MemberAccount syncMemberAccountMemberAccount = null;
        int memberStateViewVisibility = 0;
        int syncMemberAccountIconColorResA = 0;
        int memberAccountViewVisibility = 0;
        boolean syncMemberAccountMemberAccountNotNull = false;

        // The mask 0x22 joins the sync member account bit (0x2) and full invalidation (0x20).
        if ((dirtyFlags & 0x22L) != 0) {

                // With a null account the member account stays null and the colour stays 0. The
                // state row is then visible and the account row is gone.
                if (syncMemberAccount != null) {
                    // read syncMemberAccount.memberAccount
                    syncMemberAccountMemberAccount = syncMemberAccount.memberAccount;
                    // read syncMemberAccount.member
                    syncMemberAccountMember = syncMemberAccount.member;
                    // read syncMemberAccount.getIconColorResA(getRoot().getContext())
                    syncMemberAccountIconColorResA = syncMemberAccount.getIconColorResA(getRoot().getContext());
                }


                // read syncMemberAccount.memberAccount == null
                syncMemberAccountMemberAccountNull = (syncMemberAccountMemberAccount) == (null);
                // read syncMemberAccount.memberAccount != null
                syncMemberAccountMemberAccountNotNull = (syncMemberAccountMemberAccount) != (null);
            if((dirtyFlags & 0x22L) != 0) {
                if(syncMemberAccountMemberAccountNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(syncMemberAccountMemberAccountNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read syncMemberAccount.memberAccount == null ? View.VISIBLE : View.GONE
                memberStateViewVisibility = ((syncMemberAccountMemberAccountNull) ? (View.VISIBLE) : (View.GONE));
                // read syncMemberAccount.memberAccount != null ? View.VISIBLE : View.GONE
                memberAccountViewVisibility = ((syncMemberAccountMemberAccountNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // convertColorToDrawable wraps the colour int in a ColorDrawable, so a colour of 0
            // gives a transparent background. The same drawable conversion is applied to both
            // frames.
            ViewBindingAdapter.setBackground(this.contentLayout, (Converters.convertColorToDrawable(syncMemberAccountIconColorResA)));
            // The two visibilities are opposites. For example, if memberAccount is null the state
            // row is VISIBLE and the account row GONE; otherwise the reverse. Exactly one included
            // row shows.
            this.memberStateBinding.getRoot().setVisibility(memberStateViewVisibility);
            this.memberStateBinding.setMemberListItem(syncMemberAccountMember);
            this.memberAccountBinding.getRoot().setVisibility(memberAccountViewVisibility);
            // The nested account binding receives the whole sync account, not only its member
            // account.
            this.memberAccountBinding.setSyncMemberAccount(syncMemberAccount);
            ViewBindingAdapter.setBackground(this.rootLayout, (Converters.convertColorToDrawable(syncMemberAccountIconColorResA)));
        }
        // The listener reaches the two nested bindings under different setter names, setListener
        // and setCallbacks.
        if ((dirtyFlags & 0x30L) != 0) {

            this.memberStateBinding.setListener(listener);
            this.memberAccountBinding.setCallbacks(listener);
        }
        // The selected flag becomes the expanded state of the state row and the selected state of
        // the account row.
        if ((dirtyFlags & 0x28L) != 0) {

            this.memberStateBinding.setExpanded(selected);
            this.memberAccountBinding.setSelected(selected);
        }
        // Only the account row takes the presenter.
        if ((dirtyFlags & 0x24L) != 0) {

            this.memberAccountBinding.setPresenter(presenter);
        }
        // Runs the nested bindings now, so the values passed to them above appear on screen in the
        // same pass as this row's own views.
        executeBindingsOn(memberStateBinding);
        executeBindingsOn(memberAccountBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): memberAccount
        flag 1 (0x2L): syncMemberAccount
        flag 2 (0x4L): presenter
        flag 3 (0x8L): selected
        flag 4 (0x10L): listener
        flag 5 (0x20L): null
        flag 6 (0x40L): syncMemberAccount.memberAccount == null ? View.VISIBLE : View.GONE
        flag 7 (0x80L): syncMemberAccount.memberAccount == null ? View.VISIBLE : View.GONE
        flag 8 (0x100L): syncMemberAccount.memberAccount != null ? View.VISIBLE : View.GONE
        flag 9 (0x200L): syncMemberAccount.memberAccount != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
