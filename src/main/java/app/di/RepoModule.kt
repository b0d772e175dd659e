package app.di

import app.budget.viewmodel.AccountsRepository
import app.budget.viewmodel.TransactionsRepository
import app.data.RequestsRepository
import ksa.paymaster.shared.repository.PreferencesRepository
import network.RequestExecutor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import su.fentelin.paymaster.api.paymaster.CurrenciesInterceptor
import su.fentelin.paymaster.api.paymaster.LogInterceptor
import su.fentelin.paymaster.api.paymaster.RsaCipherInterceptor
import su.fentelin.paymaster.subscription.SubscriptionRepository
import sync.SyncManager

/**
 * Repositories and the server API client. Every server call is logged; the rates call falls back
 * to the bundled rates and the SMS recognition call is encrypted, both inside the log, so the log
 * keeps what the app sent and got.
 */
val repoModule = module {
    // The logged client every server call goes through.
    single { OkHttpClient.Builder().addInterceptor(LogInterceptor(get(), get())).build() }
    single {
        val logged = get<OkHttpClient>()
        RequestExecutor(
            systemDb = get(),
            client = logged,
            ratesClient = logged.newBuilder().addInterceptor(CurrenciesInterceptor(androidContext())).build(),
            cipherClient = logged.newBuilder().addInterceptor(RsaCipherInterceptor()).build(),
        )
    }
    single { SyncManager(get(), get()) }
    single { RequestsRepository(get(), get()) }
    single { PreferencesRepository(get()) }
    single { TransactionsRepository(get(), get()) }
    single { AccountsRepository(androidContext(), get(), get(), get()) }
    single { SubscriptionRepository(get(), get(), get()) }
}
