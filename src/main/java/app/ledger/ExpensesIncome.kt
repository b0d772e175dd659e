/*
 * Immutable holder for ledger totals and the time span of transactions, with every field
 * defaulting to zero; balance is recomputed from expences and income on each read.
 */
package app.ledger

import java.math.BigDecimal

data class ExpensesIncome(
    val expences: BigDecimal = BigDecimal.ZERO,
    val income: BigDecimal = BigDecimal.ZERO,

    val firstTransaction: Long = 0L,

    val lastTransaction: Long = 0L,

    val transfersFrom: BigDecimal = BigDecimal.ZERO,

    val transfersTo: BigDecimal = BigDecimal.ZERO,

    val expencesTotal: BigDecimal = BigDecimal.ZERO,

    val incomeTotal: BigDecimal = BigDecimal.ZERO
) {
    val balance: BigDecimal get() = expences + income
}
