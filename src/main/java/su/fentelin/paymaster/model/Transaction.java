/*
 * Stores one money movement, or a divider row that sums a period, as an immutable Room entity. It
 * turns the amount, currency data, tags and flags into display strings, icons and permission
 * checks for a list. Builder collects the fields, and some of its setters also set other fields;
 * build() calls the full constructor and buildLite() calls the reduced one, then both set the
 * unstored future flag. Each constructor works out the currency code and the divider sum strings
 * once. The amount stays a string that is parsed on each use, with its sign taken from the type.
 */
package su.fentelin.paymaster.model;

import CurrencyTypes.FractionType;

import app.res2.ColorIds;
import app.res2.DimenIds;
import app.res2.DrawableIds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.category.AmountParser;
import app.category.BlankChecker;
import app.category.DateUtils;

import app.budget.icon.AppColor;
import app.budget.icon.IconImage;

import org.jetbrains.annotations.NotNull;

import su.fentelin.paymaster.model.account.MonetaryObject;
import su.fentelin.paymaster.model.transaction.ChildrenSelection;
import su.fentelin.paymaster.model.transaction.LiteTransaction;
import su.fentelin.paymaster.model.transaction.TransactionItem;
import su.fentelin.paymaster.model.transaction.TransactionSeparator;
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState;

import timezone.TimeZoneHolder;

import tag.Tag2;

import currency.CurrencyFormatter;
import formatting.DateFormatter;

@Entity(tableName = "TransactionTable")
public class Transaction implements CurrencyAgent, TransactionItem, MonetaryObject {

    /**
     * Number of child rows grouped under this item. The column defaults to 0, and the full
     * constructor also turns a null argument into 0.
     */
    @ColumnInfo(defaultValue = "0", name = "children_count")
    public final int childrenCount;
    /**
     * Primary key. Builders that get no explicit id use a random UUID string, and createDivider
     * uses the date millis followed by the period name.
     */
    @PrimaryKey
    @NonNull
    private final String id;
    /**
     * Kept as text and parsed through AmountParser each time it is needed. For EXPENSES and
     * INCOMES the sign of this text is ignored; see getBigDecimalAmount.
     */
    private final String amount;
    /**
     * Milliseconds since the epoch, as handed to new Date(date) and to the date formatters.
     */
    private final long date;
    private final String comment;
    private final TransactionType type;
    /**
     * Project rows get the inactive icon colour and cannot be copied or edited. isDataFilled
     * checks only these rows.
     */
    private final boolean project;
    @Embedded(prefix = "account_")
    private final Account account;
    /**
     * isTransfer treats any non-null value as a transfer, even when getTransferAccount hides it
     * because its id is null.
     */
    @Embedded(prefix = "transfer_")
    private final Account transferAccount;
    @Embedded(prefix = "category_")
    private final Category category;
    @Embedded(prefix = "tag_")
    private final Tag2 tag;

    @Embedded(prefix = "tag2_")
    private final Tag2 tag2;
    @Embedded(prefix = "tag3_")
    private final Tag2 tag3;
    @Embedded(prefix = "tag4_")
    private final Tag2 tag4;
    @Embedded(prefix = "tag5_")
    private final Tag2 tag5;

    /**
     * Holds the account currency, the transaction currency and the price. Most amount and currency
     * methods read it directly, so they need it to be non-null.
     */
    @SerializedName("currency_data")
    @Embedded
    private final CurrencyData currencyData;
    /**
     * The transaction currency of currencyData, taken once at construction. It is not stored, and
     * it is null when currencyData is null.
     */
    @Ignore
    private final CurrencyPair currencyPair;
    @Embedded(prefix = "create_type_")
    private final TransactionCreateType transactionCreateType;
    @Embedded(prefix = "transfer_currency_")
    private final CurrencyPair transferCurrencyPair;
    /**
     * createDivider and setTransactionSeparator set this and editedAt to Long.MAX_VALUE for
     * separator rows.
     */
    private final long createdAt;
    private final long editedAt;
    @ColumnInfo(name = "exceeded_budget")
    private final boolean exceededBudget;
    @ColumnInfo(name = "member_id")
    private final String memberId;
    @ColumnInfo(name = "receiver_id")
    private final String receiverId;
    @ColumnInfo(name = "source_text")
    private final String sourceText;
    @ColumnInfo(name = "timezone")
    private final String timezone;
    @Embedded(prefix = "separator_")
    private final TransactionSeparator separator;
    @ColumnInfo(name = "str_date")
    private final String strDate;
    @Nullable
    @ColumnInfo(name = "image_title")
    private final String imageTitle;
    /**
     * Quote code that getCode resolves during construction. It selects the currency for the
     * formatted amount and for the separator sums.
     */
    @Ignore
    private final String code;
    /**
     * Signed amount text, built once by the full constructor with transfers converted. The lite
     * constructor leaves it empty.
     */
    @Ignore
    private final String codeFormattedAmount;
    /**
     * Divider sums formatted at construction. Each is empty when the row has no separator or no
     * sum of that kind.
     */
    @Ignore
    private final String incomesFormatted;
    @Ignore
    private final String expensesFormatted;
    /**
     * The only mutable field, and it is not stored. build and buildLite set it after construction
     * through setFutureOf, and equals and hashCode include it.
     */
    @Ignore
    private boolean future;

    /**
     * Reduced constructor used by buildLite; Room reads rows through the full constructor instead.
     * Account, category, tags, comment and creation type stay null, and timezone is not checked,
     * so methods that read those fields see null here.
     */
    @Ignore
    public Transaction(@NotNull String id, String amount, long date, TransactionType type, boolean project, CurrencyData currencyData, String timezone, TransactionSeparator separator, String strDate, long createdAt, long editedAt, int childrenCount) {
        this.id = id;
        this.amount = amount;
        this.date = date;
        this.comment = null;
        this.type = type;
        this.project = project;
        this.account = null;
        this.transferAccount = null;
        this.category = null;
        this.tag = null;
        this.tag2 = null;
        this.tag3 = null;
        this.tag4 = null;
        this.tag5 = null;
        this.currencyData = currencyData;
        // Must be set before getCode runs below. Account is null in this constructor, so the pair
        // is the only place the code can come from.
        this.currencyPair = currencyData != null ? currencyData.getTransactionCurrency() : null;
        this.transactionCreateType = null;
        this.transferCurrencyPair = null;
        this.createdAt = createdAt;
        this.editedAt = editedAt;
        this.exceededBudget = false;
        this.memberId = null;
        this.receiverId = null;
        code = getCode();
        sourceText = null;
        this.timezone = timezone;
        this.separator = separator;
        this.strDate = strDate;
        // No amount is formatted here, so getFormattedAmount() and getCodeFormattedAmount return
        // an empty string for lite rows.
        codeFormattedAmount = "";
        // Separator sums are shown as absolute values in the form the divider settings give; e.g.
        // expenses of -1200 become "-" plus 1200 formatted in the row currency. A missing sum leaves
        // an empty string.
        if(separator != null && separator.expenses != null) {
            expensesFormatted = CurrencyFormatter.INSTANCE.formatDivider("-", separator.expenses.abs(), code);
        } else {
            expensesFormatted = "";
        }
        if(separator != null && separator.incomes != null) {
            incomesFormatted = CurrencyFormatter.INSTANCE.formatDivider("+", separator.incomes.abs(), code);
        } else {
            incomesFormatted = "";
        }
        this.childrenCount = childrenCount;
        this.imageTitle = null;
    }


