package app.di

import app.budget.viewmodel.AccountsRepository
import app.budget.viewmodel.CurrencyRepository2
import app.budget.viewmodel.FundsRepository
import app.budget.viewmodel.MemberRepository
import app.budget.viewmodel.TransactionsRepository
import app.data.RequestsRepository
import app.database.WordRepository
import app.requests.ServerRequestsViewModel
import categories.CategoriesRepository
import data.queries.ChartRepository
import app.web.SystemDataRepository
import app.web.WebSessionHandler
import app.web.WebSessionViewModel
import ksa.paymaster.shared.repository.PreferencesRepository
import network.RequestExecutor
import okhttp3.OkHttpClient
import repository.TransactionTemplateRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.api.paymaster.CurrenciesInterceptor
import su.fentelin.paymaster.api.paymaster.LogInterceptor
import su.fentelin.paymaster.api.paymaster.RsaCipherInterceptor
import su.fentelin.paymaster.data.db.PaymasterDb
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
    single { AccountsRepository(androidContext(), get(), get(), get(), get()) }
    single { SubscriptionRepository(get(), get(), get()) }
    single { CurrencyRepository2(get(), get(), get(), get(), get(), get(), get()) }
    single { WebSessionHandler(get(), get(), get(), get(), get(), get(), get(), androidApplication()) }
    single { TransactionTemplateRepository(get<PaymasterDb>().transactionTemplateDao(), get()) }
    single {
        val db = get<PaymasterDb>()
        FundsRepository(db.prefsDao(), db.fixedCurrencyPairDao(), db.timeExecuteDao(), db.memberDao())
    }
    single { MemberRepository(get(), get<PaymasterDb>().recognizedAccountDao(), get<PaymasterDb>().prefsDao(), get()) }
    single { CategoriesRepository(get<PaymasterDb>().fixedCurrencyPairDao(), get()) }
    single { ChartRepository(get<PaymasterDb>().periodicTransactionDao(), get()) }
    single { SystemDataRepository(get<PaymasterDb>().recognizedAccountDao(), get(), get()) }
    single {
        val db = get<PaymasterDb>()
        WordRepository(db, db.fixedCurrencyPairDao(), db.budgetDao())
    }
    viewModel { ServerRequestsViewModel(get()) }
    viewModel { WebSessionViewModel(get()) }
}
