package app.dao

import b7.f_2
import su.fentelin.paymaster.model.TransactionPeriod

/**
 * Subclasses supply storage for records, read and written per account over a millisecond range.
 */
abstract class PeriodDataSource {

    abstract fun recordRange(account: String?, start: Long, end: Long)

    @Suppress("unused")
    fun recordPeriod(accountId: String?, transactionPeriod: TransactionPeriod) {
        recordRange(accountId, transactionPeriod.startTime, transactionPeriod.endTime)
    }

    abstract fun buildReport(account: String, start: Long, end: Long): f_2<List<ReportEntry>>

    /**
     * Reports stop at currentEndTime, whereas recordPeriod passes endTime, so the two ranges can
     * differ for the same period.
     */
    fun buildReportForPeriod(
        pairName: String,
        transactionPeriod: TransactionPeriod
    ): f_2<List<ReportEntry>> {
        return buildReport(pairName, transactionPeriod.startTime, transactionPeriod.currentEndTime)
    }

    abstract fun loadRange(account: String, start: Long, end: Long): List<Record>

    abstract fun clear()

    abstract fun store(records: List<Record>)
}