    /**
     * Returns the string cached at construction instead of formatting again.
     */
    @Override
    @Nullable
    public String getFormattedAmount() {
        return codeFormattedAmount;
    }

    @Override
    @Nullable
    public Tag2 getTag() {
        return tag;
    }

    /**
     * Signed amount in the transaction's own currency, without converting transfers.
     */
    public String getFormattedAmount(boolean useSimpleFormat) {
        return getFormattedAmount(useSimpleFormat, false, FractionType.AMOUNT);
    }

    /**
     * The position indexes the packed list from getTags, not the five fields. With only tag3 set,
     * getTag(0) returns tag3 and getTag(1) returns null.
     */
    @Override
    @Nullable
    public Tag2 getTag(int position) {
        if (getTags().size() > position)
            return getTags().get(position);
        else
            return null;
    }

    /**
     * The sign comes from the type, not from the parsed value. The absolute amount is formatted
     * and any sign the formatter adds is removed. Then "+" is put in front for INCOMES, "-" for
     * EXPENSES and nothing for other types. For EXPENSES with amount "1200": getBigDecimalAmount
     * gives -1200, abs gives 1200, and the result is "-" plus 1200 formatted.
     */
    public String getFormattedAmount(boolean useSimpleFormat, boolean convertTransfer, FractionType fractionType) {
        BigDecimal bigDecimalAmount;
        String amountCode;
        // A transfer between different currencies is shown in the account currency when requested
        if (type == TransactionType.TRANSFER && currencyData.isDiffCurrency() && convertTransfer) {
            bigDecimalAmount = currencyData.getAmountInCurrency(amount);
            amountCode = currencyData.getAccountCurrency().getQuoteCode();
        } else {
            bigDecimalAmount = getBigDecimalAmount();
            amountCode = code;
        }
        bigDecimalAmount = bigDecimalAmount.abs();
        String plusSign = type == TransactionType.INCOMES ? "+" : type == TransactionType.EXPENSES ? "-" : "";
        CurrencyFormatter currencyFormatter = CurrencyFormatter.INSTANCE;
        String amountStr = currencyFormatter.formatAmount(bigDecimalAmount, amountCode, fractionType, useSimpleFormat).replace("-", "").replace("+", "");
        // A zero amount is returned without a sign whatever the type. BigDecimal.equals also
        // compares scale.
        if (bigDecimalAmount.equals(BigDecimal.ZERO)) {
            return amountStr;
        } else {
            return plusSign + amountStr;
        }
    }

    /**
     * Main constructor, used by Room and by build(). It throws NullPointerException for a null
     * timezone before setting any field. The order of assignments matters: currencyPair and
     * account come before code, and amount, type, currencyData and code come before
     * codeFormattedAmount, because those later values read the earlier fields.
     */
    public Transaction(@NonNull String id, String amount, long date, String comment, TransactionType type, TransactionCreateType transactionCreateType, boolean project, Account account, Account transferAccount, Category category, Tag2 tag, Tag2 tag2, Tag2 tag3, Tag2 tag4, Tag2 tag5, CurrencyData currencyData, CurrencyPair transferCurrencyPair, long createdAt, long editedAt, boolean exceededBudget, String memberId, String receiverId, String sourceText, String timezone, TransactionSeparator separator, String strDate, @Nullable Integer childrenCount, @Nullable String imageTitle) {
        if(timezone == null) throw new NullPointerException("timezone in transaction can't be null");
        this.id = id;
        this.amount = amount;
        this.date = date;
        this.comment = comment;
        this.type = type;
        this.project = project;
        this.account = account;
        this.transferAccount = transferAccount;
        this.category = category;
        this.tag = tag;
        this.tag2 = tag2;
        this.tag3 = tag3;
        this.tag4 = tag4;
        this.tag5 = tag5;
        this.currencyData = currencyData;
        this.currencyPair = currencyData != null ? currencyData.getTransactionCurrency() : null;
        this.transactionCreateType = transactionCreateType;
        this.transferCurrencyPair = transferCurrencyPair;
        this.createdAt = createdAt;
        this.editedAt = editedAt;
        this.exceededBudget = exceededBudget;
        this.memberId = memberId;
        this.receiverId = receiverId;
        code = getCode();
        // Transfers between different currencies are formatted in the account currency here. For
        // TRANSFER rows this reads currencyData, so it must be non-null.
        codeFormattedAmount = getFormattedAmount(true, true, FractionType.AMOUNT);
        this.sourceText = sourceText;
        this.timezone = timezone;
        this.separator = separator;
        this.strDate = strDate;
        if(separator != null && separator.expenses != null) {
            expensesFormatted = CurrencyFormatter.INSTANCE.formatDivider("-", separator.expenses.abs(), code);
        } else {
            expensesFormatted = "";
        }
        if(separator != null && separator.incomes != null) {
            incomesFormatted = CurrencyFormatter.INSTANCE.formatDivider("+", separator.incomes.abs(), code);
        } else {
            incomesFormatted = "";
        }
        this.childrenCount = childrenCount != null ? childrenCount : 0;
        this.imageTitle = imageTitle;
    }

