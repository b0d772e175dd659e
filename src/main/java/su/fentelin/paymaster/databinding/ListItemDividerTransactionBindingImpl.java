/*
 * Binds one divider row of the transaction list: it pushes a TransactionItem and three Boolean
 * display options into the row's views. It also forwards clicks on the row, its account icon and
 * its type icon to a TransactionListAdapter.DividerCallback. Each setter stores its value, sets
 * one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views that depend on them. The bit 0x40, set by
 * invalidateAll, marks a full pass that also applies theme colors and attaches the listeners,
 * while the handler and transaction are read again at click time, so click results follow the
 * latest setter calls.
 */
package su.fentelin.paymaster.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickHandler;
import callback.LongClickCallback;

import app.res.ViewIds;

import app.res2.DrawableIds;

import android.view.View;

import ui.transactions.TransactionListAdapter;

import app.binding.BindingAdapters;


import app.colors.ColorUtilsKt;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.model.transaction.TransactionItem;

/**
 * Implements both click interfaces itself, so the six listeners built in the constructor all route
 * back into the two _internalCallback methods at the end of the class.
 */
public class ListItemDividerTransactionBindingImpl extends ListItemDividerTransactionBinding implements LongClickCallback.LongClickHandler, ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Views reached by resource id rather than through the layout: statusIcon goes to slot 11 and
     * removeButton to slot 12 of the bindings array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.statusIcon, 11);
        sViewsWithIds.put(ViewIds.removeButton, 12);
    }
    // listeners
    @Nullable
    private final View.OnLongClickListener mGroupLongClickCallback;
    @Nullable
    private final View.OnClickListener mCClickCallback;
    @Nullable
    private final View.OnClickListener mIClickCallback;
    @Nullable
    private final View.OnLongClickListener mCLongClickCallback;
    @Nullable
    private final View.OnLongClickListener mILongClickCallback;
    @Nullable
    private final View.OnClickListener mGClickCallback;

    /**
     * mapBindings fills a 13-slot array from the inflated tree; slot 0 is the root FrameLayout,
     * and the private constructor casts each slot to its view type, so a layout with a different
     * view kind at a slot fails with ClassCastException.
     */
    public ListItemDividerTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludedLayouts, sViewsWithIds));
    }
    private ListItemDividerTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, matching onFieldChange, which declines
        // every change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Tags are cleared only on the views this binding writes to; statusIcon and removeButton,
        // found by id, are not touched here.
        this.titleText.setTag(null);
        this.leadingIcon.setTag(null);
        this.itemLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.editButton.setTag(null);
        this.accountIcon.setTag(null);
        this.categoryIcon.setTag(null);
        this.typeIcon.setTag(null);
        this.amountText.setTag(null);
        this.moreButton.setTag(null);
        this.containerLayout.setTag(null);
        // Links the root view to this binding so that a later data binding lookup on the same root
        // can return it.
        setRootTag(root);
        // listeners
        mGroupLongClickCallback = new LongClickCallback(this, 6);
        // Each listener gets this binding and a source number; 1, 3 and 5 match the cases of
        // _internalCallbackOnClick and 2, 4 and 6 those of _internalCallbackOnLongClick, so a
        // number changed on one side only would leave a click unhandled.
        mCClickCallback = new ClickHandler(this, 1);
        mIClickCallback = new ClickHandler(this, 3);
        mCLongClickCallback = new LongClickCallback(this, 2);
        mILongClickCallback = new LongClickCallback(this, 4);
        mGClickCallback = new ClickHandler(this, 5);
        // Starts with the 0x40 bit so the first executeBindings pass applies colors and listeners
        // as well as all data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x40 alone passes every mask tested in
                // executeBindings (0x7c, 0x44, 0x60 and 0x40), so bits pending from earlier
                // setters add nothing to a full pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from setHandler alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids map to setters: 26 the enabled flag, 6 the handler, 15 showIncome, 36
        // showExpense, 38 showDate and 46 the transaction; any other id returns false, and a value
        // of the wrong type throws ClassCastException at the cast.
        if (26 == variableId) {
            setEnabledFlag((Boolean) variable);
        }
        else if (6 == variableId) {
            setHandler((TransactionListAdapter.DividerCallback) variable);
        }
        else if (15 == variableId) {
            setShowIncome((Boolean) variable);
        }
        else if (36 == variableId) {
            setShowExpense((Boolean) variable);
        }
        else if (38 == variableId) {
            setShowDate((Boolean) variable);
        }
        else if (46 == variableId) {
            setTransaction((TransactionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnabledFlag(@Nullable Boolean EnabledFlag) {
        this.mShowAccount = EnabledFlag;
    }
    @Override
    public void setHandler(@Nullable TransactionListAdapter.DividerCallback Handler) {
        // Bit 0x2 is in none of the masks executeBindings tests, so no view changes; the handler
        // only matters when a click arrives, where it is read fresh.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setShowIncome(@Nullable Boolean ShowIncome) {
        // Bit 0x4 falls in masks 0x7c and 0x44, so changing it reloads both button drawables and
        // recomputes the formatted amounts, which take showIncome as their argument.
        this.mShowIncome = ShowIncome;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setShowExpense(@Nullable Boolean ShowExpense) {
        // Bit 0x8 falls only in the 0x7c mask, which reruns setAmounts with the new flag.
        this.mShowExpense = ShowExpense;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setShowDate(@Nullable Boolean ShowDate) {
        // Bit 0x10 likewise falls only in 0x7c and reaches the views only through setAmounts.
        this.mShowDate = ShowDate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setTransaction(@Nullable TransactionItem Transaction) {
        // Bit 0x20 falls in 0x7c and 0x60, refreshing the amounts and every text and visibility
        // derived from the separator.
        this.mTransaction = Transaction;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing mDirtyFlags under the lock means a setter that runs during this pass
        // sets bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every view in this pass sees the same value
        // even if a setter replaces the field meanwhile.
        java.lang.Boolean showIncome = mShowIncome;
        java.lang.String transactionDateHeader = null;
        int transactionTypeIconVisibility = 0;
        java.lang.String expense = null;
        boolean showIncome1 = false;
        java.lang.Boolean showDate = mShowDate;
        boolean showDate1 = false;
        java.lang.Boolean showExpense = mShowExpense;
        boolean showExpense1 = false;
        int transactionCategoryIconVisibility = 0;
        android.graphics.drawable.Drawable swipeRightDrawable = null;
        su.fentelin.paymaster.model.transaction.TransactionItem transaction = mTransaction;
        java.lang.String income = null;
        int transactionLeadingViewVisibility = 0;
        boolean selected = false;
        long transactionDate = 0L;
        su.fentelin.paymaster.model.transaction.TransactionSeparator separator = null;
        su.fentelin.paymaster.model.transaction.TransactionSeparatorState separatorState = null;
        boolean isExpanded = false;
        boolean isCollapsedSeparator = false;
        boolean isEmptySeparator = false;
        android.graphics.drawable.Drawable swipeLeftDrawable = null;
        int transactionAccountIconVisibility = 0;

        // 0x7c covers every data bit except the handler's 0x2; safeUnbox turns a null Boolean into
        // false, so an option never set behaves as false.
        if ((dirtyFlags & 0x7cL) != 0) {

                    // read safeUnbox(showIncome)
                    showIncome1 = androidx.databinding.ViewDataBinding.safeUnbox(showIncome);
                    // read safeUnbox(showExpense)
                    showExpense1 = androidx.databinding.ViewDataBinding.safeUnbox(showExpense);
                    // read safeUnbox(showDate)
                    showDate1 = androidx.databinding.ViewDataBinding.safeUnbox(showDate);

            if ((dirtyFlags & 0x44L) != 0) {
                if(showIncome1) {
                    dirtyFlags |= 0x1400L;
                }
                else {
                    dirtyFlags |= 0xa00L;
                }
            }

                // Both buttons get the same drawable: incomeShownIcon when showIncome is true,
                // incomeHiddenIcon otherwise, each resolved through its own view's context.
                if ((dirtyFlags & 0x44L) != 0) {
                    if(showIncome1) {
                                swipeRightDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(moreButton.getContext(), DrawableIds.incomeShownIcon);
                                swipeLeftDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(editButton.getContext(), DrawableIds.incomeShownIcon);
                    } else {
                                swipeRightDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(moreButton.getContext(), DrawableIds.incomeHiddenIcon);
                                swipeLeftDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(editButton.getContext(), DrawableIds.incomeHiddenIcon);
                    }
                }
            // Formatted amounts are recomputed on any data bit, not just the transaction's,
            // because they depend on showIncome; with no transaction both stay null and setAmounts
            // receives null strings.
            if (transaction != null) {
                // read transaction.getIncomesFormatted(showIncome)
                income = transaction.getIncomesFormatted(showIncome1);
                // read transaction.getExpensesFormatted(showIncome)
                expense = transaction.getExpensesFormatted(showIncome1);
            }


            // A null transaction leaves separator and separatorState null, which makes every state
            // comparison below false and hides all four icons.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (transaction != null) {
                        // read transaction.getSeparator()
                        separator = transaction.getSeparator();
                        // read transaction.isInSelectionMode()
                        selected = transaction.isInSelectionMode();
                        // read transaction.getFormattedDate(getRoot().getContext())
                        transactionDateHeader = transaction.getFormattedDate(getRoot().getContext());
                        // read transaction.getDate()
                        transactionDate = transaction.getDate();
                    }
                if ((dirtyFlags & 0x60L) != 0) {
                    if(selected) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // separatorState is read as a plain field of the separator; with no separator it
                // stays null.
                if (separator != null) {
                    // read separator.separatorState
                    separatorState = separator.separatorState;
                }

                    // read ((separatorState) == (su.fentelin.paymaster.model.transaction.TransactionSeparatorState.EXPANDED))
                    isExpanded = (separatorState == su.fentelin.paymaster.model.transaction.TransactionSeparatorState.EXPANDED);
                if ((dirtyFlags & 0x60L) != 0) {
                    if(isExpanded) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // leadingIcon shows only while the transaction is in selection mode.
                if ((dirtyFlags & 0x60L) != 0) {
                    if(selected) {
                        transactionLeadingViewVisibility = android.view.View.VISIBLE;
                    }
                    else {
                        transactionLeadingViewVisibility = android.view.View.GONE;
                    }
                }

                // separatorState picks which of three icons shows: EXPANDED shows accountIcon,
                // COLLAPSED typeIcon and EMPTY categoryIcon; any other state, or none, hides all
                // three.
                if ((dirtyFlags & 0x60L) != 0) {
                    if(isExpanded) {
                        transactionAccountIconVisibility = android.view.View.VISIBLE;
                    }
                    else {
                        transactionAccountIconVisibility = android.view.View.GONE;
                    }
                }

                    // read ((separatorState) == (su.fentelin.paymaster.model.transaction.TransactionSeparatorState.COLLAPSED))
                    isCollapsedSeparator = (separatorState == su.fentelin.paymaster.model.transaction.TransactionSeparatorState.COLLAPSED);
                if ((dirtyFlags & 0x60L) != 0) {
                    if(isCollapsedSeparator) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }

                if ((dirtyFlags & 0x60L) != 0) {
                    if(isCollapsedSeparator) {
                        transactionTypeIconVisibility = android.view.View.VISIBLE;
                    }
                    else {
                        transactionTypeIconVisibility = android.view.View.GONE;
                    }
                }

                    // read ((separatorState) == (su.fentelin.paymaster.model.transaction.TransactionSeparatorState.EMPTY))
                    isEmptySeparator = (separatorState == su.fentelin.paymaster.model.transaction.TransactionSeparatorState.EMPTY);
                if ((dirtyFlags & 0x60L) != 0) {
                    if(isEmptySeparator) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                if ((dirtyFlags & 0x60L) != 0) {
                    if(isEmptySeparator) {
                        transactionCategoryIconVisibility = android.view.View.VISIBLE;
                    }
                    else {
                        transactionCategoryIconVisibility = android.view.View.GONE;
                    }
                }
            }
        }
        // Runs only on a full pass: theme colors resolved from the root's context, the row
        // background, the three click and long-click pairs and the amount style, so colors set
        // here are not refreshed by later setter calls.
        if ((dirtyFlags & 0x40L) != 0) {
                this.titleText.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.itemLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
                this.itemLayout.setOnClickListener(mCClickCallback);
                this.itemLayout.setOnLongClickListener(mCLongClickCallback);
                this.subtitleText.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2));
                this.accountIcon.setOnClickListener(mGClickCallback);
                this.accountIcon.setOnLongClickListener(mGroupLongClickCallback);
                this.typeIcon.setOnClickListener(mIClickCallback);
                this.typeIcon.setOnLongClickListener(mILongClickCallback);
                BindingAdapters.setAmountStyle(this.amountText, true);

            // setImageTintList exists from API 21, so builds below that leave leadingIcon
            // untinted.
            if (getBuildSdkInt() >= 21) {

                this.leadingIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1)));
            }
        }
        // On a transaction change or full pass: the date header text, the subtitle built from date
        // and separator, and the four icon visibilities computed above.
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, transactionDateHeader);
            this.leadingIcon.setVisibility(transactionLeadingViewVisibility);
            BindingAdapters.bindDateSeparator(this.subtitleText, transactionDate, separator);
            this.accountIcon.setVisibility(transactionAccountIconVisibility);
            this.categoryIcon.setVisibility(transactionCategoryIconVisibility);
            this.typeIcon.setVisibility(transactionTypeIconVisibility);
        }
        // editButton takes swipeLeftDrawable and moreButton swipeRightDrawable, both chosen by
        // showIncome above.
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.editButton, swipeLeftDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.moreButton, swipeRightDrawable);
        }
        // Runs on any data bit because its inputs span every option and the transaction; for
        // example setShowDate(true) alone sets 0x10, which passes only this mask and the outer
        // 0x7c, so just this call reruns, with income and expense recomputed.
        if ((dirtyFlags & 0x7cL) != 0) {
            BindingAdapters.setAmounts(this.amountText, income, expense, showDate1, showExpense1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Clicks from itemLayout (1), typeIcon (3) and accountIcon (5) all call onDividerClicked
        // with the current transaction, which may be null; with no handler the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler
                TransactionListAdapter.DividerCallback handler = mHandler;
                // transaction
                su.fentelin.paymaster.model.transaction.TransactionItem transaction = mTransaction;

                if (handler != null) {
                    handler.onDividerClicked(transaction);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler
                TransactionListAdapter.DividerCallback handler = mHandler;
                // transaction
                su.fentelin.paymaster.model.transaction.TransactionItem transaction = mTransaction;

                if (handler != null) {
                    handler.onDividerClicked(transaction);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // handler
                TransactionListAdapter.DividerCallback handler = mHandler;
                // transaction
                su.fentelin.paymaster.model.transaction.TransactionItem transaction = mTransaction;

                if (handler != null) {
                    handler.onDividerClicked(transaction);
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View view) {
        // Long clicks from itemLayout (2), typeIcon (4) and accountIcon (6) return canSelectItem's
        // answer as whether the event was consumed; with no handler, or an unknown source, the
        // result is false.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // handler
                TransactionListAdapter.DividerCallback handler = mHandler;
                // transaction
                su.fentelin.paymaster.model.transaction.TransactionItem transaction = mTransaction;

                if (handler != null) {
                    return handler.canSelectItem(transaction);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // handler
                TransactionListAdapter.DividerCallback handler = mHandler;
                // transaction
                su.fentelin.paymaster.model.transaction.TransactionItem transaction = mTransaction;

                if (handler != null) {
                    return handler.canSelectItem(transaction);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // handler
                TransactionListAdapter.DividerCallback handler = mHandler;
                // transaction
                su.fentelin.paymaster.model.transaction.TransactionItem transaction = mTransaction;

                if (handler != null) {
                    return handler.canSelectItem(transaction);
                }
                break;
            }
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
