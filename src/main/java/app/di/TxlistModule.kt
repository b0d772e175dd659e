package app.di

import app.transaction.detail.TransactionDetailViewModel
import data.queries.ChartRepository
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.data.db.PaymasterDb
import ui.transactions.TransactionViewModel

/** The transactions list, its details popup, the templates and the quick-add picker. */
val txlistModule = module {
    single { ChartRepository(get<PaymasterDb>().periodicTransactionDao(), get()) }
    viewModel { TransactionViewModel(get()) }
    viewModel { TransactionDetailViewModel(get(), get(), get(), get(), get()) }
}
