/*
 * Builds the SQLite open helper for the file system.db through the Requery factory. SystemSchema,
 * wrapped in AndroidSqliteDriver.Callback, creates and upgrades the tables, and onOpen tunes every
 * connection it opens.
 */
package app.db

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory

fun createOpenHelper(context: Context): SupportSQLiteOpenHelper {
    val factory = RequerySQLiteOpenHelperFactory();
    return factory.create(
        SupportSQLiteOpenHelper.Configuration.builder(context)
            .name("system.db")
            .callback(object : AndroidSqliteDriver.Callback(SystemSchema()) {
                override fun onOpen(db: SupportSQLiteDatabase) {
                    // Runs on each open, not only on creation; write-ahead logging with
                    // synchronous NORMAL makes commits faster, and a power loss may drop the
                    // latest commits while the file stays consistent.
                    db.enableWriteAheadLogging();
                    db.execSQL("PRAGMA synchronous = NORMAL");
                }
            })
            .build()
    )
}
