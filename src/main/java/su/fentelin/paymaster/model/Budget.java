/*
 * Room entity and Parcelable for a budget: an amount in a currency over a start–end time interval,
 * with a period, a type, a list order and a list separator type that lets the same class stand for
 * separator rows. Room builds it with the no-argument constructor and fills it through fields and
 * setters. The with* methods and the static factories instead return new objects through the
 * twelve-argument constructor. The Parcel constructor must read fields in the order writeToParcel
 * writes them. budgetListSeparatorType is not parcelled, and equals and hashCode leave it out,
 * along with the interval times.
 */
package su.fentelin.paymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.UUID;

import app.budget.icon.Icon2;
import app.budget.icon.AppColor;
import app.budget.icon.IconImage;

import app.category.AmountParser;

import formatting.DateFormatter;

import common.Identifiable;
import ordering.Orderable;

import su.fentelin.paymaster.model.account.SeparatorListItemType;

@SuppressWarnings({"WeakerAccess", "NullableProblems"})
@Entity
public class Budget implements Orderable, Parcelable, Identifiable {

    // Rebuilds a budget through the Parcel constructor; arrays are created empty at the requested
    // size.
    public static final Creator<Budget> CREATOR = new Creator<Budget>() {
        @Override
        public Budget createFromParcel(Parcel in) {
            return new Budget(in);
        }

        @Override
        public Budget[] newArray(int size) {
            return new Budget[size];
        }
    };

    @NonNull
    @PrimaryKey
    public String id;

    public String title;

    /**
     * {@link Icon} of the budget
     */
    @Embedded
    public Icon2 icon;

    /**
     * Amount of money dedicated to the budget
     */
    public String amount;

    /**
     * Start of the budget interval
     */
    public long startTime;

    /**
     * End of the budget interval
     */
    public long endTime;

    /**
     * Currency code
     */
    public String currencyCode;

    /**
     * Order of budget in a list
     */
    @ColumnInfo(name = "order_index")
    public long order;

    /**
     * Show budget notifications
     */
    public boolean showNotifications;

    public Period period;

    public BudgetType budgetType;

    // Stored in column budget_list_type; it is not written to a Parcel, so a budget rebuilt from
    // one has it null.
    @ColumnInfo(name = "budget_list_type")
    private SeparatorListItemType budgetListSeparatorType;

    public Budget() {
    }

    protected Budget(Parcel in) {
        // Fails fast if the id read back is null, keeping the @NonNull id contract.
        id = Objects.requireNonNull(in.readString());
        title = in.readString();
        // Reads must follow writeToParcel's order exactly; one field out of place shifts every
        // value after it.
        icon = in.readParcelable(Icon2.class.getClassLoader());
        amount = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        currencyCode = in.readString();
        order = in.readLong();
        showNotifications = in.readByte() != 0;
        // Both names are read from the Parcel before either is parsed, so a failed period parse
        // cannot skip the budgetType read.
        String periodName = in.readString();
        String budgetTypeName = in.readString();
        // valueOf throws on a null or unknown name, and the exception is swallowed. A field whose
        // name fails stays null; the other field is still read.
        try {
            this.period = Period.valueOf(periodName);
        } catch (Exception ignored) {
        }
        try {
            this.budgetType = BudgetType.valueOf(budgetTypeName);
        } catch (Exception ignored) {
        }
    }

    // Marked @Ignore so Room uses the no-argument constructor; every copy method funnels through
    // this one.
    @Ignore
    public Budget(@NonNull String id, String title, Icon2 icon, String amount, Period period, String currencyCode, BudgetType budgetType, long order, boolean showNotifications,
                  SeparatorListItemType budgetListSeparatorType, long startTime, long endTime) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.amount = amount;
        this.period = period;
        this.currencyCode = currencyCode;
        this.budgetType = budgetType;
        this.order = order;
        this.showNotifications = showNotifications;
        this.budgetListSeparatorType = budgetListSeparatorType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Ignore
    public Budget(String id, String title, Icon2 icon, String amount, Period period, String currencyCode, BudgetType budgetType, boolean showNotifications,
                  SeparatorListItemType budgetListSeparatorType, long startTime, long endTime) {
        // Same as the full constructor with order fixed at 0.
        this(id, title, icon, amount, period, currencyCode, budgetType, 0, showNotifications, budgetListSeparatorType, startTime, endTime);
    }

    // Copy of item's budget with its currency replaced by defaultCurrency and its list type set to
    // SEPARATOR_EXPANDED.
    static Budget createExpanded(BudgetExpenses item, String defaultCurrency) {
        return new Budget(item.budget.id, item.budget.title, item.budget.icon, item.budget.amount, item.budget.period, defaultCurrency,
                item.budget.budgetType, item.budget.order, item.budget.showNotifications, SeparatorListItemType.SEPARATOR_EXPANDED, item.budget.startTime, item.budget.endTime);
    }

