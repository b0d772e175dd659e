package app.di

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.db.createDatabase
import app.db.createOpenHelper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The SQLDelight service store (system.db): entry points, packs, photo links and the request log,
 * opened through createOpenHelper so SystemSchema creates and sets it up.
 */
val packDbModule = module {
    single<SqlDriver> { AndroidSqliteDriver(createOpenHelper(androidContext())) }
    single { createDatabase(get()) }
}
