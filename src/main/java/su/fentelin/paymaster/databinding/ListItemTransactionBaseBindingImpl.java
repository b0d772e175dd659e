/*
 * Binds one transaction row. The setters and invalidateAll mark dirty bits, and executeBindings
 * takes a snapshot of those bits and derives texts, colors, visibilities and icon flags from the
 * current TransactionItem. It then writes them into the views that the constructor took from the
 * inflated layout. The row background depends on both the item and the selection mode; the other
 * item-driven views are refreshed only when the item changes or everything is invalidated. The
 * click listener on iconImage reads the handler and the item at click time, so both can be
 * replaced without attaching the listener again.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import app.binding.BindingAdapters;
import app.colors.ColorUtilsKt;
import app.res.ViewIds;
import app.res2.ColorIds;
import app.res2.DrawableIds;
import app.res2.StringIds;

import ui.transactions.TransactionListAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.transaction.TransactionItem;
import su.fentelin.paymaster.widget.IconView;
import su.fentelin.paymaster.widget.PMImageView;

/**
 * Implements ClickHandler.ClickCallback so that this binding can be given to the ClickHandler
 * built in the constructor, together with source id 1.
 */
public class ListItemTransactionBaseBindingImpl extends ListItemTransactionBaseBinding implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the 14-entry array that mapBindings builds: itemImage goes to
     * index 12 and itemInfoLayout to index 13. The constructor casts the other slots by position.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x2 marks the handler, 0x4 the selection mode, 0x8 the item and 0x10 a full invalidate.
     * The setters and executeBindings change these bits only inside synchronized (this).
     */
    private long mDirtyFlags;
    /**
     * The view in slot 1 has no field in the base class; only the row background computed in
     * executeBindings is bound to it.
     */
    private final View mboundView1;
    /**
     * Built once in the constructor and attached to iconImage only when a full invalidate (bit
     * 0x10) is being bound.
     */
    private final View.OnClickListener mRowClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.itemImage, 12);
        sViewsWithIds.put(ViewIds.itemInfoLayout, 13);
    }

    public ListItemTransactionBaseBindingImpl(DataBindingComponent DataBindingComponent, View view) {
        // mapBindings walks the inflated view tree and fills a 14-slot array, which the private
        // constructor then splits into typed views.
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private ListItemTransactionBaseBindingImpl(DataBindingComponent DataBindingComponent, View view, Object[] osArr) {
        // The 0 is the count of observed local fields. No observables are tracked, which is why
        // onFieldChange always returns false.
        super(DataBindingComponent, view, 0, (TextView) osArr[5], (TextView) osArr[8], (ImageView) osArr[10], (PMImageView) osArr[11], (TextView) osArr[4], (ConstraintLayout) osArr[0], (TextView) osArr[9], (IconView) osArr[2], (ImageView) osArr[12], (TextView) osArr[3], (LinearLayout) osArr[13], (TextView) osArr[7], (TextView) osArr[6]);
        // Every bit is set first; invalidateAll at the end of the constructor then replaces the
        // value with exactly 0x10.
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to locate these views, so that the views keep no
        // layout tag strings.
        this.statusText.setTag(null);
        this.amountText.setTag(null);
        this.iconImage.setTag(null);
        this.badgeImage.setTag(null);
        this.commentText.setTag(null);
        this.contentLayout.setTag(null);
        this.dateText.setTag(null);
        this.categoryIcon.setTag(null);
        this.mboundView1 = (View) osArr[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.noteText.setTag(null);
        // Stores this binding on the root view, so it can be found again from that view.
        setRootTag(view);
        this.mRowClickListener = new ClickHandler(this, 1);
        // Sets bit 0x10 and schedules the first bind, which writes every view, the click listener
        // and the static background.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked step. A setter that runs during binding
        // therefore marks a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Fields are read once into locals, so the whole pass works on one consistent pair of
        // selection mode and item.
        Boolean selectionMode = this.mSelectionMode;
        TransactionItem transactionItem = this.mItem;
        boolean useFutureColors = true;
        Drawable forceIcon = null;
        String formattedAmount;
        int iconColor;
        boolean project;
        boolean transfer;
        String formattedDate;
        int iconDrawable;
        boolean commentEmpty;
        float selectionAlpha;
        CharSequence accountInfo;
        boolean withTag;
        boolean categorylessProject;
        CharSequence transferAccountInfo;
        int submitVisibility;
        Drawable background;
        CharSequence transferArrow;
        int selectionVisibility;
        boolean createdUsingSms;
        boolean createdUsingVoice;
        boolean createdUsingPeriodic;
        boolean withImage;
        String comment;
        int transferVisibility;
        // This labelled block has three exits. If the item changed or everything was invalidated,
        // it reads the item and breaks out. If only the selection mode changed (0x4), it
        // recomputes the background and falls through to the defaults. If nothing relevant
        // changed, everything is defaulted. The defaults are never shown, because the views that
        // use them are written only under 0x18.
        itemBindings: {
            // 0x1c covers the selection mode, the item and a full invalidate. The background is
            // the only value here that depends on the selection mode.
            if ((dirtyFlags & 0x1cL) != 0L) {
                boolean selectionModeValue = ViewDataBinding.safeUnbox(selectionMode);
                if (transactionItem != null) {
                    // safeUnbox turns a null selection mode into false. With no item the
                    // background becomes null.
                    background = transactionItem.getBackground(getRoot().getContext(), selectionModeValue);
                } else {
                    background = null;
                }
                // 0x18 means the item changed or everything was invalidated. Only then are the
                // item's properties read.
                long itemFlags = dirtyFlags & 0x18L;
                if (itemFlags != 0L) {
                    boolean isSelected;
                    boolean isInSelectionMode;
                    boolean canSubmit;
                    String imageTitle;
                    if (transactionItem != null) {
                        createdUsingVoice = transactionItem.isCreatedUsingVoice();
                        transferArrow = transactionItem.getTransferArrow(getRoot().getContext());
                        formattedAmount = transactionItem.getFormattedAmount();
                        accountInfo = transactionItem.getAccountInfo();
                        withTag = transactionItem.isWithTag();
                        iconColor = transactionItem.getIconColor(getRoot().getContext());
                        project = transactionItem.isProject();
                        comment = transactionItem.getComment();
                        isSelected = transactionItem.isSelected();
                        createdUsingPeriodic = transactionItem.isCreatedUsingPeriodic();
                        transfer = transactionItem.isTransfer();
                        isInSelectionMode = transactionItem.isInSelectionMode();
                        formattedDate = transactionItem.getFormattedDate(getRoot().getContext());
                        canSubmit = transactionItem.isCanSubmit();
                        imageTitle = transactionItem.getImageTitle();
                        createdUsingSms = transactionItem.isCreatedUsingSms();
                        categorylessProject = transactionItem.isCategorylessProject();
                        transferAccountInfo = transactionItem.getTransferAccountInfo();
                        iconDrawable = transactionItem.getIconDrawable(getRoot().getContext());
                    } else {
                        formattedDate = null;
                        transferArrow = null;
                        formattedAmount = null;
                        accountInfo = null;
                        comment = null;
                        imageTitle = null;
                        transferAccountInfo = null;
                        canSubmit = false;
                        iconColor = 0;
                        project = false;
                        iconDrawable = 0;
                        createdUsingVoice = false;
                        withTag = false;
                        isSelected = false;
                        createdUsingPeriodic = false;
                        transfer = false;
                        isInSelectionMode = false;
                        createdUsingSms = false;
                        categorylessProject = false;
                    }
                    // Extra bits are added only to the local copy, to steer later steps. 0x800000
                    // is set for non-project rows, so that isFuture is read further down; project
                    // rows skip that read.
                    if (itemFlags != 0L) {
                        if (project) {
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x800000L;
                        }
                    }
                    if ((dirtyFlags & 0x400L) != 0L) {
                        dirtyFlags |= project ? 17179869184L : 8589934592L;
                    }
                    if ((dirtyFlags & 0x18L) != 0L) {
                        dirtyFlags |= isSelected ? 4096L : 2048L;
                    }
                    if ((dirtyFlags & 0x18L) != 0L) {
                        // 4260864 is 0x410400, which contains 0x400: a transfer row later loads
                        // the transfer icon. 2130432 is 0x208200, which contains 0x200000: a
                        // non-transfer row later reads the category title.
                        dirtyFlags |= transfer ? 4260864L : 2130432L;
                    }
                    if ((dirtyFlags & 0x18L) != 0L) {
                        dirtyFlags |= isInSelectionMode ? 268435456L : 134217728L;
                    }
                    if ((dirtyFlags & 0x18L) != 0L) {
                        dirtyFlags |= canSubmit ? 16384L : 8192L;
                    }
                    // A null comment counts as length 0, so null and an empty string are both
                    // treated as empty.
                    int commentLength = comment != null ? comment.length() : 0;
                    // The badge is fully opaque for a selected row and dimmed to 0.3 otherwise.
                    selectionAlpha = isSelected ? 1.0F : 0.3F;
                    // 0 is View.VISIBLE, 4 is INVISIBLE and 8 is GONE. The transfer-only texts
                    // stay INVISIBLE on other rows, so they still take up space, while the submit
                    // icon is GONE unless the item can be submitted.
                    transferVisibility = transfer ? 0 : 4;
                    submitVisibility = 8;
                    selectionVisibility = isInSelectionMode ? 0 : 8;
                    if (canSubmit) {
                        submitVisibility = 0;
                    }
                    // Any non-null image title, even an empty one, turns on the camera badge.
                    withImage = imageTitle != null;
                    commentEmpty = commentLength == 0;
                    // A non-empty comment sets 0x80000000, which makes the step below wrap it in
                    // parentheses.
                    if ((dirtyFlags & 0x18L) != 0L) {
                        if (commentEmpty) {
                            dirtyFlags |= 0x100000000L;
                        } else {
                            dirtyFlags |= 0x80000000L;
                        }
                    }
                    // Breaking out skips the defaults below, so the values just read from the item
                    // are kept.
                    break itemBindings;
                }
                // Reached only when the selection mode changed without the item: the background
                // computed above is kept, and the item texts are nulled.
                formattedDate = null;
                formattedAmount = null;
                comment = null;
                transferArrow = null;
            } else {
                formattedDate = null;
                formattedAmount = null;
                comment = null;
                background = null;
                transferArrow = null;
            }
            // These defaults are never written to views, because that happens only under 0x18,
            // which this path does not have.
            accountInfo = null;
            transferAccountInfo = null;
            createdUsingPeriodic = false;
            withImage = false;
            selectionVisibility = 0;
            commentEmpty = false;
            iconColor = 0;
            project = false;
            iconDrawable = 0;
            categorylessProject = false;
            submitVisibility = 0;
            transferVisibility = 0;
            createdUsingVoice = false;
            transfer = false;
            createdUsingSms = false;
            withTag = false;
            selectionAlpha = 0.0F;
        }
        String title;
        // Runs only for non-transfer rows. The title is the category title, or null when there is
        // no item or no category.
        if ((dirtyFlags & 0x200000L) != 0L) {
            Category category;
            if (transactionItem != null) {
                category = transactionItem.getCategory();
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
        String parenthesizedComment;
        // For example, the comment "lunch" becomes "(lunch)".
        if ((dirtyFlags & 0x80000000L) != 0L) {
            String openedComment = "(" + comment;
            parenthesizedComment = openedComment + ")";
        } else {
            parenthesizedComment = null;
        }
        boolean future;
        // The future state is read only for non-project rows that have an item. Every other case
        // is treated as not future.
        if ((dirtyFlags & 0x800000L) != 0L && transactionItem != null) {
            future = transactionItem.isFuture();
        } else {
            future = false;
        }
        Drawable transferIcon;
        // Runs only for transfer rows. Project transfers get icTransferProject and the others get
        // icTransfer, loaded with the context of categoryIcon.
        if ((dirtyFlags & 0x400L) != 0L) {
            Context context;
            int drawableRes;
            if (project) {
                context = this.categoryIcon.getContext();
                drawableRes = DrawableIds.icTransferProject;
            } else {
                context = this.categoryIcon.getContext();
                drawableRes = DrawableIds.icTransfer;
            }
            transferIcon = AppCompatResources.getDrawable(context, drawableRes);
        } else {
            transferIcon = null;
        }
        long bindFlags = dirtyFlags & 0x18L;
        int titleColor;
        int commentColor;
        int transferArrowColor;
        int transferAccountColor;
        int accountInfoColor;
        int dateColor;
        if (bindFlags != 0L) {
            // A transfer row shows the transfer icon instead of its category icon, and the
            // transferTitle string replaces the category title.
            if (transfer) {
                forceIcon = transferIcon;
            }
            if (transfer) {
                title = this.titleText.getResources().getString(StringIds.transferTitle);
            }
            // useFutureColors starts as true, so project rows always use the future text color;
            // other rows use it only when isFuture is true.
            if (!project) {
                useFutureColors = future;
            }
            // Only non-empty comments are swapped for the parenthesized form. Empty ones are bound
            // as they are.
            if (!commentEmpty) {
                comment = parenthesizedComment;
            }
            if (bindFlags != 0L) {
                dirtyFlags |= useFutureColors ? 1142161728L : 571080864L;
            }
            // Each text color is either the futureTransactionText resource or a theme color
            // resolved by ColorType: Text3 for the date, Text1 for the title and Text2 for the
            // rest.
            dateColor = useFutureColors ? ViewDataBinding.getColorFromResource(this.dateText, ColorIds.futureTransactionText) : ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text3);
            commentColor = useFutureColors ? ViewDataBinding.getColorFromResource(this.commentText, ColorIds.futureTransactionText) : ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2);
            transferArrowColor = useFutureColors ? ViewDataBinding.getColorFromResource(this.noteText, ColorIds.futureTransactionText) : ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2);
            transferAccountColor = useFutureColors ? ViewDataBinding.getColorFromResource(this.subtitleText, ColorIds.futureTransactionText)
                    : ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2);
            if (useFutureColors) {
                accountInfoColor = ViewDataBinding.getColorFromResource(this.statusText, ColorIds.futureTransactionText);
            } else {
                accountInfoColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2);
            }
            if (useFutureColors) {
                titleColor = ViewDataBinding.getColorFromResource(this.titleText, ColorIds.futureTransactionText);
            } else {
                titleColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1);
            }
        } else {
            // The views that these values would feed are not written on this path, so zeros and
            // nulls are enough.
            comment = null;
            forceIcon = null;
            title = null;
            dateColor = 0;
            accountInfoColor = 0;
            commentColor = 0;
            titleColor = 0;
            transferAccountColor = 0;
            transferArrowColor = 0;
        }
        // The views are written only when the item changed or everything was invalidated. A change
        // to the selection mode alone leaves them as they are.
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, accountInfo);
            this.statusText.setTextColor(accountInfoColor);
            TextViewBindingAdapter.setText(this.amountText, formattedAmount);
            // The color of the amount is left to the shared adapter, which receives the whole
            // item, possibly null.
            BindingAdapters.bindTransactionItemColor(this.amountText, transactionItem);
            this.iconImage.setVisibility(submitVisibility);
            this.badgeImage.setVisibility(selectionVisibility);
            TextViewBindingAdapter.setText(this.commentText, comment);
            this.commentText.setTextColor(commentColor);
            TextViewBindingAdapter.setText(this.dateText, formattedDate);
            this.dateText.setTextColor(dateColor);
            this.categoryIcon.setIconColor(iconColor);
            this.categoryIcon.setIconDrawable(iconDrawable);
            this.categoryIcon.setForceIcon(forceIcon);
            this.categoryIcon.setOnlyStrokeIcon(categorylessProject);
            this.categoryIcon.setWithCameraIcon(withImage);
            this.categoryIcon.setWithPeriodicIcon(createdUsingPeriodic);
            this.categoryIcon.setWithSmsIcon(createdUsingSms);
            this.categoryIcon.setWithTagIcon(withTag);
            this.categoryIcon.setWithVoiceIcon(createdUsingVoice);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setTextColor(titleColor);
            TextViewBindingAdapter.setText(this.subtitleText, transferAccountInfo);
            this.subtitleText.setTextColor(transferAccountColor);
            this.subtitleText.setVisibility(transferVisibility);
            TextViewBindingAdapter.setText(this.noteText, transferArrow);
            this.noteText.setTextColor(transferArrowColor);
            this.noteText.setVisibility(transferVisibility);
            // View.setAlpha exists from API 11, so on older builds the badge alpha is skipped.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.badgeImage.setAlpha(selectionAlpha);
            }
        }
        // Bit 0x10 comes only from invalidateAll. The listener and the ListItem theme background
        // of contentLayout are therefore set once per full invalidate, not on every item change.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.iconImage.setOnClickListener(this.mRowClickListener);
            ViewBindingAdapter.setBackground(this.contentLayout,
                    Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
        }
        // The background is written whenever the selection mode, the item or everything changed,
        // and it may be null.
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewBindingAdapter.setBackground(this.mboundView1, background);
        }
    }

    /**
     * No step in executeBindings tests bit 0x2. The click callback reads mHandler when a click
     * happens, so a new handler takes effect on the next click.
     */
    @Override
    public void setHandler(TransactionListAdapter.TransactionCallback transactionCallback) {
        this.mHandler = transactionCallback;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 0x4 only makes executeBindings recompute the row background. The other selection visuals
     * come from the item's isInSelectionMode and isSelected.
     */
    @Override
    public void setSelectionMode(Boolean bool) {
        this.mSelectionMode = bool;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Only stores the value. No view here uses it, so no dirty bit is set and no rebind is
     * requested.
     */
    @Override
    public void setDeletable(Boolean bool) {
        this.mDeletable = bool;
    }

    /**
     * True while any bit is set, that is, after any setter call or invalidateAll since the last
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 0x8 makes executeBindings recompute every value that depends on the item, including the
     * background.
     */
    @Override
    public void setItem(TransactionItem transactionItem) {
        this.mItem = transactionItem;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a change to react to.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Assigns 0x10 instead of adding it. Every test in executeBindings includes 0x10, directly or
     * through bits derived from it, so a full invalidate rebinds all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Dispatches by variable id: 26 for deletable, 6 for handler, 18 for selection mode and 46 for
     * item. Any other id returns false to signal that it is not handled, and a value of the wrong
     * type fails at the cast.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        if (26 == i) {
            setDeletable((Boolean) obj);
        } else if (6 == i) {
            setHandler((TransactionListAdapter.TransactionCallback) obj);
        } else if (18 == i) {
            setSelectionMode((Boolean) obj);
        } else if (46 != i) {
            return false;
        } else {
            setItem((TransactionItem) obj);
        }
        return true;
    }

    /**
     * sourceId and view are ignored, so every listener built with this callback reports the same
     * selection. The item passed on may be null, and without a handler the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        TransactionListAdapter.TransactionCallback transactionCallback = this.mHandler;
        TransactionItem transactionItem = this.mItem;
        if (transactionCallback != null) {
            transactionCallback.onItemSelected(transactionItem);
        }
    }
}
