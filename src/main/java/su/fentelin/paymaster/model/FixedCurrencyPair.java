/*
 * Immutable Room entity of a rate between a base code and a quote code, with the price kept as
 * text. The three-argument constructor builds the id by joining base and quote, so unlike
 * CurrencyDirection.getId the id depends on direction. reverse swaps the codes and inverts the
 * price, which yields a different id, and equals and hashCode cover all four fields.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import app.category.DateUtils;

@Entity(tableName = "fixed_currency_pair")
public class FixedCurrencyPair {

    @NonNull
    @PrimaryKey
    private final String id;
    private final String baseCode;
    private final String quoteCode;
    private final String price;

    public FixedCurrencyPair(
            @NonNull String id, String baseCode,
            String quoteCode, String price
    ) {
        this.id = id;
        this.baseCode = baseCode;
        this.quoteCode = quoteCode;
        this.price = price;
    }

    @Ignore
    public FixedCurrencyPair(String baseCode, String quoteCode, String price) {
        // Direction matters: base "USD" with quote "EUR" gives "USDEUR", and its reverse gives
        // "EURUSD".
        this.id = baseCode + quoteCode;
        this.baseCode = baseCode;
        this.quoteCode = quoteCode;
        this.price = price;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FixedCurrencyPair that = (FixedCurrencyPair) o;
        if (!id.equals(that.id)) return false;
        if (baseCode != null ? !baseCode.equals(that.baseCode) : that.baseCode != null)
            return false;
        if (quoteCode != null ? !quoteCode.equals(that.quoteCode) : that.quoteCode != null)
            return false;
        return price != null ? price.equals(that.price) : that.price == null;
    }

    public String getBaseCode() {
        return baseCode;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getQuoteCode() {
        return quoteCode;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + (baseCode != null ? baseCode.hashCode() : 0);
        result = 31 * result + (quoteCode != null ? quoteCode.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        return result;
    }

    /**
     * Goes through the three-argument constructor, so the id is rebuilt from the swapped codes;
     * the new price is "1.00" divided by this price through DateUtils.divideStrings.
     */
    public FixedCurrencyPair reverse() {
        return new FixedCurrencyPair(quoteCode, baseCode, DateUtils.divideStrings("1.00", price).toString());
    }
}