    /**
     * Returns a Builder for a divider row that sums one period. The id joins date and period name,
     * so date 0 with MONTH gives "0MONTH". The type is DIVIDER, the timezone comes from
     * TimeZoneHolder so build() passes its null check, and both timestamps are Long.MAX_VALUE.
     * Callers can still change the sums with addSeparatorIncome and addSeparatorExpenses before
     * building.
     */
    public static Builder createDivider(long date, BigDecimal incomes, BigDecimal expenses, Period period, CurrencyData currencyData, TransactionSeparatorState separatorState, int childrenCount) {
        return new Builder(date + period.name()).setDate(date).setStrDate(DateUtils.formatDate(new Date(date))).setTransactionSeparator(
                new TransactionSeparator(separatorState, period, incomes, expenses)).setCurrencyData(currencyData).setEditedAt(Long.MAX_VALUE).setCreatedAt(Long.MAX_VALUE).setTimezone(TimeZoneHolder.INSTANCE.getId()).setType(TransactionType.DIVIDER).setChildrenCount(childrenCount);
    }

    /**
     * Colons in id become underscores, and a null dateTime becomes "Transaction". A category
     * longer than three characters adds its first four characters, otherwise the whole name.
     * Category "Groceries", id "a:b" and dateTime null give "a_b_Transaction_Groc.jpg"; category
     * "Car" ends the name in "_Car.jpg".
     */
    public static String createImageTitle(String category, String id, @Nullable String dateTime) {
        String firsThreeLetters = category.length() > 3 ? category.substring(0, 4) : category;
        if (dateTime == null) dateTime = "Transaction";
        return id.replaceAll(":", "_") + "_" + dateTime + "_" + firsThreeLetters + ".jpg";
    }

    /**
     * Package-private static accessors that read the private fields. Builder(Transaction) copies
     * an instance through them, and build and buildLite set the future flag through setFutureOf.
     */
    static TransactionType typeOf(Transaction transaction) {
        return transaction.type;
    }

    static void setFutureOf(Transaction transaction, boolean future) {
        transaction.future = future;
    }

    static Account accountOf(Transaction transaction) {
        return transaction.account;
    }

    static String amountOf(Transaction transaction) {
        return transaction.amount;
    }

    static Category categoryOf(Transaction transaction) {
        return transaction.category;
    }

    static String commentOf(Transaction transaction) {
        return transaction.comment;
    }

    static long createdAtOf(Transaction transaction) {
        return transaction.createdAt;
    }

    static CurrencyData currencyDataOf(Transaction transaction) {
        return transaction.currencyData;
    }

    static long dateOf(Transaction transaction) {
        return transaction.date;
    }

    /**
     * Uses the quote code of the transaction currency pair first, then the account's currency
     * code. It returns null when neither is known, as with lite rows built without currencyData.
     */
    private String getCode() {
        if (currencyPair != null) {
            return currencyPair.getQuoteCode();
        } else if (account != null) {
            return account.getCurrencyCode();
        }
        return null;
    }

    static long editedAtOf(Transaction transaction) {
        return transaction.editedAt;
    }

    static boolean exceededBudgetOf(Transaction transaction) {
        return transaction.exceededBudget;
    }

    static String idOf(Transaction transaction) {
        return transaction.id;
    }

    static String imageTitleOf(Transaction transaction) {
        return transaction.imageTitle;
    }

    static String memberIdOf(Transaction transaction) {
        return transaction.memberId;
    }

    static boolean projectOf(Transaction transaction) {
        return transaction.project;
    }

    static String receiverIdOf(Transaction transaction) {
        return transaction.receiverId;
    }

    static TransactionSeparator separatorOf(Transaction transaction) {
        return transaction.separator;
    }

    static String sourceTextOf(Transaction transaction) {
        return transaction.sourceText;
    }

    static String strDateOf(Transaction transaction) {
        return transaction.strDate;
    }

    static Tag2 tagOf(Transaction transaction) {
        return transaction.tag;
    }

    static Tag2 tag2Of(Transaction transaction) {
        return transaction.tag2;
    }

    static Tag2 tag3Of(Transaction transaction) {
        return transaction.tag3;
    }

    static Tag2 tag4Of(Transaction transaction) {
        return transaction.tag4;
    }

    static Tag2 tag5Of(Transaction transaction) {
        return transaction.tag5;
    }

    static String timezoneOf(Transaction transaction) {
        return transaction.timezone;
    }

    static TransactionCreateType transactionCreateTypeOf(Transaction transaction) {
        return transaction.transactionCreateType;
    }

    static Account transferAccountOf(Transaction transaction) {
        return transaction.transferAccount;
    }

    static CurrencyPair transferCurrencyPairOf(Transaction transaction) {
        return transaction.transferCurrencyPair;
    }

    /**
     * Compares every field except childrenCount, including the derived strings and the unstored
     * future flag. Two rows that differ only in their child count are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Transaction that = (Transaction) o;
        return date == that.date && project == that.project && createdAt == that.createdAt && editedAt == that.editedAt && future == that.future && exceededBudget == that.exceededBudget && id.equals(that.id) && Objects.equals(amount, that.amount) && Objects.equals(comment, that.comment) && type == that.type && Objects.equals(transactionCreateType, that.transactionCreateType) && Objects.equals(account, that.account) && Objects.equals(transferAccount, that.transferAccount) && Objects.equals(category, that.category) && Objects.equals(tag, that.tag) && Objects.equals(tag2, that.tag2) && Objects.equals(tag3, that.tag3) && Objects.equals(tag4, that.tag4) && Objects.equals(tag5, that.tag5) && Objects.equals(transferCurrencyPair, that.transferCurrencyPair) && Objects.equals(currencyData, that.currencyData) && Objects.equals(currencyPair, that.currencyPair) && Objects.equals(memberId, that.memberId) && Objects.equals(receiverId, that.receiverId) && Objects.equals(sourceText, that.sourceText) && Objects.equals(timezone, that.timezone) && Objects.equals(separator, that.separator) && Objects.equals(strDate, that.strDate) && Objects.equals(incomesFormatted, that.incomesFormatted) && Objects.equals(expensesFormatted, that.expensesFormatted) && Objects.equals(code, that.code) && Objects.equals(codeFormattedAmount, that.codeFormattedAmount) && Objects.equals(imageTitle, that.imageTitle);
    }

    /**
     * A narrower hash than hashCode. It uses id, comment, the amount as a float, the currency
     * code, both timestamps and strDate, the family hashes of category and both accounts, and the
     * five tag hashes. Type, date, project, separator and the flags are left out. getCurrencyCode
     * needs currencyData.
     */
    public int familyHashCode() {
        return Objects.hash(id, comment, getBigDecimalAmount().floatValue(), getCurrencyCode(), createdAt, editedAt, strDate, Category.familyHashCode(category), Account.familyHashCode(account), Account.familyHashCode(transferAccount), Tag2.hashOf(tag), Tag2.hashOf(tag2), Tag2.hashOf(tag3),
                Tag2.hashOf(tag4), Tag2.hashOf(tag5));
    }

