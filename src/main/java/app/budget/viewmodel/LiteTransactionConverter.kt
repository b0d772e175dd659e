package app.budget.viewmodel

import app.category.AmountParser
import app.category.DateUtils
import numbers.DecimalMath
import su.fentelin.paymaster.data.db.CurrenciesDb
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.transaction.LiteTransaction

/**
 * Brings the transactions' amounts into [targetCurrency] at the rate of each transaction's day, as
 * the currency chart cache ([CurrenciesDb], pairs named "BASE/QUOTE") holds it. A transaction
 * already in the target currency, or whose day has no cached rate, is kept as it is.
 */
class LiteTransactionConverter(
    private val targetCurrency: String,
    private val transactions: List<LiteTransaction>,
    private val currenciesDb: CurrenciesDb,
) {

    fun convert(): List<LiteTransaction> = transactions.map { transaction ->
        val from = transaction.currencyData?.transactionCurrency?.quoteCode
        if (from == null || from == targetCurrency) return@map transaction
        val start = DateUtils.dayStart(transaction.date)
        val end = DateUtils.dayEnd(transaction.date)
        val amount = AmountParser.parse(transaction.amount)
        val direct = rate("$from/$targetCurrency", start, end)
        val reverse = if (direct == null) rate("$targetCurrency/$from", start, end) else null
        val converted = when {
            direct != null -> amount.multiply(AmountParser.parse(direct))
            reverse != null -> DecimalMath.divideByText(amount, reverse)
            else -> return@map transaction
        }
        LiteTransaction(
            transaction.id,
            converted.toPlainString(),
            transaction.date,
            transaction.strDate,
            transaction.type,
            transaction.categoryContentId,
            transaction.categoryParentId,
            CurrencyData(targetCurrency),
            transaction.memberId,
            transaction.accountId,
        )
    }

    private fun rate(pairName: String, start: Long, end: Long): String? =
        currenciesDb.chartDao().loadRange(pairName, start, end).lastOrNull()?.value
}
