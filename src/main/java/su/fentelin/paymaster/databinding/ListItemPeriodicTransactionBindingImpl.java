/*
 * Fills the periodic-transaction row from a PeriodicTransaction. setPeriodicTransaction stores the
 * object and marks bit 0x1, invalidateAll marks bit 0x2, and each request leads the base class to
 * run executeBindings, which takes and clears those bits under the object lock. Bit 0x1 or 0x2
 * re-reads the transaction and pushes texts, colors, visibility and icon settings to the views.
 * Bit 0x2 also applies the settings that never depend on data: the row background and the fixed
 * icon badges. mDirtyFlags is the state shared between setters and the binding pass, and after
 * construction every read and write of it is inside synchronized(this).
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import app.res.ViewIds;

import app.res2.ColorIds;
import app.res2.StringIds;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.PeriodicTransaction;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.widget.IconView;

public class ListItemPeriodicTransactionBindingImpl extends ListItemPeriodicTransactionBinding {

    /**
     * There are no included layouts, so mapBindings creates no child bindings and
     * hasPendingBindings checks only this binding's own flags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions go into slots 9–16 of the array that
        // mapBindings fills; slots 0–8 hold the views with expressions. These slot numbers must
        // match the positional casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.typeIcon, 9);
        sViewsWithIds.put(ViewIds.menuButton, 10);
        sViewsWithIds.put(ViewIds.deleteButton, 11);
        sViewsWithIds.put(ViewIds.editButton, 12);
        sViewsWithIds.put(ViewIds.copyButton, 13);
        sViewsWithIds.put(ViewIds.moreButton, 14);
        sViewsWithIds.put(ViewIds.divider, 15);
        sViewsWithIds.put(ViewIds.statusIcon, 16);
    }
    /**
     * The IconView in slot 2 has no public field; only executeBindings reaches it, to set the icon
     * color, drawable and badge flags.
     */
    @NonNull
    private final IconView mboundView2;

    public ListItemPeriodicTransactionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ListItemPeriodicTransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (su.fentelin.paymaster.widget.LResizeTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[13]
            , (android.view.View) bindings[15]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, leaving the tags free;
        // setRootTag then ties the root view to this binding.
        this.accountInfoText.setTag(null);
        this.amountText.setTag(null);
        this.mainText.setTag(null);
        this.container.setTag(null);
        this.rowLayout.setTag(null);
        this.dateText.setTag(null);
        this.mboundView2 = (IconView) bindings[2];
        this.mboundView2.setTag(null);
        this.transferAccountText.setTag(null);
        this.transferArrowText.setTag(null);
        setRootTag(root);
        // Ends the constructor by requesting a full pass. Java runs the mDirtyFlags initializer
        // just after the superclass constructor returns, so its all-ones value lasts only until
        // this call replaces it with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost, because
                // 0x2 alone passes the 0x3 test in executeBindings and re-reads
                // mPeriodicTransaction.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false and changes nothing. A
        // non-null value of the wrong type for 23 throws ClassCastException at the cast.
        if (23 == variableId) {
            setPeriodicTransaction((PeriodicTransaction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPeriodicTransaction(@Nullable PeriodicTransaction PeriodicTransaction) {
        // The field is written before the flag is raised, so the pass that sees bit 0x1 reads the
        // new object. notifyPropertyChanged(23) informs callbacks registered on this binding, and
        // requestRebind schedules executeBindings rather than running it here.
        this.mPeriodicTransaction = PeriodicTransaction;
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
        // Copying and zeroing the flags inside the lock means a setter called during this pass
        // raises its bit for the next pass instead of having it cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable periodicTransactionTransferDrawable = null;
        java.lang.String periodicTransactionFormattedDate = null;
        Category transactionCategory = null;
        PeriodicTransaction periodicTransaction = mPeriodicTransaction;
        java.lang.String categoryTitle = null;
        int iconIconColorResId = 0;
        int transactionIconDrawable = 0;
        boolean transactionIsProject = false;
        java.lang.String transactionCommentNullOrComment = null;
        boolean transactionIsTransfer = false;
        java.lang.CharSequence transactionTransferArrowNullOrTransferArrow = null;
        java.lang.String transactionFormattedAmount = null;
        java.lang.CharSequence transactionTransferAccountInfoNullOrTransactionTransferAccountInfo = null;
        java.lang.CharSequence transactionAccountInfoNullOrTransactionAccountInfo = null;
        Transaction transaction = null;
        boolean transactionIsWithTag = false;
        java.lang.String mainTextTextTransaction = null;
        int accountInfoTextAndroidColorColor07 = 0;
        int transferAccountTextAndroidColorColor07 = 0;
        int transferArrowTextAndroidColorColor07 = 0;
        int periodicTransactionDrawableTransferView4 = 0;

        // Runs for bit 0x1 (new transaction) or 0x2 (full refresh). With a null
        // periodicTransaction, transaction stays null and every value keeps its default: texts
        // null, project and transfer false. That selects the Text2 colors and visibility 4 below.
        if ((dirtyFlags & 0x3L) != 0) {


                if (periodicTransaction != null) {
                    // read periodicTransaction.getFormattedDate(getRoot().getContext())
                    periodicTransactionFormattedDate = periodicTransaction.getFormattedDate(getRoot().getContext());
                    // read periodicTransaction.getTransaction()
                    transaction = periodicTransaction.getTransaction();
                    // read periodicTransaction.getDrawableTransfer(getRoot().getContext())
                    periodicTransactionTransferDrawable = periodicTransaction.getDrawableTransfer(getRoot().getContext());
                }
                // All transaction reads are skipped when transaction is null, so the icon drawable
                // and color stay 0 and the flags stay false.
                if (transaction != null) {
                    // read transaction.getIconDrawable(getRoot().getContext())
                    transactionIconDrawable = transaction.getIconDrawable(getRoot().getContext());
                    // read transaction.isProject()
                    transactionIsProject = transaction.isProject();
                    // read transaction.getComment()
                    transactionCommentNullOrComment = transaction.getComment();
                    // read transaction.isTransfer()
                    transactionIsTransfer = transaction.isTransfer();
                    // read transaction.getTransferArrow(getRoot().getContext())
                    transactionTransferArrowNullOrTransferArrow = transaction.getTransferArrow(getRoot().getContext());
                    // read transaction.getFormattedAmount()
                    transactionFormattedAmount = transaction.getFormattedAmount();
                    // read transaction.getTransferAccountInfo()
                    transactionTransferAccountInfoNullOrTransactionTransferAccountInfo = transaction.getTransferAccountInfo();
                    // read transaction.getAccountInfo()
                    transactionAccountInfoNullOrTransactionAccountInfo = transaction.getAccountInfo();
                    // read transaction.getIconColor(getRoot().getContext())
                    iconIconColorResId = transaction.getIconColor(getRoot().getContext());
                    // read transaction.isWithTag()
                    transactionIsWithTag = transaction.isWithTag();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(transactionIsProject) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(transactionIsTransfer) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Project transactions color the account texts with the projectText color
                // resource; others use the theme's Text2 color, resolved against the root context.
                // The same choice is repeated for transferArrowText and accountInfoText.
                if(transactionIsProject) {

                    transferAccountTextAndroidColorColor07 = getColorFromResource(transferAccountText, ColorIds.projectText);
                }
                else {

                    transferAccountTextAndroidColorColor07 = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2);
                }
                if(transactionIsProject) {

                    transferArrowTextAndroidColorColor07 = getColorFromResource(transferArrowText, ColorIds.projectText);
                }
                else {

                    transferArrowTextAndroidColorColor07 = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2);
                }
                if(transactionIsProject) {

                    accountInfoTextAndroidColorColor07 = getColorFromResource(accountInfoText, ColorIds.projectText);
                }
                else {

                    accountInfoTextAndroidColorColor07 = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(transactionIsTransfer) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // These values go to View.setVisibility, where 0 is VISIBLE and 4 is INVISIBLE. For a
            // non-transfer, the two transfer views keep their space in the layout but are not
            // drawn.
            if((dirtyFlags & 0x3L) != 0) {
                if(transactionIsTransfer) {
                        periodicTransactionDrawableTransferView4 = 0;
                }
                else {
                        periodicTransactionDrawableTransferView4 = 4;
                }
            }
        }
        // the category title is only needed when the transaction is not a transfer
        if (((dirtyFlags & 0x4L) != 0) && (transaction != null)) {
                    // read transaction.getCategory()
                    transactionCategory = transaction.getCategory();


                // read (transaction.getCategory() != null) ? transaction.getCategory().getTitle() : null
                categoryTitle = ((transactionCategory != null) ? transactionCategory.getTitle() : null);
        }

        // A transfer shows the transfer string resource in mainText whatever its category. A
        // non-transfer shows its category title, or null when there is no category or no
        // transaction.
        if((dirtyFlags & 0x3L) != 0) {

                mainTextTextTransaction = ((transactionIsTransfer) ? (mainText.getResources().getString(StringIds.transfer)) : (categoryTitle));
        }
        // Pushes every data-derived value at once, nulls included, so rebinding with another item
        // or with null overwrites everything the previous item set.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.accountInfoText, transactionAccountInfoNullOrTransactionAccountInfo);
            this.accountInfoText.setTextColor(accountInfoTextAndroidColorColor07);
            TextViewBindingAdapter.setText(this.amountText, transactionFormattedAmount);
            this.mainText.setText1(mainTextTextTransaction);
            this.mainText.setText2(transactionCommentNullOrComment);
            this.mainText.setProject(transactionIsProject);
            TextViewBindingAdapter.setText(this.dateText, periodicTransactionFormattedDate);
            this.mboundView2.setIconColor(iconIconColorResId);
            this.mboundView2.setIconDrawable(transactionIconDrawable);
            this.mboundView2.setWithTagIcon(transactionIsWithTag);
            // Receives the periodic transaction's transfer drawable, which is null when no
            // periodic transaction is set.
            this.mboundView2.setForceIcon(periodicTransactionTransferDrawable);
            this.transferAccountText.setTextColor(transferAccountTextAndroidColorColor07);
            TextViewBindingAdapter.setText(this.transferAccountText, transactionTransferAccountInfoNullOrTransactionTransferAccountInfo);
            this.transferAccountText.setVisibility(periodicTransactionDrawableTransferView4);
            this.transferArrowText.setTextColor(transferArrowTextAndroidColorColor07);
            TextViewBindingAdapter.setText(this.transferArrowText, transactionTransferArrowNullOrTransferArrow);
            this.transferArrowText.setVisibility(periodicTransactionDrawableTransferView4);
        }
        // Bit 0x2 comes only from invalidateAll. These settings use no transaction data, so they
        // run on the first pass and on full refreshes but not after each setPeriodicTransaction.
        // Flags of 0x1 skip this block because 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setBackground(this.rowLayout, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            this.mboundView2.setWithVoiceIcon(false);
            this.mboundView2.setWithSmsIcon(false);
            // Every row of this layout shows the periodic badge, and never the voice, SMS or
            // stroke-only variants.
            this.mboundView2.setWithPeriodicIcon(true);
            this.mboundView2.setOnlyStrokeIcon(false);
        }
    }
    /**
     * Pending-work bits: 0x1 from setPeriodicTransaction and 0x2 from invalidateAll.
     * executeBindings raises further bits only in its local copy.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
