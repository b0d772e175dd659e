package app.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import stateschart.StatesChartViewModel

/** The states page of the charts. */
val statesChartModule = module {
    viewModel { StatesChartViewModel(get(), get(), get(), get()) }
}
