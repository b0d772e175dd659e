/*
 * Adapts a collector of CachedChart into one that takes raw pair lists, wrapping each received
 * list with the fixed chart item before forwarding it.
 */
package app.budget.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import su.fentelin.paymaster.model.ChartCurrencyPair
import su.fentelin.paymaster.model.CurrenciesChartItem

internal class ChartEmitter(
    private val downstream: FlowCollector<CachedChart>,
    private val chartItem: CurrenciesChartItem,
) : FlowCollector<List<ChartCurrencyPair>> {

    override suspend fun emit(value: List<ChartCurrencyPair>) {
        downstream.emit(CachedChart(chartItem, value))
    }
}
