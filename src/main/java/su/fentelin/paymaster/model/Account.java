/*
 * Account is one row of the Account table and also travels between Android components as a
 * Parcelable. Room loads rows through the fifteen-argument constructor, the only one not marked
 * @Ignore. That constructor also builds the two display strings, formattedBalance and
 * overdraftBalance, which are never stored. The with… factories and Builder make changed copies by
 * passing every field back through that constructor, so the display strings are rebuilt. The
 * setters, clearBalance and fromContentValues change fields directly and leave those strings as
 * they were. Placeholder rows are accounts whose type is not ENTITY, made by empty().
 */
package su.fentelin.paymaster.model;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.UUID;

import su.fentelin.paymaster.R;
import common.Identifiable;
import su.fentelin.paymaster.model.account.AccountItem;
import su.fentelin.paymaster.model.account.MonetaryObject;
import su.fentelin.paymaster.model.account.SeparatorListItemType;
import CurrencyTypes.FractionType;
import app.category.AmountParser;
import app.budget.icon.AppColor;
import app.budget.icon.Icon2;
import app.budget.icon.IconImage;
import app.dao.TypeConverters2;
import app.model.Money;
import kotlinx.datetime.Instant;
import currency.CurrencyFormatter;
import app.res.SettingsStore;

@Entity(tableName = Account.TABLE_NAME)
public class Account implements Comparable<Account>,
        MonetaryObject, TransactionPurpose, EntityModel,
        AccountItem, Parcelable, Identifiable {

    public static final String TABLE_NAME = "Account";
    /**
     * Whether balances follow the new balance method; App keeps it in step with the setting.
     */
    public static boolean isNewBalanceMethod;

    /**
     * These keys serve both as Room column names and as the keys fromContentValues reads, so
     * renaming one changes the schema and the ContentValues contract together.
     */
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_BALANCE = "balance";
    private static final String COLUMN_CURRENCY_CODE = "currencyCode";
    private static final String COLUMN_EMPTY = "empty";
    private static final String COLUMN_ORDER_INDEX = "orderIndex";
    private static final String COLUMN_MEMBER_ID = "member_id";
    private static final String COLUMN_OVERDRAFT = "overdraft";
    private static final String COLUMN_ACCOUNT_TYPE = "account_type";
    /**
     * Within this class the image and colour keys are read only in fromContentValues, where they
     * rebuild the embedded icon.
     */
    private static final String COLUMN_ICON_IMAGE = "image";
    private static final String COLUMN_ICON_COLOR = "color";
    private static final String COLUMN_SHOW_BALANCE_IN_DEFAULT_CURRENCY = "show_balance_in_default_currency";
    private static final String COLUMN_IMAGE_TITLE = "image_title";
    private static final String COLUMN_INITIAL_BALANCE = "initial_balance";
    private static final String COLUMN_INITIAL_BALANCE_DATE = "initial_balance_date";
    private static final String COLUMN_CURRENT_BALANCE = "current_balance";
    private static final String COLUMN_COMMENT = "comment";

    /**
     * Every convenience constructor and empty() fill this with a random UUID string; the Parcel
     * and ContentValues paths take it as given.
     */
    @NonNull
    @ColumnInfo(name = COLUMN_ID)
    @PrimaryKey
    private String id;

    /**
     * Because the icon is embedded, its fields are stored as columns of this same table.
     */
    @Embedded
    private Icon2 icon;

    @ColumnInfo(name = COLUMN_TITLE)
    private String title;

    /**
     * The amount is kept as text and parsed with AmountParser.toBigDecimal wherever arithmetic or
     * a sign is needed; clearBalance can set it to null.
     */
    @ColumnInfo(name = COLUMN_BALANCE)
    private String balance;

    @ColumnInfo(name = COLUMN_CURRENCY_CODE)
    private String currencyCode;

    @ColumnInfo(name = COLUMN_ORDER_INDEX)
    private int orderIndex;

    @ColumnInfo(name = COLUMN_MEMBER_ID)
    private String memberId;

    /**
     * The overdraft limit as text; null in the shorter constructors. It is compared with zero in
     * isShowOverdraft and added to a negative balance in createOverdraftBalance.
     */
    @ColumnInfo(name = COLUMN_OVERDRAFT)
    private String overdraft;

    /**
     * ENTITY marks a real account; any other value marks a placeholder (see isEmpty).
     */
    @ColumnInfo(name = COLUMN_ACCOUNT_TYPE)
    private SeparatorListItemType accountType;

    /**
     * Stored, but isEmpty does not read it. Only setEmpty, the Parcel constructor and
     * Builder.build set it, so the with… copies reset it to false.
     */
    @ColumnInfo(name = COLUMN_EMPTY)
    private boolean empty;

    /**
     * Not stored; built in the full constructor, or read from a Parcel.
     */
    @Ignore
    private String formattedBalance;

    /**
     * Not stored; the overdraft still available as formatted text, built by
     * createOverdraftBalance.
     */
    @Ignore
    private String overdraftBalance;

    @ColumnInfo(name = COLUMN_SHOW_BALANCE_IN_DEFAULT_CURRENCY)
    private boolean showBalanceInDefaultCurrency;

    @ColumnInfo(name = COLUMN_IMAGE_TITLE)
    private String imageTitle;

    @ColumnInfo(name = COLUMN_INITIAL_BALANCE)
    private Money initialBalance;

    @ColumnInfo(name = COLUMN_INITIAL_BALANCE_DATE)
    private Instant initialBalanceDate;

    @ColumnInfo(name = COLUMN_CURRENT_BALANCE)
    private Money currentBalance;

    @ColumnInfo(name = COLUMN_COMMENT)
    private String comment;

    /**
     * Creates a real (ENTITY) account with a fresh id, an empty-string memberId, no overdraft and
     * the default-currency flag off.
     */
    @Ignore
    public Account(Icon2 accountIcon, String title, String balance, String currencyCode, int orderIndex) {
        this(UUID.randomUUID().toString(), accountIcon, title, balance, currencyCode, orderIndex, "", null, SeparatorListItemType.ENTITY, false);
    }

    @Ignore
    public Account(@NonNull String id, Icon2 accountIcon, String title, String balance, String currencyCode, int orderIndex, @Nullable String memberId, @Nullable String overdraft, SeparatorListItemType accountType, boolean showBalanceInDefaultCurrency) {
        this(id, accountIcon, title, balance, currencyCode, orderIndex, memberId, overdraft, accountType, showBalanceInDefaultCurrency, null, null, null, null, null);
    }

    /**
     * All other constructors except the Parcel one end here, and Room uses it for every loaded
     * row. Field assignments must come before the formatting at the end, which reads them.
     */
    public Account(@NonNull String id, Icon2 accountIcon, String title, String balance, String currencyCode, int orderIndex, @Nullable String memberId, @Nullable String overdraft, SeparatorListItemType accountType, boolean showBalanceInDefaultCurrency,
                   @Nullable String imageTitle, @Nullable Money initialBalance, @Nullable Instant initialBalanceDate, @Nullable Money currentBalance, @Nullable String comment) {
        this.id = id;
        this.imageTitle = imageTitle;
        this.initialBalance = initialBalance;
        this.initialBalanceDate = initialBalanceDate;
        this.currentBalance = currentBalance;
        this.comment = comment;
        this.icon = accountIcon;
        this.title = title;
        this.balance = balance;
        this.currencyCode = currencyCode;
        this.orderIndex = orderIndex;
        this.memberId = memberId;
        this.overdraft = overdraft;
        this.accountType = accountType;
        this.showBalanceInDefaultCurrency = showBalanceInDefaultCurrency;

        // A missing balance with a known currency shows as "- " followed by that currency's sign,
        // not as an amount.
        if (balance == null && currencyCode != null) {
            formattedBalance = "- " + CurrencyFormatter.getSign(currencyCode);
        } else {
            // Without a currency code the text is empty, even if a balance is set.
            formattedBalance = currencyCode == null ? "" : CurrencyFormatter.format(AmountParser.toBigDecimal(balance), currencyCode);
        }
        // Runs last because it reads balance, overdraft and currencyCode, all assigned above.
        overdraftBalance = createOverdraftBalance();
    }

    @Ignore
    public Account(Icon2 accountIcon, String title, String balance, String currencyCode) {
        this(UUID.randomUUID().toString(), accountIcon, title, balance, currencyCode, 0, "", null, SeparatorListItemType.ENTITY, false);
    }

    /**
     * Used only by fromContentValues; every field stays at its Java default, including the two
     * display strings, which stay null.
     */
    @Ignore
    private Account() {
    }

    /**
     * A placeholder uses a blue bank-card icon and an empty title and balance. Its currency is
     * null, so formattedBalance comes out as "".
     */
    @Ignore
    private Account(String id, int orderIndex, SeparatorListItemType accountType) {
        this(id, new Icon2(IconImage.IC_BANK_CARD_1, AppColor.BLUE), "", "", null, orderIndex, "", null, accountType, false);
    }

    /**
     * ENTITY is refused because isEmpty treats only non-ENTITY types as placeholders. The
     * placeholder gets a fresh id and orderIndex 0.
     */
    public static Account empty(SeparatorListItemType accountType) {
        if (accountType == SeparatorListItemType.ENTITY) {
            throw new IllegalArgumentException("empty account can not be entity");
        }
        return new Account(UUID.randomUUID().toString(), 0, accountType);
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setAccountType(SeparatorListItemType accountType) {
        this.accountType = accountType;
    }

    public String getOverdraft() {
        return overdraft;
    }

    public String getOverdraftBalance() {
        return overdraftBalance;
    }

    public String getId() {
        return id;
    }

    public Icon2 getIcon() {
        return icon;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @NonNull
    @Override
    public String toString() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass never equals an Account.
        if (o == null || o.getClass() != Account.class) return false;

        Account account = (Account) o;

        // Equality covers only id, icon, title, balance text, currency and orderIndex. Member,
        // overdraft, type and the other fields are ignored, and balances "10" and "10.00" differ.
        if (orderIndex != account.orderIndex) return false;
        if (!id.equals(account.id)) return false;
        if (!Objects.equals(icon, account.icon)) return false;
        if (!Objects.equals(title, account.title)) return false;
        if (!Objects.equals(balance, account.balance)) return false;
        return Objects.equals(currencyCode, account.currencyCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal accounts hash alike.
        int result = id.hashCode();
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (balance != null ? balance.hashCode() : 0);
        result = 31 * result + (currencyCode != null ? currencyCode.hashCode() : 0);
        result = 31 * result + orderIndex;
        return result;
    }

    @Override
    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    @Override
    public void setEntityItemType(@NonNull SeparatorListItemType itemType) {
        this.accountType = itemType;
    }

    @NonNull
    @Override
    public SeparatorListItemType getEntityItemType() {
        return accountType;
    }

    @Override
    public boolean isEmpty() {
        // Derived from the type alone; the stored empty flag plays no part.
        return accountType != SeparatorListItemType.ENTITY;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    @Override
    public Account getAccount() {
        return this;
    }

    public boolean isSelectable() {
        return false;
    }

    @Override
    public Object getIdentifier() {
        return id;
    }

    @Override
    public int compareTo(@NonNull Account o) {
        // Sorts by orderIndex, lowest first; accounts with the same index compare as 0 whatever
        // their ids.
        return getOrderIndex() - o.getOrderIndex();
    }

    @Override
    public BigDecimal sign(BigDecimal anyValue) {
        // Returns the value unchanged: amounts keep their sign for an account.
        return anyValue;
    }

    /**
     * Shrinks large amounts for a compact cell. While the value is at least max (100000 in bill
     * format, otherwise 10000000), it divides by 1000 and takes the next suffix. For example,
     * 25000000 outside bill format becomes 25000 with the first suffix, then stops. A negative
     * value is below max, so it never gets a suffix.
     */
    private static String formatSize(BigDecimal value, String[] suffixes, String currencyCode) {
        double f = value.doubleValue();
        String suffix = "";
        boolean billFormat = CurrencyFormatter.isBillFormat();
        int max = billFormat ? 100000 : 10000000;
        for (String iSuffix : suffixes) {
            if (f < max)
                break;
            f /= 1000;
            suffix = iSuffix;
        }
        // The double goes through its string form before AmountParser turns it back into a
        // BigDecimal for formatting.
        return CurrencyFormatter.format(AmountParser.toBigDecimal("" + f), currencyCode, FractionType.AMOUNT, false) + suffix;
    }

    /**
     * With a zero or positive balance the whole overdraft is available; with a negative balance
     * the debt is taken off it. For example, overdraft 1000 and balance -300 give 700.
     */
    private String createOverdraftBalance() {
        BigDecimal balanceDecimal = AmountParser.toBigDecimal(balance);
        BigDecimal overdraftDecimal = AmountParser.toBigDecimal(overdraft);
        return balanceDecimal.signum() >= 0
                ? CurrencyFormatter.format(overdraftDecimal, currencyCode)
                : CurrencyFormatter.format(overdraftDecimal.add(balanceDecimal), currencyCode);
    }

    /**
     * Each with… copy passes all fields to the full constructor, so the display strings match the
     * new values; the empty flag is not carried over.
     */
    public static Account withOrder(Account account, int orderIndex) {
        return new Account(account.getId(), account.icon, account.title, account.balance, account.currencyCode, orderIndex, account.memberId, account.overdraft, account.accountType, account.showBalanceInDefaultCurrency, account.imageTitle, account.initialBalance, account.initialBalanceDate, account.currentBalance, account.comment);
    }

    public static Account withBalance(Account account, String balance) {
        return new Account(account.getId(), account.getIcon(), account.getTitle(), balance, account.getCurrencyCode(), account.getOrderIndex(), account.memberId, account.overdraft, account.accountType, account.showBalanceInDefaultCurrency, account.imageTitle, account.initialBalance, account.initialBalanceDate, account.currentBalance, account.comment);
    }

    public static Account withTransaction(Account account, BigDecimal transactionValue) {
        // Adds the signed transaction amount to the parsed balance and stores it with
        // toPlainString, so there is no exponent notation. For example, "100.50" plus -20 gives
        // "80.50".
        BigDecimal newBalance = AmountParser.toBigDecimal(account.getBalance()).add(transactionValue);
        return new Account(account.getId(), account.getIcon(), account.getTitle(), newBalance.toPlainString(), account.getCurrencyCode(), account.getOrderIndex(), account.memberId, account.overdraft, account.accountType, account.showBalanceInDefaultCurrency, account.imageTitle, account.initialBalance, account.initialBalanceDate, account.currentBalance, account.comment);
    }

    public static Account withMemberId(Account account, String memberId) {
        return new Account(account.getId(), account.getIcon(), account.getTitle(), account.getBalance(), account.getCurrencyCode(), account.getOrderIndex(), memberId, account.overdraft, account.accountType, account.showBalanceInDefaultCurrency, account.imageTitle, account.initialBalance, account.initialBalanceDate, account.currentBalance, account.comment);
    }

    /**
     * Gives a new id and currency but keeps the balance text as it was, with no conversion between
     * currencies.
     */
    public static Account withAccountTypeAndId(Account account, String id, String currencyCode, SeparatorListItemType newAccountType) {
        return new Account(id, account.getIcon(), account.getTitle(), account.balance, currencyCode, account.getOrderIndex(), account.memberId, account.overdraft, newAccountType, account.showBalanceInDefaultCurrency, account.imageTitle, account.initialBalance, account.initialBalanceDate, account.currentBalance, account.comment);
    }

    public static Account withAccountType(Account account, SeparatorListItemType newAccountType) {
        return new Account(account.getId(), account.getIcon(), account.getTitle(), account.balance, account.getCurrencyCode(), account.getOrderIndex(), account.memberId, account.overdraft, newAccountType, account.showBalanceInDefaultCurrency, account.imageTitle, account.initialBalance, account.initialBalanceDate, account.currentBalance, account.comment);
    }

    public SeparatorListItemType getAccountType() {
        return accountType;
    }

    /**
     * The line under the balance in a transaction's details: the overdraft still available, its
     * amount in the account's colour; null without an overdraft. The amount is in the account's
     * own currency, whatever the settings' default is.
     */
    @Nullable
    public SpannableStringBuilder getOverdraftAndAmount(Context context, SettingsStore settings) {
        // Returns null when the overdraft is zero.
        if (!isShowOverdraft()) return null;
        // The label is followed by one space; start marks where the amount begins, so only the
        // amount is coloured.
        SpannableStringBuilder text = new SpannableStringBuilder(context.getString(R.string.overdraft_available)).append(' ');
        int start = text.length();
        text.append(overdraftBalance);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after the amount from taking the icon's
        // colour.
        text.setSpan(new ForegroundColorSpan(icon.color()), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public boolean isShowOverdraft() {
        // True for any non-zero overdraft, negative included; compareTo ignores scale, so "0.00"
        // counts as zero.
        return BigDecimal.ZERO.compareTo(AmountParser.toBigDecimal(overdraft)) != 0;
    }

    @Override
    public void clearBalance() {
        // Only the balance field changes; formattedBalance keeps its old text until a new instance
        // is built.
        balance = null;
    }

    /**
     * Returns the currency symbol and, on the next line, the amount shortened by formatSize using
     * the suffixes in R.array.si.
     */
    public String getCellFormattedBalance(Context context) {
        BigDecimal sum = AmountParser.toBigDecimal(balance);
        String currentSymbol = CurrencyFormatter.getSymbol(currencyCode);
        String formattedSize = formatSize(sum, context.getResources().getStringArray(R.array.si), currencyCode);
        return currentSymbol + "\n" + formattedSize;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    @Override
    public String getMonetaryCurrency() {
        return getCurrencyCode();
    }

    @Override
    public String getMonetaryValue() {
        return getBalance();
    }

    /**
     * The colour of the balance: a negative balance shows in the expense colour.
     */
    public int getBalanceColor(Context context) {
        // Only a balance below zero takes the expense colour; zero uses the normal text colour.
        int color = AmountParser.toBigDecimal(balance).signum() < 0 ? R.color.expense : R.color.color_type_text1;
        return context.getColor(color);
    }

    public String getFormattedBalance() {
        return formattedBalance;
    }

    public boolean isShowBalanceInDefaultCurrency() {
        return showBalanceInDefaultCurrency;
    }

    public void setShowBalanceInDefaultCurrency(boolean showBalanceInDefaultCurrency) {
        this.showBalanceInDefaultCurrency = showBalanceInDefaultCurrency;
    }

    public static int familyHashCode(Account account) {
        // A null account gives 0. The balance is hashed as a float, so "10" and "10.00" match, and
        // orderIndex and memberId are left out, unlike hashCode.
        return account == null ? 0 : Objects.hash(account.id, account.icon, account.title, account.currencyCode, AmountParser.toBigDecimal(account.balance).floatValue());
    }

    public String getMemberId() {
        return memberId;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    /**
     * A member's account is one shared by another member of the family: it carries that member's id.
     */
    public boolean isMemberAccount() {
        // The convenience constructors set memberId to "", so accounts made through them are never
        // member accounts.
        return memberId != null && !memberId.isEmpty();
    }

    /**
     * The file name of an account's photo: its id (":" as "_"), then up to four letters of its title.
     * E.g. ("a:b", "Cash") gives "a_b_Account_Cash.jpg".
     */
    public static String createImageTitle(String accountId, @Nullable String title) {
        // A null title adds no letters, so ("a:b", null) gives "a_b_Account_.jpg"; titles of up to
        // three letters are kept whole.
        String letters = title == null ? "" : title.length() > 3 ? title.substring(0, 4) : title;
        return accountId.replaceAll(":", "_") + "_Account_" + letters + ".jpg";
    }

    public String createImageTitle() {
        return createImageTitle(id, title);
    }

    public Money getInitialBalance() {
        return initialBalance;
    }

    public Instant getInitialBalanceDate() {
        return initialBalanceDate;
    }

    public Money getCurrentBalance() {
        return currentBalance;
    }

    public String getComment() {
        return comment;
    }

    /**
     * A fuller text than toString, which returns only the title; type, flags, image and the Money
     * fields are left out.
     */
    public String stringDescription() {
        return "Account{" +
                "id='" + id + '\'' +
                ", icon=" + icon +
                ", title='" + title + '\'' +
                ", balance='" + balance + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", orderIndex=" + orderIndex +
                ", memberId='" + memberId + '\'' +
                ", overdraft='" + overdraft + '\'' +
                ", formattedBalance='" + formattedBalance + '\'' +
                ", overdraftBalance='" + overdraftBalance + '\'' +
                '}';
    }

    @Override
    public Transaction updatePurpose(Transaction transaction) {
        // Choosing an account as a transaction's purpose turns a copy of the transaction into a
        // transfer with this account as the other side.
        return new Transaction.Builder(transaction).setType(TransactionType.TRANSFER).setTransferAccount(this).build();
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the reads in Account(Parcel) one for one; a field added
        // here must be read at the same position there.
        dest.writeString(this.id);
        dest.writeParcelable(this.icon, flags);
        dest.writeString(this.title);
        dest.writeString(this.balance);
        dest.writeString(this.currencyCode);
        dest.writeInt(this.orderIndex);
        dest.writeString(this.memberId);
        dest.writeString(this.overdraft);
        // The enum travels by name, with null allowed, and is restored with valueOf.
        dest.writeString(this.accountType == null ? null : this.accountType.name());
        dest.writeByte(this.empty ? (byte) 1 : (byte) 0);
        // The display strings are sent as they are rather than rebuilt, so the receiver shows the
        // sender's formatting.
        dest.writeString(this.formattedBalance);
        dest.writeString(this.overdraftBalance);
        dest.writeByte(this.showBalanceInDefaultCurrency ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageTitle);
        dest.writeString(this.initialBalance == null ? null : TypeConverters2.moneyToString(this.initialBalance));
        // writeValue can carry a null Long, which the reader casts back from readValue.
        dest.writeValue(TypeConverters2.instantToLong(this.initialBalanceDate));
        dest.writeString(this.currentBalance == null ? null : TypeConverters2.moneyToString(this.currentBalance));
        dest.writeString(this.comment);
    }

    @Ignore
    protected Account(Parcel in) {
        this.id = in.readString();
        this.icon = in.readParcelable(Icon2.class.getClassLoader());
        this.title = in.readString();
        this.balance = in.readString();
        this.currencyCode = in.readString();
        this.orderIndex = in.readInt();
        this.memberId = in.readString();
        this.overdraft = in.readString();
        String accountType = in.readString();
        // valueOf throws IllegalArgumentException for a name the enum does not declare.
        this.accountType = accountType == null ? null : SeparatorListItemType.valueOf(accountType);
        this.empty = in.readByte() != 0;
        this.formattedBalance = in.readString();
        this.overdraftBalance = in.readString();
        this.showBalanceInDefaultCurrency = in.readByte() != 0;
        this.imageTitle = in.readString();
        String initialBalance = in.readString();
        this.initialBalance = initialBalance == null ? null : TypeConverters2.stringToMoney(initialBalance);
        this.initialBalanceDate = TypeConverters2.longToInstant((Long) in.readValue(Long.class.getClassLoader()));
        String currentBalance = in.readString();
        this.currentBalance = currentBalance == null ? null : TypeConverters2.stringToMoney(currentBalance);
        this.comment = in.readString();
    }

    /**
     * The static CREATOR field is what the Parcelable mechanism uses to rebuild accounts from a
     * parcel.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    /**
     * Sets only the fields whose keys are present, so absent ones stay null, 0 or false, and the
     * display strings, memberId and overdraft are never set here.
     */
    public static Account fromContentValues(ContentValues values) {
        final Account account = new Account();
        if (values.containsKey(COLUMN_ID)) {
            String id = values.getAsString(COLUMN_ID);
            account.id = id;
        }
        if (values.containsKey(COLUMN_BALANCE)) {
            String balance = values.getAsString(COLUMN_BALANCE);
            account.balance = balance;
        }
        if (values.containsKey(COLUMN_CURRENCY_CODE)) {
            String currencyCode = values.getAsString(COLUMN_CURRENCY_CODE);
            account.currencyCode = currencyCode;
        }
        if (values.containsKey(COLUMN_ACCOUNT_TYPE)) {
            SeparatorListItemType accountType = TypeConverters2.separatorListItemTypeFromString(values.getAsString(COLUMN_ACCOUNT_TYPE));
            account.accountType = accountType;
        }
        if (values.containsKey(COLUMN_TITLE)) {
            String title = values.getAsString(COLUMN_TITLE);
            account.title = title;
        }
        if (values.containsKey(COLUMN_ORDER_INDEX)) {
            int order_index = values.getAsInteger(COLUMN_ORDER_INDEX);
            account.orderIndex = order_index;
        }
        // The icon is rebuilt only when both the image and colour keys are present; either one
        // alone is ignored.
        if (values.containsKey(COLUMN_ICON_IMAGE) && values.containsKey(COLUMN_ICON_COLOR)) {
            Icon2 icon = new Icon2(TypeConverters2.stringToIconImage(values.getAsString(COLUMN_ICON_IMAGE)), values.getAsString(COLUMN_ICON_COLOR));
            account.icon = icon;
        }
        return account;
    }

    /**
     * A copy of an account with some values changed; the copy keeps the id.
     */
    public static class Builder {
        /**
         * Only balance and orderIndex can be changed. Every other value is read from source when
         * build runs, so changes made to source in between are picked up.
         */
        private final Account source;
        private String balance;
        private int orderIndex;

        public Builder(Account account) {
            this.source = account;
            this.balance = account.balance;
            this.orderIndex = account.orderIndex;
        }

        public Builder balance(String balance) {
            this.balance = balance;
            return this;
        }

        public Builder orderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
            return this;
        }

        /**
         * Goes through the full constructor, so formattedBalance and overdraftBalance reflect the
         * new balance.
         */
        public Account build() {
            Account account = new Account(source.id, source.icon, source.title, balance, source.currencyCode, orderIndex, source.memberId, source.overdraft,
                    source.accountType, source.showBalanceInDefaultCurrency, source.imageTitle, source.initialBalance, source.initialBalanceDate,
                    source.currentBalance, source.comment);
            // Unlike the with… factories, the copy keeps the source's empty flag.
            account.empty = source.empty;
            return account;
        }
    }
}
