/*
 * Pairs a Budget with its spent amount, expected future spending, today's spending and its shared
 * members, and works out progress and deficit warnings from them. Ratio and remaining-amount
 * methods read the budget's amount. The EntityModel setters change the wrapped Budget in place.
 * The object is parcelled in a fixed field order that both directions must keep.
 */
package su.fentelin.paymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import app.category.AmountParser;

import su.fentelin.paymaster.model.account.SeparatorListItemType;
import su.fentelin.paymaster.model.budget.SyncBudgetWithMembers;
import su.fentelin.paymaster.model.family.Member;

public class BudgetExpenses implements EntityModel, Parcelable {

    public Budget budget;
    public final BigDecimal expenses;
    public final BigDecimal futureExpenses;

    public final String currencyCode;

    /**
     * No public constructor sets this, so it stays null until setBudgetExpensesList runs; among
     * the factories only withBalance carries it over.
     */
    public List<BudgetExpenses> budgetExpensesList;

    public final List<SyncBudgetWithMembers> members;

    public final BigDecimal currentDayExpenses;

    public final CategoryType categoryType;

    /**
     * Reads fields in writeToParcel order. Amounts come back from plain strings through
     * AmountParser, and the type is rebuilt from its ordinal, so reordering CategoryType constants
     * changes what a parcel decodes to.
     */
    protected BudgetExpenses(Parcel in) {
        budget = in.readParcelable(Budget.class.getClassLoader());
        currencyCode = in.readString();
        expenses = AmountParser.parse(in.readString());
        futureExpenses = AmountParser.parse(in.readString());
        budgetExpensesList = in.createTypedArrayList(CREATOR);
        members = in.createTypedArrayList(SyncBudgetWithMembers.CREATOR);
        currentDayExpenses = AmountParser.parse(in.readString());
        categoryType = CategoryType.values()[in.readInt()];
    }

    public BudgetExpenses(Budget budget, BigDecimal expenses, BigDecimal futureExpenses, String currencyCode, List<SyncBudgetWithMembers> members, BigDecimal currentDayExpenses, CategoryType categoryType) {
        this.budget = budget;
        this.expenses = expenses;
        this.futureExpenses = futureExpenses;
        this.currencyCode = currencyCode;
        this.members = members;
        this.currentDayExpenses = currentDayExpenses;
        this.categoryType = categoryType;
    }

    /**
     * With no separate future figure, future expenses are zero.
     */
    public BudgetExpenses(Budget budget, BigDecimal expenses, String currencyCode, List<SyncBudgetWithMembers> members, BigDecimal currentDayExpenses, CategoryType categoryType) {
        this(
                budget,
                expenses,
                BigDecimal.ZERO,
                currencyCode,
                members,
                currentDayExpenses,
                categoryType
        );
    }

    /**
     * Merges a current row with an optional future row: the future figure is the other row's
     * expenses, or zero when that row is null, and the members are replaced by the list passed in.
     */
    public BudgetExpenses(BudgetExpenses budgetExpenses, BudgetExpenses futureBudgetExpenses, List<SyncBudgetWithMembers> members) {
        this(
                budgetExpenses.budget,
                budgetExpenses.expenses,
                futureBudgetExpenses != null ? futureBudgetExpenses.expenses : BigDecimal.ZERO,
                budgetExpenses.currencyCode,
                members,
                budgetExpenses.currentDayExpenses,
                budgetExpenses.categoryType
        );
    }

    /**
     * Keeps every figure but swaps in an expanded Budget built from this row and the given
     * currency; the row's own currencyCode is kept and the nested list is not copied.
     */
    public static BudgetExpenses createExpanded(BudgetExpenses budgetExpenses, String currencyCode) {
        return new BudgetExpenses(
                Budget.createExpanded(budgetExpenses, currencyCode),
                budgetExpenses.expenses,
                budgetExpenses.futureExpenses,
                budgetExpenses.currencyCode,
                budgetExpenses.members,
                budgetExpenses.currentDayExpenses,
                budgetExpenses.categoryType
        );
    }

    /**
     * Placeholder row of the given separator type: zero spent and future amounts, a fixed USD code
     * and EXPENSE type, keeping only the source's members and today's spending.
     */
    public static BudgetExpenses empty(SeparatorListItemType type, BudgetExpenses budgetExpenses) {
        BigDecimal expenses = BigDecimal.ZERO;
        return new BudgetExpenses(
                Budget.empty(
                        type,
                        budgetExpenses
                ),
                expenses,
                expenses,
                "USD",
                budgetExpenses.members,
                budgetExpenses.currentDayExpenses,
                CategoryType.EXPENSE
        );
    }

