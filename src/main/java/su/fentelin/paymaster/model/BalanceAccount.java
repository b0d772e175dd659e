/*
 * List row for one account that holds its id, balance text, currency, title, member id and icon,
 * and builds the display balance once at construction. It acts as a list item, a diff item and a
 * monetary value. Every operation that would return a changed copy throws
 * UnsupportedOperationException, so it can only be a fixed ENTITY row with order 0 that is always
 * shown, has no parent, cannot be reordered and has no swipe actions. The member field is not
 * mapped by Room and is set afterwards; it only changes the row background.
 */
package su.fentelin.paymaster.model;

import su.fentelin.paymaster.model.account.SeparatorListItemType;
import app.model.ListItem;
import app.model.SwipeAction;

import app.colors.ColorUtilsKt;

import app.ui.common.ListItemColors;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Ignore;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import ksa.paymaster.shared.ui.theme.ColorType;

import app.category.AmountParser;

import org.jetbrains.annotations.NotNull;

import su.fentelin.paymaster.model.account.MonetaryObject;
import su.fentelin.paymaster.model.family.Member;

import currency.CurrencyFormatter;

import diff.DiffItem;

import app.budget.icon.Icon2;

@SuppressWarnings("ConstantConditions")
public class BalanceAccount implements MonetaryObject, DiffItem, ListItem {
    public final String id, balance, currencyCode, title, memberId;
    /**
     * Derived once from balance and currencyCode; it is excluded from equals, hashCode and the
     * diff content check.
     */
    public final String formattedBalance;
    @Embedded
    public final Icon2 icon;
    public final boolean balanceExcluded;
    /**
     * Not a Room column; attached later through setMember and read only by getBackground.
     */
    @Ignore
    public Member member;

    public BalanceAccount(String id, String balance, String currencyCode, String title, String memberId, Icon2 icon, boolean balanceExcluded) {
        this.id = id;
        this.balance = balance;
        this.currencyCode = currencyCode;
        this.title = title;
        this.memberId = memberId;
        this.icon = icon;
        this.balanceExcluded = balanceExcluded;
        // Three cases: a currency with no balance gives a dash and the currency symbol, for
        // example "- " plus the symbol for the code; no currency gives an empty string whatever
        // the balance; otherwise the parsed balance is formatted in that currency.
        if (balance == null && currencyCode != null) {
            formattedBalance = "- " + CurrencyFormatter.INSTANCE.symbolOf(currencyCode);
        } else if (currencyCode == null) {
            formattedBalance = "";
        } else {
            // This branch is reached only when balance and currencyCode are both non-null.
            formattedBalance = CurrencyFormatter.INSTANCE.formatAmount(AmountParser.parse(balance), currencyCode);
        }
    }

    /**
     * The list item id is the String hash of id widened to long, so two different ids can share an
     * item id.
     */
    public long getItemId() {
        return id.hashCode();
    }

    @NonNull
    @Override
    public SeparatorListItemType getItemType() {
        return SeparatorListItemType.ENTITY;
    }

    @NonNull
    @Override
    public ListItem withType(@NonNull SeparatorListItemType accountType) {
        // Unlike separator rows, this row type has no other form to convert to.
        throw new UnsupportedOperationException();
    }

    /**
     * With no member set, the theme's list-item color is used; with one, the color is blended from
     * the member's icon.
     */
    public int getBackground(Context context) {
        if (member == null) {
            return ColorUtilsKt.resolveColor(context, ColorType.ListItem);
        }
        return ListItemColors.getBlendedBackgroundColor(member.getIcon(), context);
    }

    @Nullable
    @Override
    public String getParentId() {
        return null;
    }

    @NonNull
    @Override
    public ListItem withShowAndParent(boolean show, @Nullable String parentId) {
        throw new UnsupportedOperationException();
    }

    public boolean isChild() {
        return false;
    }

    @NonNull
    @Override
    public ListItem createBaseSeparator() {
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public String getIdentifier() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    @Override
    public String getMonetaryCurrency() {
        return currencyCode;
    }

    @Override
    public String getMonetaryValue() {
        return balance;
    }

    /**
     * Rows count as the same item when their ids match; any other DiffItem type never matches.
     */
    public boolean areItemsTheSame(DiffItem otherItem) {
        if (otherItem instanceof BalanceAccount) {
            return (((BalanceAccount) otherItem).id).equals(id);
        }
        return false;
    }

    /**
     * Only title and balanceExcluded count as content, so a change in balance, currency, icon or
     * member alone is not reported as a content change.
     */
    public boolean areContentsTheSame(DiffItem newDiffItem) {
        return newDiffItem instanceof BalanceAccount && title.equals(((BalanceAccount) newDiffItem).title) && balanceExcluded == ((BalanceAccount) newDiffItem).balanceExcluded;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BalanceAccount that = (BalanceAccount) o;
        // Compares every constructor field, but not member or formattedBalance, which derives from
        // balance and currencyCode.
        return balanceExcluded == that.balanceExcluded &&
                Objects.equals(id, that.id) &&
                Objects.equals(balance, that.balance) &&
                Objects.equals(currencyCode, that.currencyCode) &&
                Objects.equals(title, that.title) &&
                Objects.equals(memberId, that.memberId) &&
                Objects.equals(icon, that.icon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, balance, currencyCode, title, memberId, icon, balanceExcluded);
    }

    /**
     * Fixed list attributes: order 0 and always shown, to go with the non-reorderable, swipe-free
     * behaviour below.
     */
    public int getOrder() {
        return 0;
    }

    public boolean getShow() {
        return true;
    }

    @Override
    public boolean isReorderable() {
        return false;
    }

    @NotNull
    @Override
    public Set<SwipeAction> getSwipeActions() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    public ListItem withOrder(int order) {
        throw new UnsupportedOperationException();
    }

    public void setMember(Member member) {
        this.member = member;
    }
}
