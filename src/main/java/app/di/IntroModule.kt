package app.di

import android.content.Context
import app.backup.BackupRestorer
import app.budget.viewmodel.ChangeLogDividerRepository
import app.db.mapping.DatabaseRestorer
import app.disk.client.DiskClient
import app.disk.client.DiskRepository
import app.yandexdisk.auth.TokenProvider
import demo.DemoViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import su.fentelin.paymaster.ui.backup.BackupViewModel

/** The intro's objects: the backups its permissions step connects, and the dividers the demo data rebuilds. */
val introModule = module {
    single { ChangeLogDividerRepository(get(), get(), get()) }
    single { DemoViewModel(get(), get(), get(), get(), get(), androidApplication()) }
    single { TokenProvider(androidContext().getSharedPreferences("yandex_disk", Context.MODE_PRIVATE)) }
    // The Disk API's address may be set in the Yandex Disk settings ("api_url"), e.g. to a server on this machine
    single { DiskClient(get(), false, androidContext().getSharedPreferences("yandex_disk", Context.MODE_PRIVATE).getString("api_url", null)) }
    single { DiskRepository(get(), get()) }
    single<BackupRestorer> { DatabaseRestorer(get(), get(), get()) }
    viewModel { (isAccountFeaturesEnabled: Boolean) ->
        BackupViewModel(androidApplication(), get(), get(named("temp")), get(), get(), isAccountFeaturesEnabled, get(), get())
    }
}
