package app.di

import app.chart.ChartViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The charts and reports part. */
val chartsModule = module {
    viewModel { ChartViewModel(get(), get(), get(), get()) }
}
