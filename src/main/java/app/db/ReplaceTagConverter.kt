/*
 * Maps a ReplaceTag to a JSON string for the replaceTag column and back through the JsonProvider
 * setup; text that does not parse makes decode throw.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.encodeToString
import ksa.paymaster.shared.entity.ReplaceTag

class ReplaceTagConverter : ColumnAdapter<ReplaceTag, String> {

    override fun decode(databaseValue: String): ReplaceTag {
        return JsonProvider.json().decodeFromString<ReplaceTag>(databaseValue)
    }

    override fun encode(value: ReplaceTag): String {
        return JsonProvider.json().encodeToString(value)
    }
}
