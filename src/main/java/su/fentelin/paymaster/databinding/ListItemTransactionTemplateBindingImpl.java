/*
 * Fills the template row from the TransactionTemplate's transaction: amount, account and transfer
 * texts, a category or transfer title, the comment, the icon and the colours. setTemplate stores
 * the value, marks bit 0x1 and requests a rebind. executeBindings takes the bits, derives every
 * display value in one block, and then writes them to the views, using extra bits recorded during
 * the pass to decide whether the category title is read. invalidateAll marks 0x2, which rebinds
 * the template views and also applies the fixed background and icon flags. No observable fields
 * are tracked, so only setTemplate or invalidateAll trigger work.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res2.ColorIds;
import app.res2.StringIds;

import CurrencyTypes.FractionType;

import app.colors.ColorUtilsKt;

import android.graphics.drawable.Drawable;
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

import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.transaction.TransactionTemplate;
import su.fentelin.paymaster.widget.IconView;
import su.fentelin.paymaster.widget.LResizeTextView;

public class ListItemTransactionTemplateBindingImpl extends ListItemTransactionTemplateBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The eight id-based views take slots 8 to 15 of the
        // sixteen slots mapped.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.swipe_left, 8);
        sViewsWithIds.put(ViewIds.swipe_right, 9);
        sViewsWithIds.put(ViewIds.button_delete, 10);
        sViewsWithIds.put(ViewIds.button_schedule, 11);
        sViewsWithIds.put(ViewIds.button_sms, 12);
        sViewsWithIds.put(ViewIds.icon_delete, 13);
        sViewsWithIds.put(ViewIds.button_clone, 14);
        sViewsWithIds.put(ViewIds.divider, 15);
    }
    /**
     * Held privately because the abstract class has no field for it. It comes from slot 2.
     */
    private final IconView iconView;
    /**
     * Bits: 0x1 template set, 0x2 full invalidation. Higher bits are set only inside
     * executeBindings and last only for the current pass.
     */
    private long mDirtyFlags = -1L;
    public ListItemTransactionTemplateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ListItemTransactionTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (ImageView) bindings[15]
            , (LResizeTextView) bindings[3]
            , (FrameLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[10]
            , (ImageButton) bindings[13]
            , (ImageButton) bindings[12]
            , (View) bindings[14]
            , (ImageButton) bindings[9]
            , (ImageView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clears the binding tags on the views this class writes to, now that they are held in
        // fields.
        this.accountText.setTag(null);
        this.amountText.setTag(null);
        this.summaryText.setTag(null);
        this.contentFrame.setTag(null);
        this.rootLayout.setTag(null);
        this.iconView = (IconView) bindings[2];
        this.iconView.setTag(null);
        this.transferAccountText.setTag(null);
        this.transferArrowText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still passes the 0x3 template mask, so a full invalidation refreshes
                // every template-driven view.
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
        // Only id 23 is accepted, and any other id returns false.
        if (23 == variableId) {
            setTemplate((TransactionTemplate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplate(TransactionTemplate Template) {
        this.template = Template;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no field change ever marks this row dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        TransactionTemplate template = this.template;
        // Non-zero when the template changed or everything was invalidated.
        long templateDirtyFlags = dirtyFlags & 0x3L;
        Transaction templateTransaction;
        int iconDrawable;
        String formattedAmount;
        boolean project;
        String comment;
        Drawable drawableTransfer;
        boolean transfer;
        int iconColor;
        int transferAccountColor;
        int accountColor;
        int transferVisibility;
        CharSequence transferAccountInfo;
        CharSequence transferArrow;
        CharSequence accountInfo;
        int transferArrowColor;
        boolean withTag;
        if (templateDirtyFlags != 0) {
            // A null template and a template without a transaction both fall through to the
            // defaults below.
            if (template != null) {
                templateTransaction = template.getTransaction();
            } else {
                templateTransaction = null;
            }
            if (templateTransaction != null) {
                iconDrawable = templateTransaction.getIconDrawable(getRoot().getContext());
                formattedAmount = templateTransaction.getFormattedAmount(true, true, FractionType.AMOUNT);
                project = templateTransaction.isProject();
                comment = templateTransaction.getComment();
                drawableTransfer = templateTransaction.getDrawableTransfer(getRoot().getContext());
                transfer = templateTransaction.isTransfer();
                transferArrow = templateTransaction.getTransferArrow(getRoot().getContext());
                transferAccountInfo = templateTransaction.getTransferAccountInfo();
                accountInfo = templateTransaction.getAccountInfo();
                iconColor = templateTransaction.getIconColor(getRoot().getContext());
                withTag = templateTransaction.isWithTag();
            } else {
                transferArrow = null;
                iconColor = 0;
                iconDrawable = 0;
                formattedAmount = null;
                project = false;
                comment = null;
                drawableTransfer = null;
                transfer = false;
                transferAccountInfo = null;
                accountInfo = null;
                withTag = false;
            }
            // mark the branches taken so the category title is only read for non-transfers
            if (templateDirtyFlags != 0) {
                // Example: a non-project, non-transfer template adds 0x510 here and 0x44 on the
                // next step, so bit 0x4 ends up set and the category title is read.
                dirtyFlags |= project ? 0xa20L : 0x510L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= transfer ? 0x88L : 0x44L;
            }
            // Project rows use the color07 resource for all three account texts, and other rows
            // resolve the theme's Text2 colour.
            transferAccountColor = project ? getColorFromResource(transferAccountText, ColorIds.color07) : ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2);
            transferArrowColor = project ? getColorFromResource(transferArrowText, ColorIds.color07) : ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2);
            accountColor = project ? getColorFromResource(accountText, ColorIds.color07) : ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2);
            // 0 and 4 are View.VISIBLE and View.INVISIBLE, so hidden transfer texts still keep
            // their space in the layout.
            if (transfer) {
                transferVisibility = 0;
            } else {
                transferVisibility = 4;
            }
        } else {
            // The template is unchanged, so all values stay at their defaults and the write block
            // below is skipped.
            templateTransaction = null;
            accountColor = 0;
            transferVisibility = 0;
            transferAccountColor = 0;
            withTag = false;
            transferAccountInfo = null;
            accountInfo = null;
            iconColor = 0;
            iconDrawable = 0;
            formattedAmount = null;
            project = false;
            comment = null;
            drawableTransfer = null;
            transfer = false;
            transferArrow = null;
            transferArrowColor = 0;
        }
        String title;
        // A missing transaction or category gives a null title.
        if ((dirtyFlags & 0x4L) != 0) {
            Category category;
            if (templateTransaction != null) {
                category = templateTransaction.getCategory();
            } else {
                category = null;
            }
            if (category != null) {
                title = category.getTitle();
            } else {
                title = null;
            }
        } else {
            title = null;
        }
        long bindDirtyFlags = dirtyFlags & 0x3L;
        if (bindDirtyFlags != 0) {
            // Transfers replace the title with the label_transfer string, while non-transfers keep
            // the category title.
            if (transfer) {
                title = summaryText.getResources().getString(StringIds.label_transfer);
            }
        } else {
            title = null;
        }
        if (bindDirtyFlags != 0) {
            // All template-derived values are written together, so a null template clears the
            // texts, sets the colours and icon to 0, and hides the transfer texts.
            TextViewBindingAdapter.setText(this.accountText, accountInfo);
            this.accountText.setTextColor(accountColor);
            TextViewBindingAdapter.setText(this.amountText, formattedAmount);
            this.summaryText.setText1(title);
            this.summaryText.setText2(comment);
            this.summaryText.setProject(project);
            this.iconView.setIconColor(iconColor);
            this.iconView.setIconDrawable(iconDrawable);
            this.iconView.setWithTagIcon(withTag);
            this.iconView.setForceIcon(drawableTransfer);
            this.transferAccountText.setTextColor(transferAccountColor);
            TextViewBindingAdapter.setText(this.transferAccountText, transferAccountInfo);
            this.transferAccountText.setVisibility(transferVisibility);
            this.transferArrowText.setTextColor(transferArrowColor);
            TextViewBindingAdapter.setText(this.transferArrowText, transferArrow);
            this.transferArrowText.setVisibility(transferVisibility);
        }
        // Runs only under bit 0x2, which comes from invalidateAll. The list-item background and
        // the voice, SMS, periodic and stroke icon flags are therefore applied on the first bind
        // and on full invalidations, not on each setTemplate.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            this.iconView.setWithVoiceIcon(false);
            this.iconView.setWithSmsIcon(false);
            this.iconView.setWithPeriodicIcon(false);
            this.iconView.setOnlyStrokeIcon(false);
        }
    }
}
