package app.di

import app.filter.AccountsForFilterUseCase
import app.filter.FilterDialog
import app.filter.TransactionFilterViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The filters: the accounts the notification and the overall balance take in. */
val filtersModule = module {
    single { AccountsForFilterUseCase(get(), get()) }
    viewModel { (type: FilterDialog.FilterType) -> TransactionFilterViewModel(type, get(), get()) }
}
