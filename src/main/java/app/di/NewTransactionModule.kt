/*
 * Provides the transaction forms' shared helper as one instance, and one view model per form. Each
 * form's view model is built from the parameters the opening screen passes plus dependencies that
 * Koin resolves.
 */
package app.di

import app.form.BaseTransactionViewModel
import app.form.PeriodicTransactionViewModel
import app.form.StockTransactionViewModel
import currency.CurrencyFormatter
import di.NewTransactionModule
import form.OneShotTransactionViewModel
import form.TemplateTransactionViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.model.Period

/** The transaction forms: what they take from the app, and their view models. */
val newTransactionModule = module {
    // Built once from twelve resolved dependencies; the formatter is requested by its explicit
    // type, so it is the CurrencyFormatter single from commonModule.
    single { NewTransactionModule(get(), get(), get(), get(), get(), get<CurrencyFormatter>(), get(), get(), get(), get(), get(), get()) }
    // Koin matches the parameters by their position, so the caller must pass id, accountId and
    // copy in this order.
    viewModel { (id: String?, accountId: String?, copy: Boolean) ->
        TemplateTransactionViewModel(get(), get(), get(), id, accountId, copy)
    }
    viewModel { (accountId: String?, period: Period, day: Int, month: Int) ->
        PeriodicTransactionViewModel(get(), get(), androidApplication(), accountId, period, month, day)
    }
    viewModel { (accountId: String?) ->
        OneShotTransactionViewModel(get(), get(), androidApplication(), accountId)
    }
    // A null amount starts the form at "0".
    viewModel { (accountId: String?, amount: String?) ->
        StockTransactionViewModel(get(), get(), accountId, amount ?: "0")
    }
    // Takes the same kind of start values as the other forms, plus a category id, in this order.
    viewModel { (accountId: String?, transactionId: String?, copy: Boolean, categoryId: String?) ->
        BaseTransactionViewModel(get(), get(), accountId, transactionId, copy, categoryId)
    }
}
