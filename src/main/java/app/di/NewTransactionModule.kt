package app.di

import app.budget.viewmodel.BudgetNotifier
import app.budget.viewmodel.CategoryRepository
import app.budget.viewmodel.TransactionsRepository
import app.form.BaseTransactionViewModel
import currency.CurrencyFormatter
import di.NewTransactionModule
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.data.db.PaymasterDb

/** The transaction forms: what they take from the app, and their view models. */
val newTransactionModule = module {
    single { TransactionsRepository(get(), get(), get()) }
    single { BudgetNotifier(get()) }
    single { CategoryRepository(get<PaymasterDb>().chartStateDao(), get()) }
    single { NewTransactionModule(get(), get(), get(), get(), get(), get<CurrencyFormatter>(), get(), get(), get(), get(), get(), get()) }
    viewModel { (accountId: String?, transactionId: String?, copy: Boolean) ->
        BaseTransactionViewModel(get(), get(), accountId, transactionId, copy)
    }
}
