/*
 * Binds a separator row in the account list. From an account item it fills the balance text and
 * its colour and the title label, and it shows one of two arrow icons depending on whether the
 * separator type is expanded or collapsed. Each setter stores its value, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the object's lock
 * and updates only the views whose inputs changed. The click and long-click listeners are built
 * once in the constructor and are attached only on a full invalidation, because they depend on no
 * variable.
 */
package su.fentelin.paymaster.databinding;

import su.fentelin.paymaster.model.account.SeparatorListItemType;

import callback.ClickHandler;
import callback.LongClickCallback;

import app.res.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ui.accounts.AccountEventHandler;

/**
 * Implements both callback interfaces so that each listener wrapper can hand its event back to
 * this object, tagged with the numeric source id it was created with.
 */
public class ListItemSeparatorAccountBindingImpl extends ListItemSeparatorAccountBinding implements ClickHandler.ClickCallback, LongClickCallback.LongClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that carry no binding expression to their slots in the bindings
        // array. For example, arrowImage goes to slot 6, which the private constructor casts to
        // ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.arrowImage, 6);
        sViewsWithIds.put(ViewIds.editButton, 7);
        sViewsWithIds.put(ViewIds.deleteButton, 8);
        sViewsWithIds.put(ViewIds.moreButton, 9);
    }
    /**
     * Each listener wraps this object with its own source id from 1 to 5. That id is passed back
     * to _internalCallbackOnClick or _internalCallbackOnLongClick, so a single handler can tell
     * which view fired.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnLongClickListener mCallback5;
    private final View.OnLongClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;

    public ListItemSeparatorAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 10-slot array, one slot per index 0 to 9
        // used below and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemSeparatorAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false. Each slot is cast by position, so the layout must
        // place the matching view type at each index.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[4]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views, since they are not needed
        // once the views are mapped.
        this.nameText.setTag(null);
        this.rowLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.label.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        mCallback2 = new ClickHandler(this, 2);
        mCallback5 = new LongClickCallback(this, 5);
        mCallback3 = new LongClickCallback(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 4);
        // Called last so that the first binding pass sets every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4. Because the account block tests the mask 0x6, this one bit
                // also refreshes the text, colour and icon views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do, including the 0x4 left by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 selects the event handler and id 1 selects the account. Any other id
        // returns false, which tells the caller the variable does not belong to this layout.
        if (6 == variableId) {
            setEventHandler((AccountEventHandler) variable);
        }
        else if (1 == variableId) {
            setAccount((su.fentelin.paymaster.model.Account) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable AccountEventHandler EventHandler) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifies that a specific property has changed
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setAccount(@Nullable su.fentelin.paymaster.model.Account Account) {
        // The value is stored before the dirty bit is set, so a binding pass triggered by that bit
        // reads the new account.
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifies that a specific property has changed
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter called while views are
        // being updated sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        su.fentelin.paymaster.model.Account account = mAccount;
        su.fentelin.paymaster.model.Account accountAccount = null;
        java.lang.String accountFormattedBalance = null;
        SeparatorListItemType accountAccountType = null;
        java.lang.String accountTitle = null;
        int accountAccountBalanceColor = 0;
        int accountAccountTypeCOLLAPSEDViewVisibility = 0;
        int accountAccountTypeEXPANDEDViewVisibility = 0;
        boolean accountAccountTypeCOLLAPSED = false;
        boolean accountAccountTypeEXPANDED = false;

        // The mask 0x6 joins the account bit (0x2) and full invalidation (0x4). For example, after
        // setAccount alone the flags are 0x2: this block runs, but the listener block, which needs
        // 0x4, is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null account every value keeps its default: null text, colour 0 and a
                // null type. Both type comparisons are then false and both icons become GONE.
                if (account != null) {
                    // read account.account
                    accountAccount = account.getAccount();
                    // read account.formattedBalance
                    accountFormattedBalance = account.getFormattedBalance();
                    // read account.accountType
                    accountAccountType = account.getAccountType();
                    // read account.title
                    accountTitle = account.getTitle();
                }
                // The nested account can be null even when the item is not; the text colour then
                // stays 0.
                if (accountAccount != null) {
                    // read account.account.getBalanceColor(getRoot().getContext())
                    accountAccountBalanceColor = accountAccount.getBalanceColor(getRoot().getContext());
                }


                // read account.accountType == SeparatorListItemType.SEPARATOR_COLLAPSED
                accountAccountTypeCOLLAPSED = (accountAccountType) == (SeparatorListItemType.SEPARATOR_COLLAPSED);
                // read account.accountType == SeparatorListItemType.SEPARATOR_EXPANDED
                accountAccountTypeEXPANDED = (accountAccountType) == (SeparatorListItemType.SEPARATOR_EXPANDED);
            if((dirtyFlags & 0x6L) != 0) {
                if(accountAccountTypeCOLLAPSED) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(accountAccountTypeEXPANDED) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read (account.accountType == SeparatorListItemType.SEPARATOR_COLLAPSED) ? View.VISIBLE : View.GONE
                accountAccountTypeCOLLAPSEDViewVisibility = ((accountAccountTypeCOLLAPSED) ? (View.VISIBLE) : (View.GONE));
                // read (account.accountType == SeparatorListItemType.SEPARATOR_EXPANDED) ? View.VISIBLE : View.GONE
                accountAccountTypeEXPANDEDViewVisibility = ((accountAccountTypeEXPANDED) ? (View.VISIBLE) : (View.GONE));
        }
        // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged, so
        // rebinding the same account does not reset the labels.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, accountFormattedBalance);
            this.nameText.setTextColor(accountAccountBalanceColor);
            // leftIcon is visible only for SEPARATOR_EXPANDED and rightIcon only for
            // SEPARATOR_COLLAPSED. With any other type, or a null type, both icons are GONE.
            this.leftIcon.setVisibility(accountAccountTypeEXPANDEDViewVisibility);
            this.rightIcon.setVisibility(accountAccountTypeCOLLAPSEDViewVisibility);
            TextViewBindingAdapter.setText(this.label, accountTitle);
        }
        // Listeners depend on no variable, so they are attached only when bit 0x4 is present,
        // which happens after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rowLayout.setOnClickListener(mCallback1);
            this.leftIcon.setOnClickListener(mCallback4);
            this.leftIcon.setOnLongClickListener(mCallback5);
            this.rightIcon.setOnClickListener(mCallback2);
            this.rightIcon.setOnLongClickListener(mCallback3);
        }
    }
    // Click callbacks do nothing here
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    }
    // Long clicks are never consumed
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // Because false marks the long press as not handled, Android may still deliver a regular
        // click to the view when it is released.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): account
        flag 2 (0x4L): null
    flag mapping end*/
}
