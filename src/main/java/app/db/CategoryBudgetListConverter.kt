/*
 * Stores a List<CategoryBudget> as one JSON array string; createDatabase uses this converter for
 * both the categoryBudgets and the oneTimeBudgets columns, so both share one stored format.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.builtins.ListSerializer
import ksa.paymaster.shared.entity.CategoryBudget

class CategoryBudgetListConverter : ColumnAdapter<List<CategoryBudget>, String> {
    override fun decode(databaseValue: String): List<CategoryBudget> {
        // Elements come back in stored order; any element that fails to parse makes the whole call
        // throw.
        return JsonProvider.json().decodeFromString(ListSerializer(CategoryBudget.serializer()), databaseValue)
    }

    override fun encode(value: List<CategoryBudget>): String {
        return JsonProvider.json().encodeToString(ListSerializer(CategoryBudget.serializer()), value)
    }

}
