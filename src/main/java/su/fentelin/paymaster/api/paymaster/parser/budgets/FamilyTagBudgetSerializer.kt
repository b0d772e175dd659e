/*
 * Converts a TagBudget to and from an object with a "budget" object and a "nested_tags" array.
 * FamilyBudgetSerializer reads and writes the "budget" object. The array goes through the imported
 * map helper with a FamilyNestedTagsSerializer.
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
import su.fentelin.paymaster.model.TagBudget

class FamilyTagBudgetSerializer : JsonDeserializer<TagBudget>, JsonSerializer<TagBudget> {
    /**
     * Both budget and nested_tags must be present. A missing key makes asJsonObject or asJsonArray
     * throw.
     */
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): TagBudget {
        val tagBudget = json.asJsonObject
        return TagBudget(
            FamilyBudgetSerializer().deserialize(
                json = tagBudget.get("budget").asJsonObject,
                type = type,
                context = context
            ),
            FamilyNestedTagsSerializer()
                .map(tagBudget.get("nested_tags").asJsonArray)
        )
    }

    override fun serialize(src: TagBudget?, type: Type?, context: JsonSerializationContext?): JsonObject {
        return JsonObject().apply {
            // The budget key is written even for a null src, and then holds a budget object full
            // of nulls.
            add("budget", FamilyBudgetSerializer().serialize(src?.budget, type, context))

            // nested_tags is left out when src or its tags are null, although deserialize requires
            // that key.
            src?.tags?.let {
                add("nested_tags", FamilyNestedTagsSerializer().map(it))
            }

        }
    }
}
