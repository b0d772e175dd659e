/*
 * Room database over the Pack and ProcessedPack tables, reached only through the abstract packDao
 * that Room generates.
 */
package io.nornevel.pack.db

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.PackDao
import io.nornevel.pack.vo.Pack
import io.nornevel.pack.vo.ProcessedPack

@Database(entities = [Pack::class, ProcessedPack::class], version = 4)
abstract class PackDatabase : RoomDatabase() {
    abstract fun packDao(): PackDao

    companion object
}
