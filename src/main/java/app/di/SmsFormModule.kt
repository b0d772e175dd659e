package app.di

import app.form.SmsTransactionViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The form of a recognised (SMS or notification) transaction still pending. */
val smsFormModule = module {
    viewModel { (accountId: String?, transactionId: String) -> SmsTransactionViewModel(get(), get(), accountId, transactionId) }
}
