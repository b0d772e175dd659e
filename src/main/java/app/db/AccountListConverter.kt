/*
 * Stores a whole List<Account> as one JSON array string in a single column; ListSerializer wraps
 * Account's generated serializer, so each element has the same form as a single Account.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.builtins.ListSerializer
import ksa.paymaster.shared.entity.Account

class AccountListConverter : ColumnAdapter<List<Account>, String> {
    override fun decode(databaseValue: String): List<Account> {
        // One malformed element makes the whole decode throw; an empty list round-trips as [].
        return JsonProvider.json().decodeFromString(ListSerializer(Account.serializer()), databaseValue)
    }

    override fun encode(value: List<Account>): String {
        return JsonProvider.json().encodeToString(ListSerializer(Account.serializer()), value)
    }
}
