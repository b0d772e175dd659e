package app.di

import app.form.UpdatePeriodicTransactionViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ui.periodictransaction.PeriodicTransactionViewModel

/** The scheduled transactions: their list and the editor of a stored one. */
val periodicModule = module {
    viewModel { PeriodicTransactionViewModel(androidApplication(), get(), get()) }
    viewModel { (accountId: String?, periodicId: Int, copy: Boolean) ->
        UpdatePeriodicTransactionViewModel(get(), get(), androidApplication(), accountId, periodicId, copy)
    }
}
