/*
 * Room entity holding one rate per quote code, which is the primary key, with the base code and
 * price kept as strings. Gson maps the JSON keys "base" and "quote" onto the code fields. fromList
 * derives a cross rate from two stored rows that share a base, and equals and hashCode cover all
 * three fields.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import app.category.BlankChecker;
import app.category.DateUtils;

@Entity(tableName = "CurrencyPair")
public class CurrencyPair {


    @SerializedName("base")
    private String baseCode;
    @SerializedName("quote")
    @NonNull
    @PrimaryKey
    private String quoteCode;
    private String price;


    @Ignore
    public CurrencyPair(String baseCode, @NonNull String quoteCode, String price) {
        this.baseCode = baseCode;
        this.quoteCode = quoteCode;
        this.price = price;
    }

    /**
     * A USD pair quoted against itself at 1.00.
     */
    public static CurrencyPair USD() {
        return new CurrencyPair("USD", "USD", "1.00");
    }

    public static CurrencyPair USD(String quoteCode) {
        return new CurrencyPair("USD", quoteCode, "1.00");
    }

    public CurrencyPair() {
    }

    /**
     * With exactly two rows, divides the quote row's price by the base row's price; e.g. USD→EUR
     * 0.9 and USD→RUB 90 with base EUR and quote RUB give 90 / 0.9 = 100. A list of any other size
     * yields price 1.
     */
    public static CurrencyPair fromList(List<CurrencyPair> currencyPair,
                                        String base, String quote) {
        if (currencyPair.size() == 2) {
            // If the first row does not match, the second row is taken without checking it, so a
            // list without the code silently uses index 1.
            CurrencyPair cp1 = BlankChecker.areEqual(currencyPair.get(0).getQuoteCode(), base) ?
                    currencyPair.get(0) : currencyPair.get(1);
            CurrencyPair cp2 = BlankChecker.areEqual(currencyPair.get(0).getQuoteCode(), quote) ?
                    currencyPair.get(0) : currencyPair.get(1);
            // new BigDecimal throws NullPointerException on a null price and NumberFormatException
            // on non-numeric text.
            BigDecimal p1 = new BigDecimal(cp1.getPrice());
            BigDecimal p2 = new BigDecimal(cp2.getPrice());
            return new CurrencyPair(base, quote, DateUtils.divide(p2, p1).toString());
        } else
            return new CurrencyPair(base, quote, BigDecimal.ONE.toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CurrencyPair that = (CurrencyPair) o;
        if (!Objects.equals(baseCode, that.baseCode)) return false;
        if (!Objects.equals(quoteCode, that.quoteCode)) return false;
        return Objects.equals(price, that.price);
    }

    public String getBaseCode() {
        return baseCode;
    }

    public String getPrice() {
        return price;
    }

    public String getQuoteCode() {
        return quoteCode;
    }

    @Override
    public int hashCode() {
        int result = baseCode != null ? baseCode.hashCode() : 0;
        // No null check is made on quoteCode because it is the non-null primary key; a null value
        // would throw here.
        result = 31 * result + quoteCode.hashCode();
        result = 31 * result + (price != null ? price.hashCode() : 0);
        return result;
    }

    /**
     * Returns the quote code only when the argument equals the base code; any other argument,
     * including an unrelated code, returns the base code.
     */
    public String other(String code) {
        return BlankChecker.areEqual(code, baseCode) ? quoteCode : baseCode;
    }

    public void setBaseCode(String baseCode) {
        this.baseCode = baseCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuoteCode(@NonNull String quoteCode) {
        this.quoteCode = quoteCode;
    }

    @Override
    public String toString() {
        return "CurrencyPair{" +
                "baseCode='" + baseCode + '\'' +
                ", quoteCode='" + quoteCode + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
