/*
 * Stores a List<Category> as one JSON array string for the categories column; ListSerializer wraps
 * Category's serializer, so each element uses the same form as a single Category.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.builtins.ListSerializer
import ksa.paymaster.shared.entity.Category

class CategoryListConverter : ColumnAdapter<List<Category>, String> {
    override fun decode(databaseValue: String): List<Category> {
        // One bad element fails the whole decode; an empty list round-trips as [].
        return JsonProvider.json().decodeFromString(ListSerializer(Category.serializer()), databaseValue)
    }

    override fun encode(value: List<Category>): String {
        return JsonProvider.json().encodeToString(ListSerializer(Category.serializer()), value)
    }
}
