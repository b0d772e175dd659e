package app.budget.viewmodel

import su.fentelin.paymaster.model.ChartCurrencyPair
import su.fentelin.paymaster.model.CurrenciesChartItem

/**
 * The cached rates of one tracked pair for a period, as the chart cache holds them, with the chart
 * item they were loaded for.
 */
data class CachedChart(
    val item: CurrenciesChartItem,
    val values: List<ChartCurrencyPair>,
)
