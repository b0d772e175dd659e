/*
 * Abstract source of currency chart data keyed by account and time range; subclasses implement the
 * range-based record, report, load, clear and store operations, and the two concrete helpers adapt
 * a TransactionPeriod to those calls by passing its bounds.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import su.fentelin.paymaster.model.ChartCurrencyPair
import su.fentelin.paymaster.model.TransactionPeriod

abstract class PeriodDataSource {

    abstract fun recordRange(account: String?, start: Long, end: Long)

    @Suppress("unused")
    fun recordPeriod(accountId: String?, transactionPeriod: TransactionPeriod) {
        recordRange(accountId, transactionPeriod.startTime, transactionPeriod.endTime)
    }

    abstract fun buildReport(account: String, start: Long, end: Long): Flow<List<ChartCurrencyPair>>

    fun buildReportForPeriod(
        pairName: String,
        transactionPeriod: TransactionPeriod
    ): Flow<List<ChartCurrencyPair>> {
        // The report ends at the period's currentEndTime, whereas recordPeriod passes endTime.
        return buildReport(pairName, transactionPeriod.startTime, transactionPeriod.currentEndTime)
    }

    abstract fun loadRange(account: String, start: Long, end: Long): List<ChartCurrencyPair>

    abstract fun clear()

    abstract fun store(records: List<@JvmSuppressWildcards ChartCurrencyPair>)
}
