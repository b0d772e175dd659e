/*
 * Inserts one RequestLog row through a SQLDelight driver, then notifies that table's listeners so
 * queries observing RequestLog run again.
 */
package app.entrypoint

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class RequestLogQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    fun insert(
        id: String,
        url: String,
        responseCode: String?,
        headers: String,
        body: String?,
        elapsedTime: Long?,
        packageSize: Int,
        time: Long,
    ) {
        driver.execute(
            -1126513010,
            """
            |INSERT INTO RequestLog(id, url, responseCode, headers, body, elapsedTime, packageSize, time)
            |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
            """.trimMargin(),
            8,
        ) {
            // Indexes are zero-based and follow the INSERT's column order. The nullable
            // responseCode, body and elapsedTime bind as NULL, and packageSize is widened to Long.
            bindString(0, id)
            bindString(1, url)
            bindString(2, responseCode)
            bindString(3, headers)
            bindString(4, body)
            bindLong(5, elapsedTime)
            bindLong(6, packageSize.toLong())
            bindLong(7, time)
        }
        notifyQueries(-1126513010) { emit -> emit("RequestLog") }
    }
}
