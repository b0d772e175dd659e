/*
 * Runs SQLDelight statements on the EntryPoint table: it reads all rows, upserts one row, installs
 * triggers that set timeStamp, and reads one timestamp. Weight goes through
 * entryPointAdapter.weightAdapter, which encodes it to a Long on write and decodes it on read. The
 * triggers stamp only rows written after they are created, so they must be created before inserts.
 */
package app.entrypoint

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class EntryPointQueries (
    driver : SqlDriver,
    private val entryPointAdapter : EntryPointAdapter
) : TransacterImpl (driver) {
    fun <T : Any> findAll (
        mapper : (ip : kotlin.String, weight : kotlin.Any, certified : kotlin.Boolean) -> T
    ) : Query<T>  = Query (
        859116758,
        arrayOf ("EntryPoint"),
        driver,
        "EntryPoint.sq",
        "findAll",
        """SELECT ip, weight, certified FROM EntryPoint""",
        { cursor -> mapper (
            cursor.getString (0)!!,
            entryPointAdapter.weightAdapter.decode (cursor.getLong (1)!!),
            cursor.getBoolean (2)!!
        ) }
    )

    fun insert (
        ip : kotlin.String,
        weight : kotlin.Int,
        certified : kotlin.Boolean
    ) {
        // With INSERT OR REPLACE, a row that clashes on a unique key is deleted and inserted
        // again, so the insert trigger fires rather than the update trigger.
        driver.execute (1919485259, """
        |INSERT OR REPLACE INTO EntryPoint(ip, weight, certified) VALUES(?, ?, ?)
        """.trimMargin (), 3) {
            bindString (0, ip)
            bindLong (1, entryPointAdapter.weightAdapter.encode (weight))
            bindBoolean (2, certified)
        }
        // Runs after the write so that listeners on findAll and timestamp, which both watch
        // "EntryPoint", query again.
        notifyQueries (1919485259, { emit -> emit ("EntryPoint") })
    }

    // Sets timeStamp on every newly inserted row
    fun createOnInsertTrigger () {
        driver.execute (
            -193347890, """
            |CREATE TRIGGER IF NOT EXISTS on_entry_point_insert_trigger
            |AFTER INSERT
            |ON EntryPoint
            |BEGIN
            |UPDATE EntryPoint SET timeStamp = CURRENT_TIMESTAMP WHERE new.ip = ip;
            |END
        """.trimMargin (), 0
        )
    }

    // Sets timeStamp on every updated row
    fun createOnUpdateTrigger () {
        driver.execute (
            -1177790786, """
            |CREATE TRIGGER IF NOT EXISTS on_entry_point_update_trigger
            |AFTER UPDATE
            |ON EntryPoint
            |BEGIN
            |UPDATE EntryPoint SET timeStamp = CURRENT_TIMESTAMP WHERE new.ip = ip;
            |END
        """.trimMargin (), 0
        )
    }

    /**
     * strftime('%s') returns Unix seconds as text. LIMIT 1 has no ORDER BY, so any row may be
     * chosen. A null timeStamp makes the !! throw.
     */
    fun timestamp () : Query<kotlin.String>  = Query (
        630457668,
        arrayOf ("EntryPoint"),
        driver,
        "EntryPoint.sq",
        "timestamp",
        """SELECT strftime('%s', timeStamp) FROM EntryPoint LIMIT 1""",
        { cursor -> cursor.getString (0)!! }
    )
}
