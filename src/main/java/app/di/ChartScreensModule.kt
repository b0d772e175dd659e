package app.di

import app.plot.normalize.CurrenciesChartViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ui.chart.CostChartViewModel

/** The chart screens Destinations opens: the costs chart and the currency rate chart. */
val chartScreensModule = module {
    viewModel { CostChartViewModel(get(), get()) }
    viewModel { CurrenciesChartViewModel(get(), get(), get(), get(), get()) }
}
