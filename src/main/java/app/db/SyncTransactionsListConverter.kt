package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.builtins.ListSerializer
import ksa.paymaster.shared.entity.SyncTransactions

/**
 * Stores every SyncTransactions entry in the transactions column as a single value. One malformed
 * element fails the decode.
 */
class SyncTransactionsListConverter : ColumnAdapter<List<SyncTransactions>, String> {
    override fun decode(databaseValue: String): List<SyncTransactions> {
        return JsonProvider.json().decodeFromString(ListSerializer(SyncTransactions.serializer()), databaseValue)
    }

    override fun encode(value: List<SyncTransactions>): String {
        return JsonProvider.json().encodeToString(ListSerializer(SyncTransactions.serializer()), value)
    }

}
