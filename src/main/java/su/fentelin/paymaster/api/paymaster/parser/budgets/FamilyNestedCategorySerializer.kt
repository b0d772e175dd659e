/*
 * Converts a NestedCategory to and from an object with id, ownerId and a nested "category" object.
 * FamilyCategorySerializer handles the "category" object. FamilyCategoryBudgetSerializer applies
 * this class to each element of nested_categories.
 */
package su.fentelin.paymaster.api.paymaster.parser.budgets

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import su.fentelin.paymaster.api.paymaster.parser.category.FamilyCategorySerializer
import su.fentelin.paymaster.model.NestedCategory

class FamilyNestedCategorySerializer : JsonDeserializer<NestedCategory>, JsonSerializer<NestedCategory> {
    /**
     * All three keys are required, and any missing one throws. The key is ownerId in camel case,
     * unlike the snake_case keys in the budget objects.
     */
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): NestedCategory {
        val category = json.asJsonObject
        return NestedCategory(
            category.get("id").asString,
            category.get("ownerId").asString,
            FamilyCategorySerializer().deserialize(category.get("category").asJsonObject, type, context)
        )
    }

    /**
     * A null src still writes id and ownerId as JSON null and passes null on to
     * FamilyCategorySerializer.
     */
    override fun serialize(src: NestedCategory?, type: Type?, context: JsonSerializationContext?): JsonObject =
        JsonObject().apply {
            addProperty("id", src?.id)
            addProperty("ownerId", src?.ownerId)
            add("category", FamilyCategorySerializer().serialize(src?.category, type, context))
        }
}
