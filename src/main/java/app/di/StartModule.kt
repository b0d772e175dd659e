package app.di

import app.events.BudgetService
import app.navigation.ActivityRouter
import app.navigation.Router
import app.res.PreferenceStore
import app.res.SecurePrefs
import app.res.SettingsRepository
import app.res.SettingsStore
import app.res.SettingsStore2
import app.settings.SettingsViewModel2
import app.system.UserProfile
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module

/** The start's objects: the settings store, the app lock's session, navigation, the user's reminders, the budget requests and the intro's settings. */
val startModule = module {
    single { SettingsStore(androidContext()) } binds arrayOf(SettingsRepository::class, PreferenceStore::class)
    single { SettingsStore2(androidContext()) }
    single { SecurePrefs.getInstance(androidContext()) }
    single<Router>(createdAtStart = true) { ActivityRouter(androidApplication()) }
    single { UserProfile() }
    single { BudgetService() }
    viewModel { SettingsViewModel2(get()) }
}
