/*
 * Converts a CategoryBudget to and from an object with two parts. Its "budget" object goes through
 * FamilyBudgetSerializer. Its "nested_categories" array goes through the imported map helper with
 * a FamilyNestedCategorySerializer, which handles each nested category.
 */
package su.fentelin.paymaster.api.paymaster.parser.budgets

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import su.fentelin.paymaster.api.paymaster.parser.util.map
import su.fentelin.paymaster.model.CategoryBudget

class FamilyCategoryBudgetSerializer : JsonDeserializer<CategoryBudget>, JsonSerializer<CategoryBudget> {
    /**
     * Both keys are required: get returns null for a missing one, so asJsonObject or asJsonArray
     * throws.
     */
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): CategoryBudget {
        val budget = json.asJsonObject
        return CategoryBudget(
            FamilyBudgetSerializer().deserialize(budget.get("budget").asJsonObject, type, context),
            FamilyNestedCategorySerializer()
                .map(budget.get("nested_categories").asJsonArray)
        )
    }

    override fun serialize(src: CategoryBudget?, type: Type?, context: JsonSerializationContext?): JsonObject =
        JsonObject().apply {
            // The budget key is written even when src is null, and then carries null fields.
            add("budget", FamilyBudgetSerializer().serialize(src?.budget, type, context))
            // nested_categories is left out when src or its categories are null, although
            // deserialize needs that key.
            src?.categories?.let {
                add("nested_categories", FamilyNestedCategorySerializer().map(it))
            }
        }
}
