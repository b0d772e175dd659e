package app.storage

import androidx.sqlite.db.SupportSQLiteDatabase

/** Hands the backup code the program's open database when it needs it. */
interface SupportDbProvider {
    fun getDatabase(): SupportSQLiteDatabase
}
