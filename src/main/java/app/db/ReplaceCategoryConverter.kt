/*
 * Maps a ReplaceCategory to a JSON string for the replaceCategory column and back through the
 * JsonProvider setup; text that does not parse makes decode throw.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.encodeToString
import ksa.paymaster.shared.entity.ReplaceCategory

class ReplaceCategoryConverter : ColumnAdapter<ReplaceCategory, String> {

    override fun decode(databaseValue: String): ReplaceCategory {
        return JsonProvider.json().decodeFromString<ReplaceCategory>(databaseValue)
    }

    override fun encode(value: ReplaceCategory): String {
        return JsonProvider.json().encodeToString(value)
    }
}