    @Nullable
    @Override
    public Account getAccount() {
        return account;
    }

    @Override
    public CharSequence getAccountInfo() {
        // An empty string when there is no account.
        return getAccount() != null ? getAccount().getTitle() : "";
    }

    @Override
    public String getAmount() {
        return amount;
    }

    /**
     * Shows the amount in the account currency next to the original, as "converted = original".
     * The rate is currencyData's price, or its calculated display value when the price is null.
     * Reversed data multiplies the amount by the rate; otherwise DateUtils.divide divides the
     * amount by it. Amount 100 at rate 4, not reversed, becomes 25 in the account currency.
     */
    @Override
    public String getAmountDetailed() {
        FractionType fractionType = FractionType.AMOUNT_CELL;
        String amountFormatted = getFormattedAmount(true, false, fractionType);
        String currencyRateStr = currencyData.getPrice();
        if (currencyRateStr == null) {
            currencyRateStr = currencyData.getCalculatedDisplayValue().toPlainString();
        }
        BigDecimal currencyRate = AmountParser.parse(currencyRateStr);
        BigDecimal amountConverted;
        if (currencyData.isReversed()) {
            amountConverted = currencyRate.multiply(getBigDecimalAmount());
        } else {
            amountConverted = DateUtils.divide(getBigDecimalAmount(), currencyRate);
        }
        return String.format("%s = %s", CurrencyFormatter.INSTANCE.formatDetailed(amountConverted, currencyData.getAccountCurrency().getQuoteCode(), fractionType), amountFormatted);
    }

    /**
     * Converts the amount only when BlankChecker.matches accepts the joined pair codes against
     * currencyCode. It returns null for no price or no match, and uses price 1.00 when base and
     * quote are equal. With price 4 and amount 100, base plus quote gives 1/4 × 100 = 25, and
     * quote plus base gives 4 × 100 = 400.
     */
    @Nullable
    @Override
    public String getAmountIfEqual(String currencyCode) {
        String base = currencyData.getBaseCode();
        String quote = currencyData.getQuoteCode();
        String priceStr = currencyData.getPrice();
        if (priceStr == null) return null;
        if (Objects.equals(base, quote)) priceStr = "1.00";
        BigDecimal price = AmountParser.parse(priceStr);

        if (BlankChecker.matches(base + quote, currencyCode)) {
            return DateUtils.divide(BigDecimal.ONE, price).multiply(getAmountInBase()).toPlainString();
        } else if (BlankChecker.matches(quote + base, currencyCode)) {
            return price.multiply(getAmountInBase()).toPlainString();
        } else {
            return null;
        }
    }

    @Override
    public BigDecimal getAmountInBase() {
        return getBigDecimalAmount();
    }

    /**
     * Picks a rate from the pair and multiplies the signed amount by it. For USD against the
     * account currency, or the account currency against USD, with a non-zero price, the price is
     * inverted unless currencyData is reversed. Any other pair uses one divided by the transaction
     * currency's price, through DateUtils.divideWithScale. A USD/account pair at price 4, not
     * reversed, gives rate 0.25, so an expense of 100 returns -25.
     */
    @Override
    public BigDecimal getAmountInUsd(String accountCurrencyCode) {
        String base = currencyData.getBaseCode();
        String quote = currencyData.getQuoteCode();
        String priceStr;
        // A pair with the same base and quote uses price 1.00 instead of the stored one.
        if (Objects.equals(base, quote)) {
            priceStr = "1.00";
        } else {
            priceStr = currencyData.getPrice();
        }
        BigDecimal price = AmountParser.parse(priceStr);

        if (!price.equals(BigDecimal.ZERO) && BlankChecker.matches(base, "USD") && BlankChecker.matches(quote, accountCurrencyCode)) {
            if (!currencyData.isReversed()) price = DateUtils.divide(BigDecimal.ONE, price);
            priceStr = price.toPlainString();
        } else if (!price.equals(BigDecimal.ZERO) && BlankChecker.matches(base, accountCurrencyCode) && BlankChecker.matches(quote, "USD")) {
            if (!currencyData.isReversed()) price = DateUtils.divide(BigDecimal.ONE, price);
            priceStr = price.toPlainString();
        } else {
            priceStr = DateUtils.divideWithScale(BigDecimal.ONE, currencyData.getTransactionCurrency().getPrice()).toPlainString();
        }
        return AmountParser.parse(priceStr).multiply(getBigDecimalAmount());
    }

    /**
     * Returns the highlight only for over-budget rows in the dark theme. In the light theme, or
     * without a context, the result is null.
     */
    @Nullable
    @Override
    public Drawable getBackground(@Nullable Context context, boolean isDarkTheme) {
        if (!isDarkTheme) return null;
        if (context == null) return null;
        if (exceededBudget) {
            return ContextCompat.getDrawable(context, DrawableIds.exceededBudgetBackground);
        } else {
            return null;
        }
    }

    /**
     * The sign comes from the type, not from the stored text. EXPENSES are always negative,
     * INCOMES always positive, and other types such as transfers and dividers keep the parsed
     * sign. "50" as EXPENSES gives -50, "-50" as INCOMES gives 50, and a zero amount returns
     * BigDecimal.ZERO.
     */
    public BigDecimal getBigDecimalAmount() {
        BigDecimal parsedAmount = AmountParser.parse(amount);
        if (parsedAmount.equals(BigDecimal.ZERO)) {
            return BigDecimal.ZERO;
        }
        if (type == TransactionType.EXPENSES) {
            return parsedAmount.abs().negate();
        } else if (type == TransactionType.INCOMES) {
            return parsedAmount.abs();
        }
        return parsedAmount;
    }

    @Nullable
    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public int getChildrenCount() {
        return childrenCount;
    }

    /**
     * A plain transaction always reports Nothing here. isSelected and isInSelectionMode below
     * likewise always return false.
     */
    @NonNull
    @Override
    public ChildrenSelection getChildrenSelection() {
        return ChildrenSelection.Nothing;
    }

    @Override
    public String getCodeFormattedAmount() {
        return codeFormattedAmount;
    }

