/*
 * Binds one word-to-category link row: a WordCategory handler supplies a recognized purpose, a
 * category and an account, and executeBindings copies their titles, icons and colors into the
 * row's views. Setters and invalidateAll only set bits in the shared mDirtyFlags word under a lock
 * and schedule a rebind. executeBindings later takes a snapshot of those bits, clears them and
 * applies only the blocks they select. Bit 0x1 marks a new handler, and bit 0x2 marks a full
 * invalidation that also reapplies theme colors. Whether the purpose's transaction type is
 * TRANSFER decides if the account views or the category views are shown.
 */
package su.fentelin.paymaster.databinding;

import app.binding.BindingAdapters;
import app.colors.ColorUtilsKt;
import app.res.ViewIds;

import app.budget.icon.Icon2;
import app.wordcategory.WordCategory;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.RecognizedPurpose;
import su.fentelin.paymaster.model.TransactionType;
import su.fentelin.paymaster.widget.IconView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ListItemWordCategoriesLinkBindingImpl extends ListItemWordCategoriesLinkBinding {

    /**
     * The layout includes no sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 7 to 10 for views found by id. Slots 0 to 6 hold the
     * seven views that the constructor untags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconImage, 7);
        sViewsWithIds.put(ViewIds.actionButton, 8);
        sViewsWithIds.put(ViewIds.editButton, 9);
        sViewsWithIds.put(ViewIds.deleteButton, 10);
    }

    /**
     * mapBindings walks the inflated tree once and returns an 11-slot array. The private
     * constructor then casts each slot into its field.
     */
    public ListItemWordCategoriesLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemWordCategoriesLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 10 is the deleteButton view, slot 9 the editButton view, slot 8 the actionButton
        // view and slot 7 the iconImage view, passed in the base class's parameter order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageButton) bindings[10]
            , (ImageButton) bindings[9]
            , (IconView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (ImageButton) bindings[8]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[5]
            );
        // Clears the layout's binding tags from the seven views that carry expressions, now that
        // they are held in fields.
        this.root.setTag(null);
        this.iconView.setTag(null);
        this.chevronView.setTag(null);
        this.titleText.setTag(null);
        this.secondaryText.setTag(null);
        this.textLayout.setTag(null);
        this.numberEntries.setTag(null);
        // Registers this binding on the root view so a lookup from that view finds it.
        setRootTag(root);
        // Marks everything dirty so the first scheduled pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0x2. Both view blocks in executeBindings test masks that contain it (0x3
        // and 0x2), so this alone rewrites every view, theme colors included.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setHandler or invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 23 is the handler. Any other id returns false to tell the caller the
        // variable doesn't belong here. A non-WordCategory value fails the cast.
        if (23 == variableId) {
            setHandler((WordCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable WordCategory Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 selects only the handler block, so theme colors from the 0x2 block are not
            // reapplied.
            mDirtyFlags |= 0x1L;
        }
        // Observers of variable 23 are told before the rebind is scheduled.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so no observable is registered and there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so a setter called during binding sets
        // fresh bits for the next pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever the handler or one of its parts is null. Texts then stay
        // null, and the icon color and drawable stay 0.
        Icon2 handlerAccountAccountIcon = null;
        java.lang.String handlerRecognizedPurposeRecognizedTitle = null;
        WordCategory handler = mHandler;
        RecognizedPurpose handlerRecognizedPurpose = null;
        Category handlerCategory = null;
        Account handlerAccount = null;
        Account handlerAccountAccount = null;
        TransactionType handlerRecognizedPurposeTransactionType = null;
        boolean handlerRecognizedPurposeTransactionTypeNotTransfer = false;
        boolean handlerRecognizedPurposeTransactionTypeTransfer = false;
        int handlerRecognizedPurposeTransactionTypeNotTransferViewGONEViewVISIBLE = 0;
        int handlerRecognizedPurposeTransactionTypeTransferViewGONEViewVISIBLE = 0;
        int handlerCategoryIconColor = 0;
        java.lang.String handlerCategoryTitle = null;
        int handlerCategoryIconDrawable = 0;
        java.lang.String handlerAccountTitle = null;

        // Runs for a new handler (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            if (handler != null) {
                // read handler.recognizedPurpose
                handlerRecognizedPurpose = handler.getRecognizedPurpose();
                // read handler.category
                handlerCategory = handler.getCategory();
                // read handler.account
                handlerAccount = handler.getAccount();
            }

            // Each nested object is null-checked separately. A missing recognized purpose leaves
            // the title and transaction type null.
            if (handlerRecognizedPurpose != null) {
                // read handler.recognizedPurpose.recognizedTitle
                handlerRecognizedPurposeRecognizedTitle = handlerRecognizedPurpose.getRecognizedTitle();
                // read handler.recognizedPurpose.transactionType
                handlerRecognizedPurposeTransactionType = handlerRecognizedPurpose.getTransactionType();
            }
            // Icon color and drawable are resolved against the root view's context.
            if (handlerCategory != null) {
                // read handler.category.iconColor
                handlerCategoryIconColor = handlerCategory.getIconColor(getRoot().getContext(), false);
                // read handler.category.iconDrawable
                handlerCategoryIconDrawable = handlerCategory.getIconDrawable(getRoot().getContext());
                // read handler.category.title
                handlerCategoryTitle = handlerCategory.getTitle();
            }
            if (handlerAccount != null) {
                // read handler.account.title
                handlerAccountTitle = handlerAccount.getTitle();
                // read handler.account.account
                handlerAccountAccount = handlerAccount.getAccount();
            }

            // read handler.recognizedPurpose.transactionType != TransactionType.TRANSFER
            handlerRecognizedPurposeTransactionTypeNotTransfer = handlerRecognizedPurposeTransactionType != TransactionType.TRANSFER;
            // read handler.recognizedPurpose.transactionType == TransactionType.TRANSFER
            handlerRecognizedPurposeTransactionTypeTransfer = handlerRecognizedPurposeTransactionType == TransactionType.TRANSFER;
            // Records in the local copy of the flags which result the transfer test gave;
            // mDirtyFlags itself is not touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(handlerRecognizedPurposeTransactionTypeNotTransfer) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(handlerRecognizedPurposeTransactionTypeTransfer) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The account icon is read only when the account's inner account exists; otherwise
            // null goes to the adapter.
            if (handlerAccountAccount != null) {
                // read handler.account.account.icon
                handlerAccountAccountIcon = handlerAccountAccount.getIcon();
            }
            // account views are shown only for transfers, category views only for other types
            handlerRecognizedPurposeTransactionTypeNotTransferViewGONEViewVISIBLE = handlerRecognizedPurposeTransactionTypeNotTransfer ? View.GONE : View.VISIBLE;
            // With TRANSFER: NotTransfer is false and Transfer is true, so chevronView and
            // numberEntries are VISIBLE while iconView and secondaryText are GONE. With a null
            // type, NotTransfer is true, so the account views are GONE and the category views
            // VISIBLE.
            handlerRecognizedPurposeTransactionTypeTransferViewGONEViewVISIBLE = handlerRecognizedPurposeTransactionTypeTransfer ? View.GONE : View.VISIBLE;
        }
        // Writes the handler-derived values, including the null and 0 defaults, so a cleared
        // handler also blanks the row.
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconView.setIconColor(handlerCategoryIconColor);
            this.iconView.setIconDrawable(handlerCategoryIconDrawable);
            this.iconView.setVisibility(handlerRecognizedPurposeTransactionTypeTransferViewGONEViewVISIBLE);
            // chevronView shows the account icon through the app's adapter rather than a category
            // icon.
            BindingAdapters.bindAccountIcon(this.chevronView, handlerAccountAccountIcon);
            this.chevronView.setVisibility(handlerRecognizedPurposeTransactionTypeNotTransferViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.titleText, handlerRecognizedPurposeRecognizedTitle);
            TextViewBindingAdapter.setText(this.secondaryText, handlerCategoryTitle);
            this.secondaryText.setVisibility(handlerRecognizedPurposeTransactionTypeTransferViewGONEViewVISIBLE);
            // numberEntries shows the account title, not a count, and is paired with chevronView
            // for visibility.
            TextViewBindingAdapter.setText(this.numberEntries, handlerAccountTitle);
            this.numberEntries.setVisibility(handlerRecognizedPurposeTransactionTypeNotTransferViewGONEViewVISIBLE);
        }
        // Runs only on full invalidation, because setHandler sets just bit 0x1. These colors
        // depend only on the theme, not on the handler.
        if ((dirtyFlags & 0x2L) != 0) {
            // The ListItem theme color is wrapped into a drawable to serve as the root background.
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            this.titleText.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1));
            this.secondaryText.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2));
            this.numberEntries.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
