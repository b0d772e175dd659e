package app.di

import android.content.Context
import app.prefs.PreferenceStore
import app.res.AppExecutors
import app.res.SecurePrefs
import currency.CurrencyFormatter
import dispatchers.AppDispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import su.fentelin.paymaster.FormatterProvider
import su.fentelin.paymaster.utils.formatter.FractionSizeProviderImpl

/** The shared helpers: secure preferences, dispatchers, executors, amount formatting and the temporary preferences. */
val commonModule = module {
    single { SecurePrefs.getInstance(androidContext()) }
    single { AppDispatchers() }
    single { AppExecutors() }
    single { CurrencyFormatter }
    single<FormatterProvider> { FractionSizeProviderImpl(get()) }
    // Backup times and attempt counters, kept apart from the settings.
    single(named("temp")) {
        PreferenceStore(androidContext().getSharedPreferences("temp", Context.MODE_PRIVATE))
    }
}
