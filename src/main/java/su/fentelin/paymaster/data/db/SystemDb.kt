package su.fentelin.paymaster.data.db

import androidx.room.RoomDatabase
import app.dao.LogDispatcher

/**
 * The service database: request and recognition logs, the server's entry points and data filters,
 * and the user's word definitions and short phone numbers. Its tables and schema version 24 are
 * those of SystemDb_Impl.
 */
abstract class SystemDb : RoomDatabase() {
    abstract val logDao: LogDispatcher
}
