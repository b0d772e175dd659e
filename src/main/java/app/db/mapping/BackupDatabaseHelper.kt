package app.db.mapping

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File

/** Opens the database file of an unpacked backup as it is: its tables are only read, never made or migrated. */
class BackupDatabaseHelper(context: Context, file: File) : SQLiteOpenHelper(context, file.absolutePath, null, 1) {

    override fun onCreate(db: SQLiteDatabase) = Unit

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
