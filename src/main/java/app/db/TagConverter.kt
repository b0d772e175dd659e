/*
 * Maps a Tag to a JSON string and back through JsonProvider; createDatabase uses it for each of
 * the five tag columns, tag through tag5.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.encodeToString
import ksa.paymaster.shared.entity.Tag

class TagConverter : ColumnAdapter<Tag, String> {

    override fun decode(databaseValue: String): Tag {
        return JsonProvider.json().decodeFromString<Tag>(databaseValue)
    }

    override fun encode(value: Tag): String {
        return JsonProvider.json().encodeToString(value)
    }

}
