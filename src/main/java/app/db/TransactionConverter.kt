/*
 * Maps a Transaction to a JSON string for the transaction_ column and back through the
 * JsonProvider setup; text that does not parse makes decode throw.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.encodeToString
import ksa.paymaster.shared.entity.Transaction

class TransactionConverter : ColumnAdapter<Transaction, String> {

    override fun decode(databaseValue: String): Transaction {
        return JsonProvider.json().decodeFromString<Transaction>(databaseValue)
    }

    override fun encode(value: Transaction): String {
        return JsonProvider.json().encodeToString(value)
    }
}
