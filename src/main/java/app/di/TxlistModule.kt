package app.di

import app.transaction.detail.TransactionDetailViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import nordevel.TransactionsViewModel
import ui.transactions.TransactionViewModel

/** The transactions list, its details popup, the templates and the quick-add picker. */
val txlistModule = module {
    viewModel { TransactionViewModel(get()) }
    viewModel { TransactionDetailViewModel(get(), get(), get(), get(), get()) }
    viewModel { TransactionsViewModel(get(), get(), get(), get(), get()) }
}
