/*
 * Keeps a photo URL per itemId in the PhotoLink table. upsertUrl inserts or overwrites it,
 * deleteByItemId removes it, and findByItemId returns a live query of the stored URLs. Both writes
 * notify the PhotoLink key, which is the key FindByItemIdQuery registers listeners under, so an
 * open lookup reloads after either write.
 */
package app.entrypoint

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

class PhotoLinkQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {

    /**
     * Holds itemId so every execution rebinds it; as an inner class it uses the outer driver.
     */
    private inner class FindByItemIdQuery<out T : kotlin.Any>(
        private val itemId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {

        private fun bindItemId(statement: SqlPreparedStatement, `query`: FindByItemIdQuery<T>) {
            statement.bindString(0, `query`.itemId)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            identifier = 746638002,
            sql = "SELECT url FROM PhotoLink WHERE itemId = ?",
            mapper = mapper,
            parameters = 1,
        ) {
            bindItemId(this, this@FindByItemIdQuery)
        }

        override fun addListener(listener: Query.Listener) {
            driver.addListener("PhotoLink", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("PhotoLink", listener = listener)
        }

        override fun toString(): kotlin.String = "PhotoLink.sq:findByItemId"
    }

    private fun mapUrl(cursor: SqlCursor): String {
        // A NULL url makes this throw.
        val url = cursor.getString(0)!!
        return url
    }

    private fun bindItemId(statement: SqlPreparedStatement, itemId: String) {
        statement.bindString(0, itemId)
    }

    fun deleteByItemId(itemId: String) {
        driver.execute(-729450561, "DELETE FROM PhotoLink WHERE itemId = ?", 1) {
            bindItemId(this, itemId)
        }
        notifyQueries(-729450561) { emit -> emit("PhotoLink") }
    }

    fun findByItemId(itemId: String): Query<String> = FindByItemIdQuery(itemId) { cursor ->
        mapUrl(cursor)
    }

    private fun bindUrl(statement: SqlPreparedStatement, url: String) {
        statement.bindString(1, url)
    }

    /**
     * ON CONFLICT(itemId) turns a second call for the same itemId into an update of url alone,
     * taking the newly offered value through excluded.
     */
    fun upsertUrl(itemId: String, url: String) {
        driver.execute(
            -577784627,
            "INSERT INTO PhotoLink(itemId, url) VALUES(?, ?) ON CONFLICT(itemId) DO UPDATE SET url = excluded.url",
            2,
        ) {
            bindItemId(this, itemId)
            // The url goes to index 1, the second placeholder, after itemId at index 0.
            bindUrl(this, url)
        }
        notifyQueries(-577784627) { emit -> emit("PhotoLink") }
    }
}
