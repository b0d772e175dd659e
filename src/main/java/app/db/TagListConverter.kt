/*
 * Stores a List<Tag> as one JSON array string for the tags column, with each element in the same
 * JSON form that TagConverter writes for a single Tag.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.builtins.ListSerializer
import ksa.paymaster.shared.entity.Tag

class TagListConverter : ColumnAdapter<List<Tag>, String> {
    override fun decode(databaseValue: String): List<Tag> {
        // Any bad element makes the whole decode throw.
        return JsonProvider.json().decodeFromString(ListSerializer(Tag.serializer()), databaseValue)
    }

    override fun encode(value: List<Tag>): String {
        return JsonProvider.json().encodeToString(ListSerializer(Tag.serializer()), value)
    }

}
