/*
 * Holds the rate between an account currency and a transaction currency as two CurrencyPair
 * values, plus an optional explicit price string and a reversed flag. The reversed flag swaps
 * which code counts as base and which as quote in getBaseCode, getQuoteCode and getPairText, and
 * it chooses whether getAmountInCurrency multiplies or divides. When price is blank, rates are
 * derived from the two pairs' own prices; otherwise the price string wins. reverse builds a new
 * object with the price inverted and the flag flipped, and leaves this one unchanged.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

import app.category.AmountParser;
import app.category.BlankChecker;
import app.category.DateUtils;

public class CurrencyData {

    /**
     * Explicit rate as text; null or blank means the rate is computed from the two pairs' prices.
     */
    private String price;
    /**
     * The column prefixes keep the two embedded pairs' fields from colliding in one Room row.
     */
    @SerializedName("account_currency")
    @Embedded(prefix = "account_currency_")
    private CurrencyPair accountCurrency;
    @SerializedName("transaction_currency")
    @Embedded(prefix = "transaction_currency_")
    private CurrencyPair transactionCurrency;
    private boolean reversed;
    /**
     * Room does not store this flag, and equals and hashCode ignore it, so two objects differing
     * only here compare equal.
     */
    @Ignore
    private boolean fixed;

    @Ignore
    public CurrencyData(@Nullable String price, CurrencyPair accountCurrency, CurrencyPair transactionCurrency, boolean reversed) {
        this.price = price;
        this.accountCurrency = accountCurrency;
        this.transactionCurrency = transactionCurrency;
        this.reversed = reversed;
        fixed = false;
    }

    @Ignore
    public CurrencyData(@Nullable String price, CurrencyPair accountCurrency, CurrencyPair transactionCurrency, boolean reversed, boolean fixed) {
        this.price = price;
        this.accountCurrency = accountCurrency;
        this.transactionCurrency = transactionCurrency;
        this.reversed = reversed;
        this.fixed = fixed;
    }

    /**
     * Conversion of a currency to itself: both sides share the same pair object and the rate is
     * 1.0.
     */
    @Ignore
    public CurrencyData(CurrencyPair accountCurrency) {
        this.price = "1.0";
        this.accountCurrency = accountCurrency;
        this.transactionCurrency = accountCurrency;
        reversed = false;
        fixed = false;
    }

    /**
     * The shared pair has a null base code and price "1.0", so isDiffCurrency is false and the
     * derived rate is 1.
     */
    @Ignore
    public CurrencyData(String quoteCode) {
        CurrencyPair currencyPair = new CurrencyPair(null, quoteCode, "1.0");
        this.price = "1.0";
        this.accountCurrency = currencyPair;
        this.transactionCurrency = currencyPair;
        reversed = false;
        fixed = false;
    }

    public CurrencyData() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CurrencyData that = (CurrencyData) o;
        if (reversed != that.reversed) return false;
        if (!Objects.equals(price, that.price)) return false;
        if (!Objects.equals(accountCurrency, that.accountCurrency))
            return false;
        return Objects.equals(transactionCurrency, that.transactionCurrency);
    }

    public CurrencyPair getAccountCurrency() {
        return accountCurrency;
    }

    /**
     * With an explicit price "2" and amount "10", the reversed case returns 10 × 2 = 20; otherwise
     * the amount is divided by the rate through DateUtils.divideAmount.
     */
    public BigDecimal getAmountInCurrency(String amount) {
        if (reversed)
            return AmountParser.parse(amount).multiply(getDisplayValue());
        return DateUtils.divideAmount(amount, getDisplayValue());
    }

    public String getBaseCode() {
        if (reversed)
            return transactionCurrency.getQuoteCode();
        return accountCurrency.getQuoteCode();
    }

    /**
     * Derived rate is the transaction price over the account price, or the inverse when reversed;
     * e.g. account price 1 and transaction price 90 give 90, or 1/90 when reversed.
     */
    public BigDecimal getCalculatedDisplayValue() {
        BigDecimal accCurrVal = AmountParser.parse(getAccountCurrency().getPrice());
        BigDecimal transCurrVal = AmountParser.parse(getTransactionCurrency().getPrice());
        return reversed ? DateUtils.divide(accCurrVal, transCurrVal) : DateUtils.divide(transCurrVal, accCurrVal);
    }

    /**
     * Same ratio as getCalculatedDisplayValue but always transaction over account, whatever the
     * reversed flag says.
     */
    public BigDecimal getCalculatedRealValue() {
        BigDecimal accCurrVal = AmountParser.parse(getAccountCurrency().getPrice());
        BigDecimal transCurrVal = AmountParser.parse(getTransactionCurrency().getPrice());
        return DateUtils.divide(transCurrVal, accCurrVal);
    }

    /**
     * A non-blank price is returned as stored; reversal is already built into it (see reverse), so
     * it is not inverted again here.
     */
    public BigDecimal getDisplayValue() {
        if (BlankChecker.isBlank(price))
            return getCalculatedDisplayValue();
        return AmountParser.parse(price);
    }

    public String getPairText() {
        if (reversed)
            return transactionCurrency.getQuoteCode() + "/" + accountCurrency.getQuoteCode();
        return accountCurrency.getQuoteCode() + "/" + transactionCurrency.getQuoteCode();
    }

    public String getPrice() {
        return price;
    }

    public String getQuoteCode() {
        if (reversed)
            return accountCurrency.getQuoteCode();
        return transactionCurrency.getQuoteCode();
    }

    /**
     * Returns the rate in the unreversed direction: a derived value already ignores the flag,
     * while an explicit price is inverted back when reversed.
     */
    public BigDecimal getRealValueReverseIfNeeded() {
        if (BlankChecker.isBlank(price))
            return getCalculatedRealValue();
        BigDecimal v = AmountParser.parse(price);
        // Zero of any scale cannot be inverted
        if (v.compareTo(BigDecimal.ZERO) == 0)
            return v;
        // Fixed scale of 20 with half-up rounding; e.g. a reversed price "4" gives
        // 0.25000000000000000000.
        return reversed ? BigDecimal.ONE.divide(v, 20, BigDecimal.ROUND_HALF_UP) : v;
    }

    public CurrencyPair getTransactionCurrency() {
        return transactionCurrency;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, leaving out fixed, so equal objects hash alike.
        int result = price != null ? price.hashCode() : 0;
        result = 31 * result + (accountCurrency != null ? accountCurrency.hashCode() : 0);
        result = 31 * result + (transactionCurrency != null ? transactionCurrency.hashCode() : 0);
        result = 31 * result + (reversed ? 1 : 0);
        return result;
    }

    /**
     * Only the two pairs' quote codes are compared; their base codes play no part.
     */
    public boolean isDiffCurrency() {
        return !BlankChecker.areEqual(accountCurrency.getQuoteCode(), transactionCurrency.getQuoteCode());
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isReversed() {
        return reversed;
    }

    /**
     * A blank or zero price becomes null in the copy, so the copy falls back to rates derived from
     * the pairs.
     */
    public CurrencyData reverse() {
        String newPrice = null;
        if (!BlankChecker.isBlank(price)) {
            BigDecimal p = AmountParser.parse(price);
            if (p.compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal div = DateUtils.divide(BigDecimal.ONE, p);
                newPrice = div.toString();
            }
        }
        // The same pair references are handed on, so the copy and this object share them; fixed is
        // carried over.
        return new CurrencyData(newPrice, accountCurrency, transactionCurrency, !reversed, fixed);
    }

    public void setAccountCurrency(CurrencyPair accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public void setTransactionCurrency(CurrencyPair transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }
}
