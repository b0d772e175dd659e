/*
 * Models a tracked exchange pair: two embedded CurrencyPair objects, plus an optional fixed rate,
 * display order, account link and reversed flag. The reversed flag never swaps base and quote.
 * Each display method reads it to decide which code comes first and which price divides which.
 * Copy methods such as reverse, withFixedValue, withOrder and withoutFixedValue return new
 * instances and leave this one unchanged.
 */
package su.fentelin.paymaster.model;

import CurrencyTypes.FractionType;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Ignore;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;
import java.util.UUID;

import app.category.AmountParser;
import app.category.BlankChecker;
import numbers.DecimalMath;

import currency.CurrencyFormatter;

import ordering.Orderable;

public class TrackedCurrencyPair implements Orderable, ICurrencyPair {
    private final String id;
    private final String fixedValue;
    /**
     * The base_ and quote_ prefixes keep the two pairs' same-named columns distinct.
     */
    @Embedded(prefix = "base_")
    private final CurrencyPair base;
    @Embedded(prefix = "quote_")
    private final CurrencyPair quote;
    @ColumnInfo(name = "order_index")
    private final long order;
    private final String accountId;
    private final boolean reversed;
    private final boolean notify;

    /**
     * Generates a random UUID string as the id.
     */
    @Ignore
    public TrackedCurrencyPair(String fixedValue, CurrencyPair base, CurrencyPair quote) {
        this(UUID.randomUUID().toString(), fixedValue, base, quote);
    }

    /**
     * Defaults to order 0, no account, not reversed and notify off.
     */
    @Ignore
    public TrackedCurrencyPair(String id, String fixedValue, CurrencyPair base, CurrencyPair quote) {
        this(id, fixedValue, base, quote, 0, null, false, false);
    }

    public TrackedCurrencyPair(String id, String fixedValue, CurrencyPair base, CurrencyPair quote, long order, String accountId, boolean reversed, boolean notify) {
        this.id = id;
        this.fixedValue = fixedValue;
        this.base = base;
        this.quote = quote;
        this.order = order;
        this.accountId = accountId;
        this.reversed = reversed;
        this.notify = notify;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrackedCurrencyPair that = (TrackedCurrencyPair) o;
        // Compares order, id, fixedValue, base and quote only; accountId, reversed and notify are
        // not compared, matching the fields hashCode uses.
        if (order != that.order) return false;
        if (!Objects.equals(id, that.id))
            return false;
        if (!Objects.equals(fixedValue, that.fixedValue))
            return false;
        if (!Objects.equals(base, that.base)) return false;
        return Objects.equals(quote, that.quote);
    }

    @Override
    public String getAccountId() {
        return accountId;
    }

    public String getActualPrice() {
        // The reversed flag picks the operands. With base price 2 and quote price 6, the
        // unreversed case divides 6 by 2; the reversed case divides 2 by 6.
        BigDecimal base = new BigDecimal(isReversed() ? this.quote.getPrice() : this.base.getPrice());
        BigDecimal quote = new BigDecimal(isReversed() ? this.base.getPrice() : this.quote.getPrice());
        BigDecimal k = DecimalMath.divide(quote, base);
        // Formats with the base pair's quote code whether or not the pair is reversed.
        return CurrencyFormatter.INSTANCE.format(k, this.base.getQuoteCode(), FractionType.CURRENCY, false);
    }

    public CurrencyPair getBase() {
        return base;
    }

    @Override
    public String getFixedValue() {
        return fixedValue;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * @return codes of the pair joined without separator
     */
    public String getName() {
        // With base code AAA and quote code BBB this gives AAABBB, or BBBAAA when reversed.
        String quote = this.quote.getQuoteCode();
        String base = this.base.getQuoteCode();
        return isReversed() ? quote + base : base + quote;
    }

    @Override
    public long getOrder() {
        return order;
    }

    public CurrencyPair getQuote() {
        return quote;
    }

    @Override
    public String getQuoteCode() {
        return getQuote().getQuoteCode();
    }

    /**
     * Produces the same text as pairText.
     */
    public String getSlashName() {
        String quote = this.quote.getQuoteCode();
        String base = this.base.getQuoteCode();
        return isReversed() ? quote + "/" + base : base + "/" + quote;
    }

    public String getValue() {
        // The fixed text goes through new BigDecimal, so non-numeric text throws
        // NumberFormatException; without a fixed value the computed ratio from getActualPrice is
        // returned.
        return isFixed() ? new BigDecimal(fixedValue).toString() : getActualPrice();
    }

    @Override
    public int hashCode() {
        // Null-tolerant hash over the same five fields equals compares; the 64-bit order is folded
        // to 32 bits by XOR of its halves.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (fixedValue != null ? fixedValue.hashCode() : 0);
        result = 31 * result + (base != null ? base.hashCode() : 0);
        result = 31 * result + (quote != null ? quote.hashCode() : 0);
        result = 31 * result + (int) (order ^ (order >>> 32));
        return result;
    }

    public boolean isFixed() {
        return !BlankChecker.isBlank(fixedValue);
    }

    public boolean isNotify() {
        return notify;
    }

    @Override
    public boolean isReversed() {
        return reversed;
    }

    /**
     * @return short name of currencies with between them slash.
     * If reversed it will be quote / basic
     */
    public String pairText() {
        return isReversed() ? quote.getQuoteCode() + "/" + base.getQuoteCode() : base.getQuoteCode() + "/" + quote.getQuoteCode();
    }

    /**
     * @return new TrackedCurrencyPair with swapped components. If fixed value, then it will be reversed too.
     */
    public TrackedCurrencyPair reverse() {
        // The fixed value becomes the result of DecimalMath.divideByText(ONE, fixedValue),
        // re-parsed by AmountParser and set to six decimals rounding up. For example, a quotient
        // of 0.3333333 is stored as "0.333334". toPlainString keeps exponent notation out of the
        // stored text.
        String reversed = isFixed() ? AmountParser.parse(DecimalMath.divideByText(BigDecimal.ONE, fixedValue).toString()).setScale(6, RoundingMode.CEILING).toPlainString() : null;
        // Base and quote keep their places and only the reversed flag flips, so the display
        // methods change their order.
        return new TrackedCurrencyPair(id, reversed, base, quote, order, accountId, !this.reversed, notify);
    }

    public TrackedCurrencyPair withFixedValue(FixedCurrencyPair currencyPair) {
        // Takes the new fixed value from the given pair's price and copies every other field.
        return new TrackedCurrencyPair(id, currencyPair.getPrice(), base, quote, order, accountId, reversed, notify);
    }

    @Override
    public Orderable withOrder(long order) {
        return new TrackedCurrencyPair(id, fixedValue, base, quote, order, accountId, reversed, notify);
    }

    public TrackedCurrencyPair withoutFixedValue() {
        // Drops the fixed value and copies every other field.
        return new TrackedCurrencyPair(id, null, base, quote, order, accountId, reversed, notify);
    }
}
