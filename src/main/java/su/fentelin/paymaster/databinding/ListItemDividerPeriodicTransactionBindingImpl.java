/*
 * Binds a PeriodicTransaction to a divider row: the name text, a combined income and expense
 * amount, and one of three icons picked by the transaction's list type. The two setters record
 * dirty bits and request a rebind. executeBindings takes a snapshot of the bits, refreshes text
 * and icon visibility when the transaction bit or the full-refresh bit is set, and sets up the
 * background and listeners only on a full refresh. Six listeners, each tagged with a source id,
 * route clicks on the row and the two separator icons to the handler, which is read when the event
 * happens.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import callback.ClickHandler;
import callback.LongClickCallback;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.model.PeriodicTransaction;
import su.fentelin.paymaster.model.account.SeparatorListItemType;

import ui.periodictransaction.TransactionItemCallbacks;

import app.binding.BindingAdapters;

import swipe.SeparatorCallback;

public class ListItemDividerPeriodicTransactionBindingImpl extends ListItemDividerPeriodicTransactionBinding implements ClickHandler.ClickCallback, LongClickCallback.LongClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids get slots 7 to 10 and are found by id; slots 0 to 6 are found by their
     * binding tags, and only those views have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.statusIcon, 7);
        sViewsWithIds.put(ViewIds.moreButton, 8);
        sViewsWithIds.put(ViewIds.editButton, 9);
        sViewsWithIds.put(ViewIds.deleteButton, 10);
    }
    /**
     * Click listeners carry ids 1, 3 and 5 and long-click listeners carry 2, 4 and 6; each id
     * matches a case in _internalCallbackOnClick or _internalCallbackOnLongClick.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnLongClickListener mCallback4;
    private final View.OnLongClickListener mCallback2;
    private final View.OnLongClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;

    public ListItemDividerPeriodicTransactionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the total slot count: seven tagged views plus four found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemDividerPeriodicTransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (FrameLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (ImageButton) bindings[10]
            , (ImageButton) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (ImageButton) bindings[8]
            , (ImageView) bindings[7]
            );
        this.nameText.setTag(null);
        this.container.setTag(null);
        this.itemLayout.setTag(null);
        this.expandedIcon.setTag(null);
        this.itemIcon.setTag(null);
        this.collapsedIcon.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // Listeners are built once here and installed in the full-refresh pass; because they read
        // mHandler and mTransaction when fired, they never need reinstalling.
        mCallback1 = new ClickHandler(this, 1);
        mCallback4 = new LongClickCallback(this, 4);
        mCallback2 = new LongClickCallback(this, 2);
        mCallback6 = new LongClickCallback(this, 6);
        mCallback5 = new ClickHandler(this, 5);
        mCallback3 = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which passes both the 0x6 and the 0x4 tests in
                // executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false, so callers can tell the variable is not part of this layout.
        if (6 == variableId) {
            setHandler((TransactionItemCallbacks.TransactionItemCallback) variable);
        }
        else if (46 == variableId) {
            setTransaction((PeriodicTransaction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(TransactionItemCallbacks.TransactionItemCallback Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is tested by neither mask in executeBindings, so a new handler alone changes
            // no view; clicks still pick it up because they read mHandler directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setTransaction(PeriodicTransaction Transaction) {
        this.mTransaction = Transaction;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read every transaction property.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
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
            // Copying and clearing under the lock means a setter that runs during binding leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int expandedIconVisibility = 0;
        int collapsedIconVisibility = 0;
        java.lang.String transactionFormattedExpences = null;
        PeriodicTransaction transaction = mTransaction;
        int itemIconVisibility = 0;
        java.lang.String transactionFormattedIncomes = null;
        java.lang.String transactionName = null;
        SeparatorListItemType transactionListType = null;

        // 0x6 covers the transaction bit (0x2) and full refresh (0x4); a handler-only change (0x1)
        // skips this block. A null transaction leaves every value read here null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (transaction != null) {
                    // read transaction.formattedExpences
                    transactionFormattedExpences = transaction.getFormattedExpences();
                    // read transaction.name
                    transactionName = transaction.getName();
                    // read transaction.formattedIncomes
                    transactionFormattedIncomes = transaction.getFormattedIncomes();
                    // read transaction.listType
                    transactionListType = transaction.getListType();
                }

                // With a null transaction the list type is null, so all three tests fail and every
                // icon below is hidden.
                boolean isExpanded = transactionListType == SeparatorListItemType.SEPARATOR_EXPANDED;
                boolean isUnknown = transactionListType == SeparatorListItemType.UNKNOWN;
                boolean isCollapsed = transactionListType == SeparatorListItemType.SEPARATOR_COLLAPSED;
        if((dirtyFlags & 0x6L) != 0) {
            if(isExpanded) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(isUnknown) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(isCollapsed) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

                // At most one icon is visible: for SEPARATOR_COLLAPSED the expanded icon is GONE,
                // the item icon GONE and the collapsed icon VISIBLE; any type other than the three
                // tested hides all of them.
                expandedIconVisibility = isExpanded ? View.VISIBLE : View.GONE;
                itemIconVisibility = isUnknown ? View.VISIBLE : View.GONE;
                collapsedIconVisibility = isCollapsed ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, transactionName);
            this.expandedIcon.setVisibility(expandedIconVisibility);
            this.itemIcon.setVisibility(itemIconVisibility);
            this.collapsedIcon.setVisibility(collapsedIconVisibility);
            // Formatted incomes and expenses both go to the one amount view; either may be null
            // when the transaction is null.
            BindingAdapters.setMarkup(this.amountText, transactionFormattedIncomes, transactionFormattedExpences);
        }
        // Runs only on full refresh: the background colour is resolved from the root's context
        // through ColorType.ListItem, and listeners are attached. A later setTransaction does not
        // repeat this.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setBackground(this.itemLayout, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            // The row and both separator icons each get a click and a long-click listener; the
            // item icon gets neither.
            this.itemLayout.setOnClickListener(mCallback1);
            this.itemLayout.setOnLongClickListener(mCallback2);
            this.expandedIcon.setOnClickListener(mCallback5);
            this.expandedIcon.setOnLongClickListener(mCallback6);
            this.collapsedIcon.setOnClickListener(mCallback3);
            this.collapsedIcon.setOnLongClickListener(mCallback4);
            BindingAdapters.setHtml(this.amountText, true);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // transaction
        PeriodicTransaction transaction = mTransaction;
        // handler
        SeparatorCallback handler = mHandler;

        // Ids 2, 4 and 6 all hand the current transaction, possibly null, to onItemLongClick and
        // return its answer.
        switch(sourceId) {
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    return handler.onItemLongClick(transaction);
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    return handler.onItemLongClick(transaction);
                }
                break;
            }
            case 6: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    return handler.onItemLongClick(transaction);
                }
                break;
            }
        }
        // Returning false when there is no handler or the id is unknown leaves the long click
        // unconsumed.
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // handler
        SeparatorCallback handler = mHandler;
        // transaction
        PeriodicTransaction transaction = mTransaction;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // Ids 1, 3 and 5 all call onItemClick with the current transaction; without a handler the
        // click is ignored.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onItemClick(transaction);
                }
                break;
            }
            case 5: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onItemClick(transaction);
                }
                break;
            }
            case 3: {
                if (handler != null) {
                    handler.onItemClick(transaction);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
