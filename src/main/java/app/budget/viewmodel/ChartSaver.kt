package app.budget.viewmodel

import app.model.CurrencyPairValues
import su.fentelin.paymaster.model.ChartCurrencyPair
import su.fentelin.paymaster.model.TransactionPeriod

/**
 * Saves a freshly downloaded chart to the database: replaces the cached values of the pair
 * for the period inside a single transaction.
 */
internal class ChartSaver(
    private val values: CurrencyPairValues,
    private val repository: ChartRepository,
    private val period: TransactionPeriod,
) {

    fun save() {
        // A null value list becomes empty, so saving then only deletes the pair's cached rows. A
        // non-numeric value throws here, before anything is deleted.
        val formatted: Array<String> = values.values.orEmpty()
            .map { it.toDouble().toString() }
            .toTypedArray()
        val pairs = repository.toCurrencyPairs(mapOf(values.title to formatted), period)
        // The delete and insert share one transaction, so readers never see the pair emptied
        // between them.
        repository.currenciesDb.runInTransaction { replaceCachedChart(pairs) }
    }

    private fun replaceCachedChart(list: List<ChartCurrencyPair>) {
        repository.currenciesDb.chartDao().recordPeriod(values.title, period)
        repository.currenciesDb.chartDao().store(list)
    }
}
