package app.di

import app.filter.AccountsForFilterUseCase
import app.filter.FilterDialog
import app.filter.TransactionFilterViewModel
import app.filter2.FilterViewModel
import su.fentelin.paymaster.model.filter.AccountFilterType
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The filters: of the lists, charts and export (the picker), and the accounts the notification and the overall balance take in. */
val filtersModule = module {
    single { AccountsForFilterUseCase(get(), get()) }
    viewModel { (type: FilterDialog.FilterType) -> TransactionFilterViewModel(type, get(), get()) }
    viewModel { (type: AccountFilterType, ownerId: String?, chartMode: Boolean) -> FilterViewModel(type, ownerId, chartMode, get(), get()) }
}
