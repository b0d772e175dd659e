/*
 * Contract for purposes: a title, signing amounts, and updating transactions.
 */
package su.fentelin.paymaster.model;

import java.math.BigDecimal;

public interface TransactionPurpose {
    String getTitle();

    BigDecimal sign(BigDecimal amount);

    Transaction updatePurpose(Transaction transaction);
}
