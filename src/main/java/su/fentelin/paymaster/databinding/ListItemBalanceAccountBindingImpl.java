/*
 * Implements the balance-account row. executeBindings copies an account's title, formatted
 * balance, icon and background colour into the row and shows or hides the excluded marker. One
 * click listener on the root passes each click to the current handler with the current account.
 * setAccount and setClickHandler store their value, OR a dirty bit and request a rebind. The
 * handler is read only at click time, so changing it needs no view update.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import app.budget.icon.Icon2;

import su.fentelin.paymaster.ui.balance.BalanceAccountsAdapter;

import su.fentelin.paymaster.model.BalanceAccount;
import su.fentelin.paymaster.widget.PMImageView;

public class ListItemBalanceAccountBindingImpl extends ListItemBalanceAccountBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found by its binding tag and this layout has no views
     * mapped by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final PMImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemBalanceAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemBalanceAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindingBindings) {
        // Zero observable local fields: the account is a plain object, so a change inside it shows
        // only after setAccount is called again.
        super(bindingComponent, root, 0
            , (su.fentelin.paymaster.widget.PMTextView) bindingBindings[3]
            , (android.widget.ImageView) bindingBindings[1]
            , (su.fentelin.paymaster.widget.PMTextView) bindingBindings[2]
            );
        this.balanceText.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindingBindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (su.fentelin.paymaster.widget.PMImageView) bindingBindings[4];
        this.mboundView4.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // The listener must exist before this first refresh, because that pass attaches it to the
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the listener mask (0x4) and the account mask (0x5), so the
                // first pass writes everything.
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
        if (1 == variableId) {
            setAccount((su.fentelin.paymaster.model.BalanceAccount) variable);
        }
        else if (6 == variableId) {
            setClickHandler((BalanceAccountsAdapter.BalanceCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable BalanceAccount Account) {
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable BalanceAccountsAdapter.BalanceCallback ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x2 matches no mask that executeBindings tests, so this rebind changes no view; the
            // new handler is used on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so no field change ever applies here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AccountformattedBalance = null;
        su.fentelin.paymaster.model.BalanceAccount Account = mAccount;
        int AccountgetBackgroundcontext = 0;
        java.lang.String Accounttitle = null;
        boolean AccountbalanceExcluded = false;
        Icon2 Accounticon = null;
        int balanceExcludedVisibility = 0;

        // 0x5 covers a new account (0x1) and a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // A null account keeps the defaults: empty title and balance, no icon, background
                // colour 0 and the marker visible.
                if (Account != null) {
                    // read Account.formattedBalance
                    AccountformattedBalance = Account.formattedBalance;
                    // read Account.icon
                    Accounticon = Account.icon;
                    // read Account.balanceExcluded
                    AccountbalanceExcluded = Account.balanceExcluded;
                    // read Account.getBackground(context)
                    AccountgetBackgroundcontext = Account.getBackground(getRoot().getContext());
                    // read Account.title
                    Accounttitle = Account.title;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(AccountbalanceExcluded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Account.balanceExcluded ? View.INVISIBLE : View.VISIBLE
                balanceExcludedVisibility = (((AccountbalanceExcluded) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE)));
        }
        // The listener is attached only on a full refresh; later passes leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, AccountformattedBalance);
            BindingAdapters.bindAccountIcon(this.iconView, Accounticon);
            // The account's colour int is wrapped as a drawable before it is set as the root
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(AccountgetBackgroundcontext));
            // For an excluded account, INVISIBLE hides the marker but keeps its space in the
            // layout.
            this.mboundView4.setVisibility(balanceExcludedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, Accounttitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Account
        su.fentelin.paymaster.model.BalanceAccount Account = mAccount;
        // clickHandler
        BalanceAccountsAdapter.BalanceCallback clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // sourceId is not checked because mCallback1 is the only callback. Both values are read at
        // click time, so the handler receives whatever account is bound then, possibly null; with
        // no handler the click is dropped.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {




            clickHandler.onClick(Account);
        }
    }
}
