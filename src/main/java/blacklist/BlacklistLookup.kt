package blacklist

import androidx.sqlite.db.SimpleSQLiteQuery
import su.fentelin.paymaster.data.db.PaymasterDb

/**
 * Looks a message's text up in the blacklist: the words (WordException) whose messages are no
 * transaction.
 */
class BlacklistLookup(private val database: PaymasterDb) {

    /** The first blacklisted word [text] holds, case ignored; null when it holds none. */
    fun find(text: String): String? =
        database.query(SimpleSQLiteQuery("SELECT word FROM WordException ORDER BY word")).use { cursor ->
            while (cursor.moveToNext()) {
                val word = cursor.getString(0)
                if (text.contains(word, ignoreCase = true)) return word
            }
            null
        }
}
