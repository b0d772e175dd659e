/*
 * Reads and writes the demo_info table with raw SQL through Room's open helper. loadDemoInfo wraps
 * getDemoInfo in LiveData that runs it again whenever demo_info changes.
 */
package app.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import su.fentelin.paymaster.model.metadata.DemoInfo

/** Room-backed [DemoInfoDao] over the demo_info table. */
class DemoInfoDaoImpl(private val db: RoomDatabase) : DemoInfoDao {

    override fun getDemoInfo(): DemoInfo? =
        db.query("SELECT isDemoMode, starUseDemoMode, id FROM demo_info LIMIT 1", null).use {
            // Reads only the first row; isDemoMode is written as 0 or 1, and any nonzero value
            // reads back as true.
            if (it.moveToFirst()) DemoInfo(it.getInt(0) != 0, it.getLong(1), it.getInt(2)) else null
        }

    override fun loadDemoInfo(): LiveData<DemoInfo?> =
        db.invalidationTracker.createLiveData(arrayOf("demo_info"), false) { getDemoInfo() }

    override fun insert(demoInfo: DemoInfo) {
        val values = ContentValues().apply {
            put("isDemoMode", if (demoInfo.isDemoMode) 1 else 0)
            put("starUseDemoMode", demoInfo.starUseDemoMode)
            put("id", demoInfo.id)
        }
        // CONFLICT_REPLACE replaces an existing row that clashes on a key, such as the same id.
        db.runInTransaction { db.openHelper.writableDatabase.insert("demo_info", SQLiteDatabase.CONFLICT_REPLACE, values) }
    }

    override fun clear() {
        db.runInTransaction { db.openHelper.writableDatabase.delete("demo_info", null, null) }
    }
}
