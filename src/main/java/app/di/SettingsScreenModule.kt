package app.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import settings.SettingsViewModel

/** The settings screen's own view model (app.settings.SettingsFragment). */
val settingsScreenModule = module {
    viewModel { SettingsViewModel(get(), get(), androidApplication()) }
}
