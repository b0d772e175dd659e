/*
 * Maps an Account to a JSON string for a SQLDelight text column and back, using the JsonProvider
 * setup both ways; malformed stored text makes decode throw.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.encodeToString
import ksa.paymaster.shared.entity.Account

class AccountConverter : ColumnAdapter<Account, String> {
    override fun decode(databaseValue: String): Account {
        return JsonProvider.json().decodeFromString<Account>(databaseValue)
    }

    override fun encode(value: Account): String {
        return JsonProvider.json().encodeToString(value)
    }

}
