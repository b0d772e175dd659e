/*
 * Reads the logged server calls from five SystemDb log tables into one list, newest first.
 * getRequests returns a LiveData at once, without a value, and fills it later on the disk executor
 * with postValue. Each call starts a fresh load, and the result does not follow later changes to
 * the tables.
 */
package app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import app.res.AppExecutors
import java.util.Date
import su.fentelin.paymaster.data.db.SystemDb
import su.fentelin.paymaster.model.requests.ServerRequestItem
import su.fentelin.paymaster.model.requests.ServerRequestValue
import su.fentelin.paymaster.model.requests.ServerResponseValue

/**
 * The server calls LogInterceptor wrote to SystemDb, newest first: each call as its request line
 * followed by its response.
 */
class RequestsRepository(
    private val db: SystemDb,
    private val appExecutors: AppExecutors,
) {

    fun getRequests(): LiveData<List<ServerRequestItem>> {
        val result = MutableLiveData<List<ServerRequestItem>>()
        appExecutors.diskIO.execute { result.postValue(load()) }
        return result
    }

    private fun load(): List<ServerRequestItem> {
        // UNION ALL matches columns by position, so each table needs these six columns in this
        // order. ORDER BY sorts the combined rows, and duplicates are kept.
        val sql = LOG_TABLES.joinToString(" UNION ALL ") {
            "SELECT id, responseCode, url, request, response, time FROM $it"
        } + " ORDER BY time DESC"
        val items = ArrayList<ServerRequestItem>()
        db.query(SimpleSQLiteQuery(sql)).use { cursor ->
            while (cursor.moveToNext()) {
                // Columns are read by their position in the SELECT. A NULL url, request or
                // response becomes an empty string, giving size 0.
                val id = cursor.getString(0)
                val url = cursor.getString(2).orEmpty()
                val request = cursor.getString(3).orEmpty()
                val response = cursor.getString(4).orEmpty()
                val date = Date(cursor.getLong(5))
                // Each log row yields two items, request first, so three rows give six items; the
                // ":response" suffix keeps the two ids distinct.
                items.add(ServerRequestItem(id, date, METHOD, url, request, ServerRequestValue(), request.length.toLong()))
                items.add(
                    ServerRequestItem(
                        "$id:response", date, METHOD, url, response,
                        ServerResponseValue(cursor.getInt(1)), response.length.toLong()
                    )
                )
            }
        }
        return items
    }

    companion object {
        // Every call the request executor makes is a POST.
        private const val METHOD = "POST"
        private val LOG_TABLES = listOf(
            "request_log", "currencies_data", "currencies_changes", "currencies_family", "family_requests"
        )
    }
}
