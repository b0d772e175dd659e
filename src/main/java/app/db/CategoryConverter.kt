/*
 * Maps a Category to a JSON string for a SQLDelight text column and back through the JsonProvider
 * setup; text that does not parse makes decode throw.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.encodeToString
import ksa.paymaster.shared.entity.Category

class CategoryConverter : ColumnAdapter<Category, String> {

    override fun decode(databaseValue: String): Category {
        return JsonProvider.json().decodeFromString<Category>(databaseValue)
    }

    override fun encode(value: Category): String {
        return JsonProvider.json().encodeToString(value)
    }

}
