package app.budget.viewmodel

import app.budget.icon.AppColor
import su.fentelin.paymaster.model.CurrenciesChartItem

/**
 * Handles a chart-load failure by storing a default state for the tracked pair.
 */
internal class ChartErrorHandler(
    private val chartItem: CurrenciesChartItem,
    private val repository: ChartRepository,
) {
    fun handle() {
        // The tracked pair is kept, the colour is reset to NONE and both flags are set to false.
        val defaultValues = CurrenciesChartItem(
            chartItem.trackedCurrencyPair,
            AppColor.NONE,
            false,
            false
        )
        // Upsert overwrites any stored state for the pair, or inserts one.
        repository.db.currencyPairDao().insertChartState(defaultValues.toState())
    }
}
