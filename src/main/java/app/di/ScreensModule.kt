package app.di

import app.currencies.CurrenciesViewModel
import exchange.ExchangeRatesViewModel
import goallist.GoalListViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The screens the destinations name beside the drawer's sections: exchange rates, currencies, goal list. */
val screensModule = module {
    viewModel { ExchangeRatesViewModel(get()) }
    viewModel { CurrenciesViewModel(get(), get(), get()) }
    viewModel { GoalListViewModel(get(), get(), get()) }
}
