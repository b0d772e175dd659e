package app.di

import app.subscription.SubscriptionViewModel
import billing.RuStoreBillingService
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.subscription.SubscriptionHandler

/** The subscription screens: the store handler (Play Billing and RuStore) and the screen's state. */
val subscriptionModule = module {
    single { RuStoreBillingService() }
    single { SubscriptionHandler(get(), get(), get(), get(), get()) }
    viewModel { SubscriptionViewModel(get(), get(), get()) }
}
