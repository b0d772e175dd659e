package app.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ui.chart.CostChartViewModel

/** The chart screens Destinations opens: the costs chart. */
val chartScreensModule = module {
    viewModel { CostChartViewModel(get(), get()) }
}
