package app.budget.viewmodel

import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.transaction.LiteTransaction
import java.math.BigDecimal
import java.util.Calendar

/**
 * One category's series for a stepped chart: from [from] to [to], one entry per interval of
 * [period] (a week, a quarter, a year, else a month), dated at the interval's start, whose amount
 * is the sum of the [transactions] in that interval in [currencyCode]. No range, no entries.
 */
class IntervalTransactionsLoader(
    paymasterDb: PaymasterDb,
    private val currencyCode: String,
    private val transactions: List<LiteTransaction>,
    private val period: Period,
    private val from: Long,
    private val to: Long,
) {
    private val converter = CurrencyConverter(paymasterDb)

    fun load(): List<LiteTransaction> {
        val result = ArrayList<LiteTransaction>()
        val calendar = Calendar.getInstance()
        var start = from
        while (start < to) {
            calendar.timeInMillis = start
            when (period) {
                Period.WEEK -> calendar.add(Calendar.DAY_OF_YEAR, 7)
                Period.QUARTER -> calendar.add(Calendar.MONTH, 3)
                Period.YEAR -> calendar.add(Calendar.YEAR, 1)
                else -> calendar.add(Calendar.MONTH, 1)
            }
            val end = calendar.timeInMillis
            val sum = transactions
                .filter { it.date >= start && it.date < end }
                .fold(BigDecimal.ZERO) { total, it ->
                    total.add(converter.convert(it.amountInBase, it.currencyData?.transactionCurrency?.quoteCode, currencyCode))
                }
            result.add(
                LiteTransaction(
                    "$start", sum.toPlainString(), start, null, null,
                    null, null, CurrencyData(currencyCode), null, null,
                )
            )
            start = end
        }
        return result
    }
}