    @Nullable
    @Override
    public String getComment() {
        return comment;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Reads only currencyData, unlike getCode and getSteadyCurrencyCode, which can fall back to
     * the account. It needs currencyData to be non-null.
     */
    @Override
    public String getCurrencyCode() {
        return currencyData.getTransactionCurrency().getQuoteCode();
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    /**
     * Describes the rate as "X/Y = price", with the price formatted in Y at currency precision.
     * When not reversed, X is the account currency and Y the transaction currency; reversed data
     * swaps them. Account EUR, transaction USD and price 1.1, not reversed, give "EUR/USD = " and
     * then 1.1 formatted as USD. A null price falls back to the calculated display value.
     */
    @Override
    public String getCurrencyDetailed() {
        String amountCurrencyCode = currencyData.getTransactionCurrency().getQuoteCode();
        String accountCurrencyCode = currencyData.getAccountCurrency().getQuoteCode();
        String currencyPriceStr = currencyData.getPrice();
        if (currencyPriceStr == null) {
            currencyPriceStr = currencyData.getCalculatedDisplayValue().toPlainString();
        }
        String currency1 = currencyData.isReversed() ? amountCurrencyCode : accountCurrencyCode;
        String currency2 = currencyData.isReversed() ? accountCurrencyCode : amountCurrencyCode;
        String result = String.format("%s/%s = %s", currency1, currency2, (CurrencyFormatter.INSTANCE.formatAmount(AmountParser.parse(currencyPriceStr), currency2, FractionType.CURRENCY,
                false)));
        return result;
    }

    /**
     * With no stored pair it builds a same-currency pair at 1.00 from the account's code, so
     * account must be non-null in that case.
     */
    public CurrencyPair getCurrencyPair() {
        return currencyPair != null ? currencyPair : new CurrencyPair(account.getCurrencyCode(), account.getCurrencyCode(), "1.00");
    }

    /**
     * Returns the raw price only when the transaction currency matches "USD" and the account
     * currency matches currencyCode. Otherwise it returns null.
     */
    @Nullable
    @Override
    public String getCurrencyPrice(String currencyCode) {
        String base = "USD";
        String quote = currencyData.getTransactionCurrency().getQuoteCode();

        if (!BlankChecker.matches(base, quote)) return null;

        if (!BlankChecker.matches(currencyData.getAccountCurrency().getQuoteCode(), currencyCode))
            return null;

        return currencyData.getPrice();
    }


    /**
     * getDeprecatedDate returns the same value without the deprecation warning.
     */
    @Override
    @Deprecated
    public long getDate() {
        return date;
    }

    public long getDeprecatedDate() {
        return date;
    }

    /**
     * Null for rows that are not transfers.
     */
    public Drawable getDrawableTransfer(Context context) {
        return isTransfer() ? ContextCompat.getDrawable(context, DrawableIds.transferIcon) : null;
    }

    @Override
    public long getEditedAt() {
        return editedAt;
    }

    /**
     * A true flag returns "*** " and the masked amount for the currency code, which needs
     * currencyData. A false flag returns the string built at construction, which may be empty.
     */
    @Nullable
    @Override
    public String getExpensesFormatted(boolean isDarkTheme) {
        return isDarkTheme ? "*** " + CurrencyFormatter.INSTANCE.maskedAmount(getCurrencyCode()) : expensesFormatted;
    }

    /**
     * Divider rows are labelled by their separator period: quarters and weeks through
     * DateFormatter, months with the first letter capitalised, years in the year format. Any other
     * period, or a row with no separator period, uses the default date format.
     */
    @Override
    public String getFormattedDate(@NonNull Context context) {

        if (separator != null && separator.period != null) {
            switch (separator.period) {
                case QUARTER:
                    return DateFormatter.INSTANCE.formatQuarter(date);
                case WEEK:
                    return DateFormatter.INSTANCE.formatWeek(date, context);
                case MONTH:
                    String result = DateFormatter.DatePart.MONTH.dateFormat.format(date);
                    // Only the first character is upper-cased; the rest keeps the formatter's
                    // case.
                    return result.substring(0, 1).toUpperCase() + result.substring(1);
                case YEAR:
                    return DateFormatter.DatePart.YEAR.dateFormat.format(date);
            }
        }
        return DateFormatter.INSTANCE.formatDefault(date);
    }

    /**
     * Project and future rows always get the inactive colour, even when the category has its own
     * colour. Other rows use the category icon colour, or AppColor.BLUE when the category, its
     * icon or its colour is missing.
     */
    @Override
    public int getIconColor(@NonNull Context context) {
        if (project || future) return ContextCompat.getColor(context, ColorIds.inactiveIcon);
        if (category == null || category.getIcon() == null || category.getIcon().color == null)
            return Color.parseColor(AppColor.BLUE.getHexColor());
        return category.getIcon().color();
    }

    /**
     * Falls back to the basket icon when the category, its icon or its image is missing.
     */
    @Override
    public int getIconDrawable(@NonNull Context context) {
        if (category == null || category.getIcon() == null || category.getIcon().image == null)
            return IconImage.IC_KEYBORD_BASKET.getResId(context);

        return category.getIcon().image.getResId(context);
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    @Nullable
    @Override
    public String getImageTitle() {
        return imageTitle;
    }

    /**
     * Same masking rule as getExpensesFormatted, applied to the incomes sum.
     */
    @Nullable
    @Override
    public String getIncomesFormatted(boolean isDarkTheme) {
        return isDarkTheme ? "*** " + CurrencyFormatter.INSTANCE.maskedAmount(getCurrencyCode()) : incomesFormatted;
    }

    @Nullable
    @Override
    public String getMemberId() {
        return memberId;
    }

    /**
     * Reads currencyData's own quote code, whereas getCurrencyCode reads the quote code of the
     * transaction currency.
     */
    @Override
    public String getMonetaryCurrency() {
        return currencyData.getQuoteCode();
    }

    @Override
    public String getMonetaryValue() {
        return amount;
    }

    /**
     * Always -1 for this type.
     */
    public long getOrderIndex() {
        return -1;
    }

    public String getReceiverId() {
        return receiverId;
    }

    @Nullable
    @Override
    public TransactionSeparator getSeparator() {
        return separator;
    }

    @Nullable
    @Override
    public String getSourceText() {
        return sourceText;
    }

    /**
     * Makes the same choice as getCode, but reads the account directly when no pair is set. Such
     * rows need an account.
     */
    public String getSteadyCurrencyCode() {
        return currencyPair != null ? currencyPair.getQuoteCode() : account.getCurrencyCode();
    }

    public String getStrDate() {
        return strDate;
    }

    @Nullable
    public Tag2 getTag2() {
        return tag2;
    }

    @Nullable
    public Tag2 getTag3() {
        return tag3;
    }

    @Nullable
    public Tag2 getTag4() {
        return tag4;
    }

    @Nullable
    public Tag2 getTag5() {
        return tag5;
    }

    /**
     * Builds a new list on every call and skips null slots, so positions close up. With tag and
     * tag3 set, the list is [tag, tag3].
     */
    @NotNull
    @Override
    public List<Tag2> getTags() {
        List<Tag2> tags = new ArrayList<>();
        if (tag != null) tags.add(tag);
        if (tag2 != null) tags.add(tag2);
        if (tag3 != null) tags.add(tag3);
        if (tag4 != null) tags.add(tag4);
        if (tag5 != null) tags.add(tag5);
        return tags;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public Transaction getTransaction() {
        return this;
    }

    @Nullable
    public TransactionCreateType getTransactionCreateType() {
        return transactionCreateType;
    }

    /**
     * A transfer account whose id is null is reported as absent. isTransfer still counts it,
     * because it checks the field itself.
     */
    @Nullable
    @Override
    public Account getTransferAccount() {
        if (transferAccount != null && transferAccount.getId() == null) {
            return null;
        }
        return transferAccount;
    }

    @Override
    public CharSequence getTransferAccountInfo() {
        return getTransferAccount() != null ? getTransferAccount().getTitle() : "";
    }

    /**
     * Empty for rows that are not transfers. Otherwise the arrow points along the reading
     * direction of the current layout: left for right-to-left, right otherwise.
     */
    @Override
    public CharSequence getTransferArrow(Context context) {
        if (!isTransfer()) return "";
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? "←" : "→";
    }

    public CurrencyPair getTransferCurrencyPair() {
        return transferCurrencyPair;
    }

    @Override
    public TransactionType getType() {
        return type;
    }

    /**
     * Parses strDate through DateUtils, so strDate must be set.
     */
    public long getUnixTimeStrDate() {
        return DateUtils.getUnixTime(strDate);
    }

    /**
     * Reserves width for two, none or one action button, depending on isCanCopy and isCanEdit.
     */
    @Override
    public int getWidthActionButtons(Context context) {
        if(isCanCopy() && isCanEdit()) {
            return context.getResources().getDimensionPixelOffset(DimenIds.twoActionButtonsWidth);
        } else if (!isCanEdit() && !isCanCopy()) {
            return context.getResources().getDimensionPixelOffset(DimenIds.noActionButtonsWidth);
        } else {
            return context.getResources().getDimensionPixelOffset(DimenIds.oneActionButtonWidth);
        }
    }

    /**
     * Returns true as soon as the name of any one of the five tags is in selectedTags, checking
     * from tag to tag5. Null tags are skipped, and an empty selectedTags gives false.
     */
    public boolean hasAllTags(List<String> selectedTags) {
        boolean result;
        if (tag != null && selectedTags.contains(tag.getName())) {
            result = true;
        } else if (tag2 != null && selectedTags.contains(tag2.getName())) {
            result = true;
        } else if (tag3 != null && selectedTags.contains(tag3.getName())) {
            result = true;
        } else if (tag4 != null && selectedTags.contains(tag4.getName())) {
            result = true;
        } else if (tag5 != null && selectedTags.contains(tag5.getName())) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Hashes the same fields that equals compares, so rows that differ only in childrenCount hash
     * the same.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, amount, date, comment, type, project, transactionCreateType, account, transferAccount, category, tag, tag2, tag3, tag4, tag5, transferCurrencyPair, currencyData, currencyPair, createdAt, editedAt, future, exceededBudget, memberId,
                receiverId, sourceText, timezone, separator, strDate, incomesFormatted, expensesFormatted, code, codeFormattedAmount, imageTitle);
    }

    /**
     * When neither account nor transfer account has a member id, only projects are refused. When
     * either one has a member id, transfers are refused too, and other rows are refused only if
     * they are projects. A transfer to an account with a member id returns false even when it is
     * not a project.
     */
    @Override
    public boolean isCanCopy() {
        if ((account == null || BlankChecker.isBlank(account.getMemberId())) && (transferAccount == null || BlankChecker.isBlank(transferAccount.getMemberId()))) {
            return !project;
        } else {
            if(isTransfer()) {
                return false;
            } else {
                return !project;
            }
        }
    }

    /**
     * Follows exactly the same rules as isCanCopy.
     */
    @Override
    public boolean isCanEdit() {
        return isCanCopy();
    }

    /**
     * True when the row has any extra detail: a non-empty comment, at least one tag, different
     * account and transaction currencies, an origin that isCreatedUsingSms reports, an attached
     * image, or an exceeded budget.
     */
    @Override
    public boolean isCanShowBubble() {
        return (comment != null && !comment.isEmpty()) ||
                !getTags().isEmpty() ||
                (currencyData != null && !Objects.equals(currencyData.getAccountCurrency(), currencyData.getTransactionCurrency())) ||
                isCreatedUsingSms() ||
                (imageTitle != null && !imageTitle.isEmpty()) ||
                exceededBudget;
    }

    /**
     * A project missing memberId or receiverId can always be submitted. Otherwise the answer is
     * isUserTransactionCreatedByMember, which is false for anything that is not a project.
     */
    @Override
    public boolean isCanSubmit() {
        if (project && (BlankChecker.isBlank(memberId) || BlankChecker.isBlank(receiverId))) {
            return true;
        } else return isUserTransactionCreatedByMember();
    }

    @Override
    public boolean isCategorylessProject() {
        return project && category == null;
    }

    @Override
    public boolean isCreatedUsingPeriodic() {
        return transactionCreateType != null ? transactionCreateType.periodic : false;
    }

    /**
     * Either of the two creation flags makes this true; with no creation type it is false.
     */
    @Override
    public boolean isCreatedUsingSms() {
        return transactionCreateType != null ? (transactionCreateType.sms || transactionCreateType.googlePay) : false;
    }

    @Override
    public boolean isCreatedUsingVoice() {
        return transactionCreateType != null ? transactionCreateType.voice : false;
    }

    /**
     * Rows that are not projects always count as filled. A project needs a non-empty account and
     * either a category or a transfer account that getTransferAccount does not hide.
     */
    @Override
    public boolean isDataFilled() {
        return !isProject() || (getAccount() != null && !getAccount().isEmpty() && (getCategory() != null || getTransferAccount() != null));
    }

    @Override
    public boolean isDiffCurrency() {
        return currencyData.isDiffCurrency();
    }

    /**
     * Looks only at the first tag slot and ignores tag2 to tag5.
     */
    @Override
    public boolean isEmptyTag() {
        return tag == null || tag.isEmpty();
    }

    @Override
    public boolean isExceededBudget() {
        return exceededBudget;
    }

    @Override
    public boolean isFuture() {
        return future;
    }

    @Override
    public boolean isInSelectionMode() {
        return false;
    }

    @Override
    public boolean isProject() {
        return project;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    /**
     * A position past the end of the packed tag list counts as empty.
     */
    @Override
    public boolean isTagEmpty(int position) {
        if (getTags().size() > position) {
            return getTags().get(position).isEmpty();
        }
        return true;
    }

    @Override
    public boolean isTransfer() {
        return transferAccount != null;
    }

    /**
     * True for projects whose receiverId does not match memberId according to
     * BlankChecker.matches.
     */
    public boolean isUserTransactionCreatedByMember() {
        return isProject() && !BlankChecker.matches(receiverId, memberId);
    }

    @Override
    public boolean isWithTag() {
        return tag != null && !tag.isEmpty();
    }

    /**
     * Copies the identifying fields, currencyData and memberId, plus the category's content and
     * parent ids and the account id. Each of those ids is null when its category or account is
     * missing. Tags, comment and flags are not carried over.
     */
    public LiteTransaction liteTransaction() {
        return new LiteTransaction(
                id,
                amount,
                date,
                strDate,
                type,
                category != null ? category.getContentId() : null,
                category != null ? category.getParentId() : null,
                currencyData,
                memberId,
                account != null ? account.getId() : null
        );
    }

    /**
     * Lists every field except childrenCount and imageTitle.
     */
    @NonNull
    @Override
    public String toString() {
        return "Transaction{" +
                "id='" + id + '\'' +
                ", amount='" + amount + '\'' +
                ", date=" + date +
                ", comment='" + comment + '\'' +
                ", type=" + type +
                ", project=" + project +
                ", transactionCreateType=" + transactionCreateType +
                ", account=" + account +
                ", transferAccount=" + transferAccount +
                ", category=" + category +
                ", tag=" + tag +
                ", tag2=" + tag2 +
                ", tag3=" + tag3 +
                ", tag4=" + tag4 +
                ", tag5=" + tag5 +
                ", transferCurrencyPair=" + transferCurrencyPair +
                ", currencyData=" + currencyData +
                ", currencyPair=" + currencyPair +
                ", createdAt=" + createdAt +
                ", editedAt=" + editedAt +
                ", future=" + future +
                ", exceededBudget=" + exceededBudget +
                ", memberId='" + memberId + '\'' +
                ", receiverId='" + receiverId + '\'' +
                ", sourceText='" + sourceText + '\'' +
                ", timezone='" + timezone + '\'' +
                ", separator=" + separator +
                ", strDate='" + strDate + '\'' +
                ", incomesFormatted='" + incomesFormatted + '\'' +
                ", expensesFormatted='" + expensesFormatted + '\'' +
                ", code='" + code + '\'' +
                ", codeFormattedAmount='" + codeFormattedAmount + '\'' +
                '}';
    }

    /**
     * Mutable collector for Transaction fields. Some setters change other fields, so call order
     * matters: setCategory and setTransferAccount overwrite type, setDate rewrites strDate, and
     * setTransactionSeparator resets both timestamps. A later explicit setter wins over a value
     * set earlier as a side effect.
     */
    public static class Builder {
        private String id;
        private String amount;
        private long date;
        private String strDate;
        private String comment;
        private TransactionType type;
        private boolean project;
        private TransactionCreateType transactionCreateType;
        private Account account;
        private Account transferAccount;
        private Category category;
        private Tag2 tag;
        private Tag2 tag2;
        private Tag2 tag3;
        private Tag2 tag4;
        private Tag2 tag5;
        private CurrencyPair transferCurrencyPair;
        private CurrencyData currencyData;
        private boolean future;
        private long createdAt;
        private long editedAt;
        private boolean exceededBudget;
        private String sourceText;
        public String memberId;
        public String receiverId;
        private String timezone;
        private TransactionSeparator separator;
        /**
         * Starts at 0 unless copied or set, and incChildrenCount raises it by one.
         */
        private int childrenCount;
        private String imageTitle;

        /**
         * Each new id is a random UUID string.
         */
        public Builder() {
            id = UUID.randomUUID().toString();
        }

        public Builder(String id) {
            this.id = id;
        }

        /**
         * Works out strDate through DateUtils.toStrDate, while the four-argument constructor and
         * setDate use DateUtils.formatDate.
         */
        public Builder(Account account, String amount, long date) {
            this.id = UUID.randomUUID().toString();
            this.account = account;
            this.amount = amount;
            this.date = date;
            this.strDate = DateUtils.toStrDate(date);
        }

        public Builder(String id, Account account, String amount, long date) {
            this.id = id;
            this.account = account;
            this.amount = amount;
            this.date = date;
            this.strDate = DateUtils.formatDate(new Date(date));
        }

        /**
         * Copies every stored field of an existing transaction. future is not copied, so the
         * rebuilt copy has future false unless setFuture is called.
         */
        public Builder(@NotNull Transaction tr) {
            this.id = Transaction.idOf(tr);
            this.account = Transaction.accountOf(tr);
            this.amount = Transaction.amountOf(tr);
            this.date = Transaction.dateOf(tr);
            this.category = Transaction.categoryOf(tr);
            this.transferAccount = Transaction.transferAccountOf(tr);
            this.comment = Transaction.commentOf(tr);
            this.type = Transaction.typeOf(tr);
            this.tag = Transaction.tagOf(tr);
            this.tag2 = Transaction.tag2Of(tr);
            this.tag3 = Transaction.tag3Of(tr);
            this.tag4 = Transaction.tag4Of(tr);
            this.tag5 = Transaction.tag5Of(tr);
            this.currencyData = Transaction.currencyDataOf(tr);
            this.project = Transaction.projectOf(tr);
            this.transactionCreateType = Transaction.transactionCreateTypeOf(tr);
            this.transferCurrencyPair = Transaction.transferCurrencyPairOf(tr);
            this.createdAt = Transaction.createdAtOf(tr);
            this.editedAt = Transaction.editedAtOf(tr);
            this.exceededBudget = Transaction.exceededBudgetOf(tr);
            this.memberId = Transaction.memberIdOf(tr);
            this.receiverId = Transaction.receiverIdOf(tr);
            this.sourceText = Transaction.sourceTextOf(tr);
            this.timezone = Transaction.timezoneOf(tr);
            this.separator = Transaction.separatorOf(tr);
            this.strDate = Transaction.strDateOf(tr);
            this.childrenCount = tr.childrenCount;
            this.imageTitle = Transaction.imageTitleOf(tr);
        }

        /**
         * Replaces the separator with one whose expenses include the added amount, keeping state,
         * period and incomes. Without a separator the call does nothing, and the existing expenses
         * must be non-null. Expenses of -100 plus -30 give -130, and the built row then shows the
         * absolute value 130.
         */
        public Builder addSeparatorExpenses(BigDecimal expenses) {
            if (separator != null) {
                this.separator = new TransactionSeparator(separator.separatorState, separator.period, separator.incomes, separator.expenses.add(expenses));
            }
            return this;
        }

        /**
         * Mirrors addSeparatorExpenses for incomes; the existing incomes must be non-null.
         */
        public Builder addSeparatorIncome(BigDecimal incomes) {
            if (separator != null) {
                this.separator = new TransactionSeparator(separator.separatorState, separator.period, separator.incomes.add(incomes), separator.expenses);
            }
            return this;
        }

        /**
         * Goes through the full constructor, so timezone must be set or NullPointerException is
         * thrown. No constructor takes future, so it is applied afterwards.
         */
        public Transaction build() {
            Transaction tr = new Transaction(
                    id,
                    amount,
                    date,
                    comment,
                    type,
                    transactionCreateType,
                    project,
                    account,
                    transferAccount,
                    category,
                    tag,
                    tag2,
                    tag3,
                    tag4,
                    tag5,
                    currencyData,
                    transferCurrencyPair,
                    createdAt,
                    editedAt,
                    exceededBudget,
                    memberId,
                    receiverId,
                    sourceText,
                    timezone,
                    separator,
                    strDate,
                    childrenCount,
                    imageTitle);
            Transaction.setFutureOf(tr, future);
            return tr;
        }

        /**
         * Passes only the fields the lite constructor accepts. Account, category, tags, comment
         * and similar values set on the builder are dropped, and no timezone check is made.
         */
        public Transaction buildLite() {
            Transaction tr = new Transaction(
                    id,
                    amount,
                    date,
                    type,
                    project,
                    currencyData,
                    timezone,
                    separator,
                    strDate,
                    createdAt,
                    editedAt,
                    childrenCount);
            Transaction.setFutureOf(tr, future);
            return tr;
        }

        public String getId() {
            return id;
        }

        public String getStrDate() {
            return strDate;
        }

        public Builder incChildrenCount() {
            childrenCount++;
            return this;
        }

        public Builder setAccount(Account account) {
            this.account = account;
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        /**
         * An EXPENSE category sets type to EXPENSES and an INCOME category sets INCOMES. Other
         * category types and null leave type as it is. Called after setTransferAccount, this
         * replaces TRANSFER.
         */
        public Builder setCategory(Category category) {
            this.category = category;
            if (category == null) return this;
            if (category.getType() == CategoryType.EXPENSE) {
                this.type = TransactionType.EXPENSES;
            } else if (category.getType() == CategoryType.INCOME) {
                this.type = TransactionType.INCOMES;
            }
            return this;
        }

        public Builder setChildrenCount(int childrenCount) {
            this.childrenCount = childrenCount;
            return this;
        }

        public Builder setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        /**
         * Throws NullPointerException at once for a null argument.
         */
        public Builder setCurrencyData(@NonNull CurrencyData currencyData) {
            Objects.requireNonNull(currencyData);
            this.currencyData = currencyData;
            return this;
        }

        /**
         * Also rewrites strDate from date, so call setStrDate afterwards to override it.
         */
        public Builder setDate(long date) {
            this.date = date;
            setStrDate(DateUtils.formatDate(new Date(date)));
            return this;
        }

        public Builder setEditedAt(long editedAt) {
            this.editedAt = editedAt;
            return this;
        }

        public Builder setExceededBudget(boolean exceededBudget) {
            this.exceededBudget = exceededBudget;
            return this;
        }

        /**
         * Package-private, and it can only set the flag; the builder has no way to clear it.
         */
        Builder setFuture() {
            this.future = true;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setImageTitle(String imageTitle) {
            this.imageTitle = imageTitle;
            return this;
        }

        public Builder setMemberId(String memberId) {
            this.memberId = memberId;
            return this;
        }

        public Builder setProject(boolean project) {
            this.project = project;
            return this;
        }

        public Builder setReceiverId(String receiverId) {
            this.receiverId = receiverId;
            return this;
        }

        public Builder setSourceText(String sourceText) {
            this.sourceText = sourceText;
            return this;
        }

        public Builder setStrDate(String strDate) {
            this.strDate = strDate;
            return this;
        }

        public Builder setTag(Tag2 tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTag2(Tag2 tag2) {
            this.tag2 = tag2;
            return this;
        }

        public Builder setTag3(Tag2 tag3) {
            this.tag3 = tag3;
            return this;
        }

        public Builder setTag4(Tag2 tag4) {
            this.tag4 = tag4;
            return this;
        }

        public Builder setTag5(Tag2 tag5) {
            this.tag5 = tag5;
            return this;
        }

        public Builder setTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public Builder setTransactionCreateType(TransactionCreateType transactionCreateType) {
            this.transactionCreateType = transactionCreateType;
            return this;
        }

        /**
         * A non-null separator forces createdAt and editedAt to Long.MAX_VALUE; setCreatedAt or
         * setEditedAt called afterwards override that. A null separator leaves both timestamps as
         * they are.
         */
        public Builder setTransactionSeparator(TransactionSeparator separator) {
            this.separator = separator;
            if (separator != null) {
                this.editedAt = Long.MAX_VALUE;
                this.createdAt = Long.MAX_VALUE;
            }
            return this;
        }

        /**
         * A non-null account forces type TRANSFER. Null clears the account but leaves type
         * unchanged.
         */
        public Builder setTransferAccount(Account transferAccount) {
            this.transferAccount = transferAccount;
            if (transferAccount != null) {
                this.type = TransactionType.TRANSFER;
            }
            return this;
        }

        public Builder setTransferCurrencyPair(CurrencyPair transferCurrencyPair) {
            this.transferCurrencyPair = transferCurrencyPair;
            return this;
        }

        /**
         * Overrides any type that setCategory or setTransferAccount set earlier.
         */
        public Builder setType(TransactionType type) {
            this.type = type;
            return this;
        }
    }
}
