package app.di

import app.budget.viewmodel.CurrencyConverter
import app.budget.viewmodel.ImageRepository
import app.data.RequestsRepository
import app.requests.ServerRequestsViewModel
import ksa.paymaster.shared.repository.PreferencesRepository
import network.RequestExecutor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.api.paymaster.CurrenciesInterceptor
import su.fentelin.paymaster.api.paymaster.LogInterceptor
import su.fentelin.paymaster.api.paymaster.RsaCipherInterceptor

/**
 * The server API client and the repositories over the settings and the service database. Every
 * server call is logged; the rates call falls back to the bundled rates and the SMS recognition
 * call is encrypted, both inside the log, so the log keeps what the app sent and got. The
 * repositories over PaymasterDb are in repoDataModule.
 */
val repoModule = module {
    // The logged client every server call goes through.
    single { OkHttpClient.Builder().addInterceptor(LogInterceptor(get(), get())).build() }
    single {
        val logged = get<OkHttpClient>()
        RequestExecutor(
            entryPoints = RequestExecutor.storedEntryPoints(get()),
            client = logged,
            ratesClient = logged.newBuilder().addInterceptor(CurrenciesInterceptor(androidContext())).build(),
            cipherClient = logged.newBuilder().addInterceptor(RsaCipherInterceptor()).build(),
        )
    }
    single { RequestsRepository(get(), get()) }
    single { PreferencesRepository(get()) }
    single { ImageRepository(androidContext()) }
    single { CurrencyConverter(get()) }
    viewModel { ServerRequestsViewModel(get()) }
}
