/*
 * A transaction purpose tied to a java.util.Currency, whose title is that currency's display name
 * in the locale given at construction.
 */
package recognition

import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionPurpose

import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class CurrencyPurpose(val currency: Currency, private val locale: Locale) : TransactionPurpose {

    override fun getTitle(): String = currency.getDisplayName(locale)

    override fun sign(decimal: BigDecimal?): BigDecimal {
        TODO()
    }

    override fun updatePurpose(newTransaction: Transaction?): Transaction {
        TODO()
    }
}
