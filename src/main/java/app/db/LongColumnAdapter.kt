package app.db

import app.cash.sqldelight.ColumnAdapter

/** The Pack table's id and createdAt: Longs stored as INTEGER as they are. */
object LongColumnAdapter : ColumnAdapter<Long, Long> {
    override fun decode(databaseValue: Long): Long = databaseValue

    override fun encode(value: Long): Long = value
}