    /**
     * Rebuilds a row around a budget with a new balance and new figures, keeping the source's
     * currency, members, type and nested list.
     */
    public static BudgetExpenses withBalance(BudgetExpenses budgetExpenses, BigDecimal amount, BigDecimal expenses, BigDecimal futureExpenses, BigDecimal currentDayExpenses) {
        BudgetExpenses budgetExpenses1 = new BudgetExpenses(
                Budget.withBalance(
                        budgetExpenses,
                        amount
                ),
                expenses,
                futureExpenses,
                budgetExpenses.currencyCode,
                budgetExpenses.members,
                currentDayExpenses,
                budgetExpenses.categoryType
        );
        budgetExpenses1.setBudgetExpensesList(budgetExpenses.budgetExpensesList);
        return budgetExpenses1;
    }

    public String getAmount() {
        return budget.getAmount();
    }

    /**
     * Capped at 1.01, so an overspent budget still reads above 1 without growing further; a ratio
     * of 2.5 comes back as 1.01.
     */
    public float getPercentageOfAmount() {
        return Math.min(budget.getPercentageOfAmount(expenses.toString()), 1.01f);
    }

    public float getPercentageOfAmountFuture() {
        return Math.min(budget.getPercentageOfAmount(futureExpenses.toString()), 1.01f);
    }

    public boolean isShowNotifications() {
        // GOAL budgets count as notifying whatever the budget's own flag says.
        return budget.isShowNotifications() || Objects.equals(budget.budgetType, BudgetType.GOAL);
    }

    public void setBudgetExpensesList(List<BudgetExpenses> budgetExpensesList) {
        this.budgetExpensesList = budgetExpensesList;
    }

    public BigDecimal getLeftAmountUntilSpentBudget() {
        // Negative once overspent: an amount of 100 with 130 spent gives -30.
        return AmountParser.parse(budget.amount).subtract(expenses);
    }

    public boolean isBudgetDeficit() {
        // Uses the uncapped ratio, and a ratio of exactly 1 is not a deficit.
        return budget.getPercentageOfAmount(expenses.toString()) > 1;
    }

    public boolean isBudgetWithDeficitRisk() {
        // Sums the capped spent and future ratios: 0.6 plus 0.5 gives 1.1, a risk even though
        // neither part alone exceeds the budget.
        return getPercentageOfAmountFuture() + getPercentageOfAmount() > 1;
    }

    public String getTitle() {
        return budget.getTitle();
    }

    public String getExpenses() {
        return expenses.toString();
    }

    public boolean getExceeded() {
        return getPercentageOfAmount() > 1;
    }

    @Nullable
    public Member getMember() {
        if (members == null || members.isEmpty()) return null;
        // The first sync entry's member list must not be empty, since get(0) on an empty list
        // throws.
        return members.get(0).members.get(0);
    }

    @NonNull
    @Override
    public SeparatorListItemType getEntityItemType() {
        return budget.getBudgetListSeparatorType();
    }

    @Override
    public void setEntityItemType(@NonNull SeparatorListItemType type) {
        budget.setBudgetListSeparatorType(type);
    }

    @Override
    public boolean isEmpty() {
        return budget.getBudgetListSeparatorType() != SeparatorListItemType.ENTITY;
    }

    @Override
    public void setOrderIndex(int orderIndex) {
        budget.order = orderIndex;
    }

    @Override
    public void clearBalance() {
        budget.amount = null;
    }

    @Override
    public String getCurrencyCode() {
        // Reads the budget's currency, which can differ from this row's currencyCode field used by
        // equals and parcelling.
        return budget.currencyCode;
    }

    @Override
    public String getMonetaryCurrency() {
        return budget.currencyCode;
    }

    @Override
    public String getMonetaryValue() {
        return budget.amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BudgetExpenses that = (BudgetExpenses) o;
        // BigDecimal equality is scale-sensitive, so expenses of 1.0 and 1.00 make rows unequal;
        // hashCode leaves expenses out, so equal rows still hash alike.
        return budget.equals(that.budget) && expenses.equals(that.expenses) && currencyCode.equals(that.currencyCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(budget, currencyCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor. toPlainString avoids exponent notation (1E+3
        // is written as 1000), and categoryType must be non-null because its ordinal is written.
        dest.writeParcelable(budget, flags);
        dest.writeString(currencyCode);
        dest.writeString(expenses.toPlainString());
        dest.writeString(futureExpenses.toPlainString());
        dest.writeTypedList(budgetExpensesList);
        dest.writeTypedList(members);
        dest.writeString(currentDayExpenses.toPlainString());
        dest.writeInt(categoryType.ordinal());
    }

    public static final Creator<BudgetExpenses> CREATOR = new Creator<BudgetExpenses>() {
        @Override
        public BudgetExpenses createFromParcel(Parcel in) {
            return new BudgetExpenses(in);
        }

        @Override
        public BudgetExpenses[] newArray(int size) {
            return new BudgetExpenses[size];
        }
    };
}
