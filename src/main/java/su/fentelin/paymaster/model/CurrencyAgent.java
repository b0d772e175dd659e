/*
 * Exposes an amount with its currency code and converted forms. getCurrencyPrice and
 * getAmountIfEqual may return null.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public interface CurrencyAgent {

    BigDecimal getAmountInBase();
    String getCurrencyCode();
    BigDecimal getAmountInUsd(String preferredCurrencyId);
    @Nullable
    String getCurrencyPrice(String fixedValue);
    @Nullable
    String getAmountIfEqual(String currencyCode);

}
