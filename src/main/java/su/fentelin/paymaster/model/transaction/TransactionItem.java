/*
 * Read-only view of one transaction for display, combining the Transaction with its category,
 * accounts, tags, formatted amounts, selection state and origin flags. Values that depend on
 * resources take a Context, such as the background, icon, formatted date and transfer arrow; the
 * rest take none.
 */
package su.fentelin.paymaster.model.transaction;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import tag.Tag2;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.TransactionType;

public interface TransactionItem {

    Transaction getTransaction();

    TransactionType getType();

    Category getCategory();

    /**
     * getTag, getTag(int), getTags and getImageTitle may return null, so callers must check.
     */
    @Nullable
    Tag2 getTag();

    @Nullable
    Tag2 getTag(int position);

    @Nullable
    List<Tag2> getTags();

    String getCurrencyDetailed();

    Account getAccount();

    Account getTransferAccount();

    /**
     * Declared non-null, so implementations must return one of the three ChildrenSelection values.
     */
    @NonNull
    ChildrenSelection getChildrenSelection();

    @Nullable
    String getImageTitle();

    String getSourceText();

    String getAmount();

    String getAmountDetailed();

    CharSequence getTransferAccountInfo();

    CharSequence getAccountInfo();

    CharSequence getTransferArrow(Context context);

    String getCodeFormattedAmount();

    String getFormattedAmount();

    String getComment();

    String getId();

    long getDate();

    String getMemberId();

    String getIncomesFormatted(boolean withMinus);

    String getExpensesFormatted(boolean withSign);

    int getChildrenCount();

    long getEditedAt();

    TransactionSeparator getSeparator();

    String getFormattedDate(Context context);

    int getWidthActionButtons(Context context);

    /**
     * The selected flag lets one call produce either the normal or the selected background.
     */
    Drawable getBackground(Context context, boolean selected);

    int getIconColor(Context context);

    int getIconDrawable(Context context);

    boolean isCanShowBubble();

    boolean isProject();

    boolean isSelected();

    boolean isTransfer();

    boolean isDiffCurrency();

    boolean isDataFilled();

    boolean isFuture();

    boolean isInSelectionMode();

    boolean isCanEdit();

    boolean isCanCopy();

    boolean isCreatedUsingSms();

    boolean isCreatedUsingVoice();

    boolean isCreatedUsingPeriodic();

    boolean isExceededBudget();

    boolean isCanSubmit();

    boolean isWithTag();

    boolean isEmptyTag();

    boolean isTagEmpty(int position);

    boolean isCategorylessProject();
}
