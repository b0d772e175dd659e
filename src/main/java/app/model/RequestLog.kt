/*
 * Describes one network request, taking id and time defaults from LocaleProvider, and stores
 * itself through the database's requestLogQueries.
 */
package app.model

import app.resources2.AppDatabase
import app.resources2.LocaleProvider

internal data class RequestLog(
    val id: String = LocaleProvider.generateId(),
    val url: String,
    val responseCode: String? = null,
    val headers: String = "",
    val body: String? = null,
    val elapsedTime: Long? = null,
    val packageSize: Int,
    val time: Long = LocaleProvider.currentTime()
) {
    /**
     * Inserts RequestLog into Database.
     */
    fun insert(db: AppDatabase) {
        // Inserting the same instance twice passes the same id again.
        db.requestLogQueries.insert(
            id = id,
            url = url,
            responseCode = responseCode,
            headers = headers,
            body = body,
            elapsedTime = elapsedTime,
            packageSize = packageSize,
            time = time
        )
    }
}
