package app.di

import app.budget.viewmodel.CurrencyRepository2
import org.koin.dsl.module

/** The currencies part: rates, tracked pairs and their charts. */
val currencyModule = module {
    single { CurrencyRepository2(get(), get(), get(), get(), get(), get(), get()) }
}
