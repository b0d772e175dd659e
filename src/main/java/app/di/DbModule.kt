package app.di

import android.content.Context
import androidx.room.Room
import app.dao.AppMigrations
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import su.fentelin.paymaster.data.db.CurrenciesDb
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb

/** The file names the backup, restore and file-sharing code look for. */
const val PAYMASTER_DB_NAME = "paymaster.db"
const val SYSTEM_DB_NAME = "system_paymaster.db"
const val CURRENCIES_DB_NAME = "currencies.db"

fun openPaymasterDb(context: Context): PaymasterDb =
    Room.databaseBuilder(context, PaymasterDb::class.java, PAYMASTER_DB_NAME)
        .addMigrations(*AppMigrations.getAllMigrations())
        .build()

fun openSystemDb(context: Context): SystemDb =
    Room.databaseBuilder(context, SystemDb::class.java, SYSTEM_DB_NAME)
        .addMigrations(*AppMigrations.getLegacyMigrations())
        .build()

fun openCurrenciesDb(context: Context): CurrenciesDb =
    Room.databaseBuilder(context, CurrenciesDb::class.java, CURRENCIES_DB_NAME).build()

/**
 * The Room databases and the DAOs that classes take in their constructors.
 */
val dbModule = module {
    // the JSON the converters (TypeConverters2) write into the columns
    single { Gson() }
    single { openPaymasterDb(androidContext()) }
    single { openSystemDb(androidContext()) }
    single { openCurrenciesDb(androidContext()) }
    single { get<PaymasterDb>().categoryDao() }
    single { get<PaymasterDb>().transactionDao() }
    single { get<PaymasterDb>().memberDao() }
    single { get<PaymasterDb>().prefsDao() }
    single { get<PaymasterDb>().currencyPairDao() }
    single { get<PaymasterDb>().unbalanceAccountDao() }
}
