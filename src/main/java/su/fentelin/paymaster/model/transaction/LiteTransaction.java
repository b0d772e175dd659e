/*
 * Room projection of a transaction row, keeping the amount as a string and embedding currency
 * details from CurrencyData. Its helpers parse the amount with AmountParser and scale it by a rate
 * taken from those details. getAmountIfEqual and getAmountInUsd pick that rate by matching base
 * and quote codes against an account currency through BlankChecker. Both use DateUtils.divide to
 * invert a price.
 */
package su.fentelin.paymaster.model.transaction;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;

import java.math.BigDecimal;
import java.util.Objects;

import app.category.AmountParser;
import app.category.BlankChecker;
import app.category.DateUtils;

import su.fentelin.paymaster.model.CurrencyData;
import su.fentelin.paymaster.model.TransactionType;

public class LiteTransaction {

    public final String id;
    public final String amount;
    public final long date;
    /**
     * Read from the str_date column; the other fields use Room's default column names.
     */
    @ColumnInfo(name = "str_date")
    public final String strDate;
    public final TransactionType type;
    @Nullable
    public final String categoryContentId;
    @Nullable
    public final String categoryParentId;
    @Embedded
    public final CurrencyData currencyData;
    @Nullable
    public final String memberId;
    @Nullable
    public final String accountId;

    public LiteTransaction(String id, String amount, long date, String strDate,
                           TransactionType type, @Nullable String categoryContentId,
                           @Nullable String categoryParentId, CurrencyData currencyData, @Nullable String memberId,
                           @Nullable String accountId) {
        this.id = id;
        this.amount = amount;
        this.date = date;
        this.strDate = strDate;
        this.type = type;
        this.categoryContentId = categoryContentId;
        this.categoryParentId = categoryParentId;
        this.currencyData = currencyData;
        this.memberId = memberId;
        this.accountId = accountId;
    }

    private BigDecimal getBigDecimalAmount() {
        return AmountParser.parse(amount);
    }

    public BigDecimal getAmountIfEqual(String accountCurrency) {
        String baseCode = currencyData.getBaseCode();
        String quoteCode = currencyData.getQuoteCode();
        String rawPrice = currencyData.getPrice();
        // A missing price yields zero before the equal-codes check, so a transaction whose base
        // and quote codes match still returns zero when its price is null.
        if (rawPrice == null) return BigDecimal.ZERO;
        // For equal codes the stored price is replaced by 1.00. The two joined strings below are
        // then identical, so only the first branch can match.
        String price = Objects.equals(baseCode, quoteCode) ? "1.00" : rawPrice;
        // The account currency is matched against the two codes joined, base then quote here and
        // quote then base below. The first match scales the amount by DateUtils.divide of one by
        // the price, the second by the price itself, and matching neither gives zero.
        if (BlankChecker.matches(baseCode + quoteCode, accountCurrency)) {
            BigDecimal rate = DateUtils.divide(BigDecimal.ONE, AmountParser.parse(price));
            return rate.multiply(getBigDecimalAmount());
        }
        if (BlankChecker.matches(quoteCode + baseCode, accountCurrency)) {
            BigDecimal rate = AmountParser.parse(price);
            return rate.multiply(getBigDecimalAmount());
        }
        return BigDecimal.ZERO;
    }

    public BigDecimal getAmountInBase() {
        return getBigDecimalAmount();
    }

    public BigDecimal getAmountInUsd(String accountCurrency) {
        String baseCode = currencyData.getBaseCode();
        String quoteCode = currencyData.getQuoteCode();
        BigDecimal rateOfMain;
        if (Objects.equals(baseCode, quoteCode)) {
            rateOfMain = BigDecimal.ONE;
        } else {
            rateOfMain = AmountParser.parse(currencyData.getPrice());
        }
        // If the pair is USD and the account currency in either order and the rate is non-zero,
        // the rate is inverted unless isReversed is set. Otherwise, including a zero rate, the
        // transaction currency's own price is inverted instead.
        if (!Objects.equals(rateOfMain, BigDecimal.ZERO)
                && BlankChecker.matches(baseCode, "USD") && BlankChecker.matches(quoteCode, accountCurrency)) {
            if (!currencyData.isReversed()) rateOfMain = DateUtils.divide(BigDecimal.ONE, rateOfMain);
        } else if (!Objects.equals(rateOfMain, BigDecimal.ZERO)
                && BlankChecker.matches(baseCode, accountCurrency) && BlankChecker.matches(quoteCode, "USD")) {
            if (!currencyData.isReversed()) rateOfMain = DateUtils.divide(BigDecimal.ONE, rateOfMain);
        } else {
            String price = currencyData.getTransactionCurrency().getPrice();
            rateOfMain = DateUtils.divide(BigDecimal.ONE, AmountParser.parse(price));
        }
        return rateOfMain.multiply(getBigDecimalAmount());
    }

    public String getCurrencyCode() {
        return currencyData.getTransactionCurrency().getQuoteCode();
    }

    @Nullable
    public String getCurrencyPrice(String accountCurrency) {
        // Returns the stored price only when the transaction currency's quote is USD and the
        // account currency's quote matches the argument; otherwise returns null.
        if (!BlankChecker.matches("USD", currencyData.getTransactionCurrency().getQuoteCode())) {
            return null;
        }
        if (!BlankChecker.matches(currencyData.getAccountCurrency().getQuoteCode(), accountCurrency)) {
            return null;
        }
        return currencyData.getPrice();
    }

    @Override
    public String toString() {
        return "LiteTransaction{" +
                "id='" + id + '\'' +
                ", amount='" + amount + '\'' +
                ", date=" + date +
                ", strDate='" + strDate + '\'' +
                ", type=" + type +
                ", categoryContentId='" + categoryContentId + '\'' +
                ", categoryParentId='" + categoryParentId + '\'' +
                ", currencyData=" + currencyData +
                ", memberId='" + memberId + '\'' +
                ", accountId='" + accountId + '\'' +
                '}';
    }
}
