/*
 * Maps a flow of raw pair lists to CachedChart values: collecting it collects the source through a
 * ChartEmitter, so each list is tagged with one chart item.
 */
package app.budget.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import su.fentelin.paymaster.model.ChartCurrencyPair
import su.fentelin.paymaster.model.CurrenciesChartItem

internal class ChartFlow(
    private val source: Flow<List<ChartCurrencyPair>>,
    private val chartItem: CurrenciesChartItem,
) : Flow<CachedChart> {

    override suspend fun collect(collector: FlowCollector<CachedChart>) {
        source.collect(ChartEmitter(collector, chartItem))
    }
}