    // Placeholder with a fresh random UUID id, empty title, a blue IC_E icon, amount "0.0",
    // currency "USD", order and times 0, and notifications off; only period and budgetType come
    // from item.
    public static Budget empty(SeparatorListItemType listItemType, BudgetExpenses item) {
        return new Budget(UUID.randomUUID().toString(), "", new Icon2(IconImage.IC_E, AppColor.BLUE.getHexColor()), "0.0", item.budget.period,
                "USD", item.budget.budgetType, 0, false, listItemType, 0, 0);
    }

    // Copy of item's budget whose amount is total as a plain string with no exponent, e.g. a total
    // of 1E+3 becomes "1000"; all other fields, including list type, are kept.
    static Budget withBalance(BudgetExpenses item, BigDecimal total) {
        return new Budget(item.budget.id, item.budget.title, item.budget.icon, total.toPlainString(), item.budget.period,
                item.budget.currencyCode, item.budget.budgetType, item.budget.order, item.budget.showNotifications, item.budget.budgetListSeparatorType, item.budget.startTime, item.budget.endTime);
    }

    @SuppressWarnings("DefaultLocale")
    public String getInterval() {
        DateFormatter formatter = DateFormatter.INSTANCE;
        return formatter.format(startTime) + " – " + formatter.format(endTime);
    }

    @Override
    public long getOrder() {
        return order;
    }

    public boolean isEmpty() {
        // True only for the three separator types; any other value, including null, marks a real
        // budget entry.
        return budgetListSeparatorType == SeparatorListItemType.BASE_SEPARATOR || budgetListSeparatorType == SeparatorListItemType.SEPARATOR_COLLAPSED || budgetListSeparatorType == SeparatorListItemType.SEPARATOR_EXPANDED;
    }

    @Override
    public Budget withOrder(long order) {
        return new Budget(id, title, icon, amount, period, currencyCode, budgetType, order, showNotifications, budgetListSeparatorType, startTime, endTime);
    }

    // Returns a new budget differing only in id; this object is left unchanged.
    public Budget withId(String id) {
        return new Budget(id, title, icon, amount, period, currencyCode, budgetType, order, showNotifications, budgetListSeparatorType, startTime, endTime);
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Icon2 getIcon() {
        return icon;
    }

    public void setIcon(Icon2 icon) {
        this.icon = icon;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public boolean isShowNotifications() {
        return showNotifications;
    }

    public void setShowNotifications(boolean showNotifications) {
        this.showNotifications = showNotifications;
    }

    public SeparatorListItemType getBudgetListSeparatorType() {
        return budgetListSeparatorType;
    }

    public void setBudgetListSeparatorType(SeparatorListItemType budgetListSeparatorType) {
        this.budgetListSeparatorType = budgetListSeparatorType;
    }

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public BudgetType getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(BudgetType budgetType) {
        this.budgetType = budgetType;
    }

    /**
     * Ratio of the given amount to the budget {@link #amount}; 1.01 when the budget amount is zero.
     */
    float getPercentageOfAmount(String amountString) {
        BigDecimal amount = AmountParser.parse(this.amount);
        BigDecimal entered = AmountParser.parse(amountString);
        // The entered-zero check runs first, so 0 against a zero budget gives 0, not 1.01.
        // Example: amount "200" with entered "50" gives 0.25, and entered "250" gives 1.25, so
        // values above 1 mean over budget.
        if (entered.floatValue() == 0F) {
            return 0;
        } else if (amount.floatValue() == 0F) {
            return 1.01f;
        } else {
            return entered.floatValue() / amount.floatValue();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Budget budget = (Budget) o;
        // startTime, endTime and budgetListSeparatorType take no part in equality, so budgets
        // differing only in those compare equal; hashCode uses the same nine fields.
        return order == budget.order
                && showNotifications == budget.showNotifications
                && id.equals(budget.id)
                && Objects.equals(title, budget.title)
                && Objects.equals(icon, budget.icon)
                && Objects.equals(amount, budget.amount)
                && period == budget.period
                && Objects.equals(currencyCode, budget.currencyCode)
                && budgetType == budget.budgetType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, icon, amount, period, currencyCode, budgetType, order, showNotifications);
    }

    @Override
    public Object getIdentifier() {
        // The identifier is the budget id, the same value as the Room primary key.
        return getId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the contract the Parcel constructor reads back;
        // budgetListSeparatorType is not written.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeParcelable(icon, flags);
        dest.writeString(amount);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(currencyCode);
        dest.writeLong(order);
        // The boolean travels as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte((byte) (showNotifications ? 1 : 0));
        // period and budgetType names are the last two strings, each written as null when the value
        // is null.
        dest.writeString(period != null ? period.name() : null);
        dest.writeString(budgetType != null ? budgetType.name() : null);
    }
}
