/*
 * Maps a ReplaceAccount to a JSON string for the replaceAccount column and back through the
 * JsonProvider setup; text that does not parse makes decode throw.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.encodeToString
import ksa.paymaster.shared.entity.ReplaceAccount

class ReplaceAccountConverter : ColumnAdapter<ReplaceAccount, String> {

    override fun decode(databaseValue: String): ReplaceAccount {
        return JsonProvider.json().decodeFromString<ReplaceAccount>(databaseValue)
    }

    override fun encode(value: ReplaceAccount): String {
        return JsonProvider.json().encodeToString(value)
    }
}
