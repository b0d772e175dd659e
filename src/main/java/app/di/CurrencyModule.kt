package app.di

import app.budget.viewmodel.CurrencyRepository2
import currenciessettings.CurrenciesSettingsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsViewModel

/** The currencies part: rates, tracked pairs and their charts. */
val currencyModule = module {
    single { CurrencyRepository2(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { CurrencySymbolsViewModel(get()) }
    viewModel { CurrenciesSettingsViewModel(get(), get()) }
}
