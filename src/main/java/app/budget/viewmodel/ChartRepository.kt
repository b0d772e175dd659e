/*
 * Builds the chart stream for one currency pair and period by handing cachedFlow a local database
 * source, a network fetch, a persist step, an error recovery and a completeness test. Downloaded
 * values are written by ChartSaver on the IO dispatcher, which calls back into toCurrencyPairs and
 * currenciesDb. Failures are logged and replaced by a default chart state stored in db.
 */
package app.budget.viewmodel

import app.api.CurrenciesService
import app.api.cachedFlow
import dispatchers.AppDispatchers
import logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import su.fentelin.paymaster.data.db.CurrenciesDb
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.ChartCurrencyPair
import su.fentelin.paymaster.model.CurrenciesChartItem
import su.fentelin.paymaster.model.TransactionPeriod

class ChartRepository(
    private val currenciesService: CurrenciesService,
    internal val db: PaymasterDb,
    internal val currenciesDb: CurrenciesDb,
    private val dispatchers: AppDispatchers,
) {
    // One pair per value, timed by the value's index within the period.
    internal fun toCurrencyPairs(
        map: Map<String, Array<String>>,
        period: TransactionPeriod,
    ): List<ChartCurrencyPair> =
        map.flatMap { (pair, values) ->
            values.mapIndexed { index, value ->
                val time = period.getDateByIndex(index).time
                // Entries are concatenated in map iteration order; e.g. one entry with values [a,
                // b] yields two pairs, dated by indexes 0 and 1.
                ChartCurrencyPair(pair, time, value)
            }
        }

    private fun createChartFlow(
        currenciesDb: CurrenciesDb,
        pairName: String,
        period: TransactionPeriod,
        item: CurrenciesChartItem,
    ) = ChartFlow(currenciesDb.chartDao().buildReportForPeriod(pairName, period), item)

    /**
     * A chart counts as incomplete when it holds fewer values than the period has days, e.g. 28
     * stored values for a 30-day period.
     */
    private fun isIncomplete(period: TransactionPeriod, it: CachedChart) =
        it.values.isEmpty() || it.values.size < period.periodDaysCount()

    fun loadChart(
        chartItem: CurrenciesChartItem,
        pairName: String,
        transactionPeriod: TransactionPeriod,
    ): Flow<CachedChart> = cachedFlow(
        source = { createChartFlow(currenciesDb, pairName, transactionPeriod, chartItem) },
        fetch = { currenciesService.fetchChart(pairName, transactionPeriod.startTime, transactionPeriod.endTime) },
        persist = { values ->
            withContext(dispatchers.io) {
                ChartSaver(values, this@ChartRepository, transactionPeriod).save()
            }
        },
        recover = { error ->
            Logger.error(error)
            withContext(dispatchers.io) {
                // The default state keeps only the tracked pair, with AppColor.NONE and both flags
                // false.
                ChartErrorHandler(chartItem, this@ChartRepository).handle()
            }
        },
        filter = { isIncomplete(transactionPeriod, it) },
    )
}
