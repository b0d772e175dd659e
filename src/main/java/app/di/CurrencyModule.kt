package app.di

import currenciessettings.CurrenciesSettingsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsViewModel

/** The currencies part: rates, tracked pairs and their charts. */
val currencyModule = module {
    viewModel { CurrencySymbolsViewModel(get()) }
    viewModel { CurrenciesSettingsViewModel(get(), get()) }
}
