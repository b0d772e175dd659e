package app.di

import app.chart2.ChartViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The categories pie of the charts section. */
val pieChartModule = module {
    viewModel { ChartViewModel(get(), get(), get(), get(), get()) }
}
