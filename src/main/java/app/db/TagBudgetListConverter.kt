/*
 * Stores a List<TagBudget> as one JSON array string for the tagBudgets column; ListSerializer
 * wraps TagBudget's serializer so each element keeps its own JSON form.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.builtins.ListSerializer
import ksa.paymaster.shared.entity.TagBudget

class TagBudgetListConverter : ColumnAdapter<List<TagBudget>, String> {
    override fun decode(databaseValue: String): List<TagBudget> {
        // One malformed element makes the whole decode throw; an empty list round-trips as [].
        return JsonProvider.json().decodeFromString(ListSerializer(TagBudget.serializer()), databaseValue)
    }

    override fun encode(value: List<TagBudget>): String {
        return JsonProvider.json().encodeToString(ListSerializer(TagBudget.serializer()), value)
    }

}
