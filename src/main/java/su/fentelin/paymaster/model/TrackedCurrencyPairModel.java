/*
 * Room entity holding a tracked pair in flat form: base and quote are plain code strings, not
 * embedded pairs with prices. It can be built from a TrackedCurrencyPair by copying its fields and
 * taking the quote code of each CurrencyPair. As in that class, reversed never swaps base and
 * quote. getName, pairText, getBaseShow and fixedCurrencyPair read it to order the codes. The
 * where/with methods and reverse return modified copies.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.math.BigDecimal;

import app.category.BlankChecker;
import numbers.DecimalMath;

import ordering.Orderable;

@Entity(tableName = "TrackedCurrencyPairModel")
public class TrackedCurrencyPairModel implements Orderable {

    /**
     * Text primary key; equals and hashCode call methods on it directly, so it must be non-null.
     */
    @PrimaryKey
    @NonNull
    private final String id;
    private final String fixedValue;
    private final String base;
    private final String quote;
    @ColumnInfo(name = "order_index")
    private final long order;
    private final String accountId;
    private final boolean reversed;
    private final boolean notify;

    public TrackedCurrencyPairModel(@NonNull String id, String fixedValue, String base, String quote, long order, String accountId, boolean reversed, boolean notify) {
        this.id = id;
        this.fixedValue = fixedValue;
        this.base = base;
        this.quote = quote;
        this.order = order;
        this.accountId = accountId;
        this.reversed = reversed;
        this.notify = notify;
    }

    @Ignore
    public TrackedCurrencyPairModel(TrackedCurrencyPair trackedCurrencyPair) {
        // Stores getBase().getQuoteCode() as base and getQuote().getQuoteCode() as quote; the
        // fixed value string is copied unchanged.
        this(trackedCurrencyPair.getId(),
                trackedCurrencyPair.getFixedValue(),
                trackedCurrencyPair.getBase().getQuoteCode(),
                trackedCurrencyPair.getQuote().getQuoteCode(),
                trackedCurrencyPair.getOrder(),
                trackedCurrencyPair.getAccountId(),
                trackedCurrencyPair.isReversed(),
                trackedCurrencyPair.isNotify()
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrackedCurrencyPairModel that = (TrackedCurrencyPairModel) o;
        // Compares every field except notify, the same set hashCode uses, so two rows that differ
        // only in notify are equal.
        if (order != that.order) return false;
        if (reversed != that.reversed) return false;
        if (!id.equals(that.id)) return false;
        if (fixedValue != null ? !fixedValue.equals(that.fixedValue) : that.fixedValue != null) {
            return false;
        }
        if (base != null ? !base.equals(that.base) : that.base != null) return false;
        if (quote != null ? !quote.equals(that.quote) : that.quote != null) return false;
        return accountId != null ? accountId.equals(that.accountId) : that.accountId == null;
    }

    public FixedCurrencyPair fixedCurrencyPair() {
        // Passes the codes in display order: with base AAA and quote BBB, a reversed pair yields
        // FixedCurrencyPair(BBB, AAA, fixedValue).
        return isReversed() ? new FixedCurrencyPair(quote, base, fixedValue) : new FixedCurrencyPair(base, quote, fixedValue);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getBase() {
        return base;
    }

    public String getBaseShow() {
        // The code shown first: quote when reversed, base otherwise.
        return isReversed() ? quote : base;
    }

    public String getFixedValue() {
        return fixedValue;
    }

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * @return name of the currency with slash
     */
    public String getName() {
        // Same result as pairText, for example AAA/BBB, or BBB/AAA when reversed.
        String quote = this.quote;
        String base = this.base;
        return isReversed() ? quote + "/" + base : base + "/" + quote;
    }

    @Override
    public long getOrder() {
        return order;
    }

    public String getQuote() {
        return quote;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, with the 64-bit order split by XOR of its halves and
        // reversed counted as 1 or 0.
        int result = id.hashCode();
        result = 31 * result + (fixedValue != null ? fixedValue.hashCode() : 0);
        result = 31 * result + (base != null ? base.hashCode() : 0);
        result = 31 * result + (quote != null ? quote.hashCode() : 0);
        result = 31 * result + (int) (order ^ (order >>> 32));
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (reversed ? 1 : 0);
        return result;
    }

    public boolean isFixed() {
        return !BlankChecker.isBlank(fixedValue);
    }

    public boolean isNotify() {
        return notify;
    }

    public boolean isReversed() {
        return reversed;
    }

    /**
     * @return short name of currencies with between them slash.
     * If reversed it will be quote / basic
     */
    public String pairText() {
        return isReversed() ? quote + "/" + base : base + "/" + quote;
    }

    /**
     * @return new TrackedCurrencyPair with swapped components. If fixed value, then it will be reversed too.
     */
    public TrackedCurrencyPairModel reverse() {
        // Unlike TrackedCurrencyPair.reverse, the divideByText result is stored through toString
        // without re-parsing or rounding to six places.
        String reversed = isFixed() ? DecimalMath.divideByText(BigDecimal.ONE, fixedValue).toString() : null;
        // Base and quote stay in place; only the reversed flag flips.
        return new TrackedCurrencyPairModel(id, reversed, base, quote, order, accountId, !this.reversed, notify);
    }

    /**
     * Copies with fixedValue replaced and every other field kept.
     */
    public TrackedCurrencyPairModel whereFixedValue(String fixedValue) {
        return new TrackedCurrencyPairModel(id, fixedValue, base, quote, order, accountId, reversed, notify);
    }

    /**
     * Copies with notify replaced; since equals ignores notify, the copy compares equal to this
     * one.
     */
    public TrackedCurrencyPairModel whereNotify(boolean notify) {
        return new TrackedCurrencyPairModel(id, fixedValue, base, quote, order, accountId, reversed, notify);
    }

    @Override
    public Orderable withOrder(long order) {
        return new TrackedCurrencyPairModel(id, fixedValue, base, quote, order, accountId, reversed, notify);
    }
}
