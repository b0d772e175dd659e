/*
 * Converts a NestedTag to and from an object with id, ownerId and a nested "tag" object.
 * FamilyTagSerializer handles the "tag" object. FamilyTagBudgetSerializer applies this class to
 * each element of nested_tags.
 */
package su.fentelin.paymaster.api.paymaster.parser.budgets

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import su.fentelin.paymaster.api.paymaster.parser.category.FamilyTagSerializer
import su.fentelin.paymaster.model.period.NestedTag

class FamilyNestedTagsSerializer : JsonDeserializer<NestedTag>, JsonSerializer<NestedTag> {
    /**
     * The keys id, ownerId and tag are all required, and a missing one throws. An element that is
     * not an object also throws.
     */
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): NestedTag {
        val nestedTag = json.asJsonObject
        return NestedTag(
            nestedTag.get("id").asString,
            nestedTag.get("ownerId").asString,
            FamilyTagSerializer().deserialize(nestedTag.get("tag").asJsonObject, type, context)
        )
    }

    override fun serialize(src: NestedTag?, type: Type?, context: JsonSerializationContext?): JsonObject {
        return JsonObject().apply {
            // Unlike the nested-category serializer, a null src produces an empty object with no
            // keys, not keys holding null.
            src?.let {
                addProperty("id", it.id)
                addProperty("ownerId", it.ownerId)
                add("tag", FamilyTagSerializer().serialize(it.tag, type, context))
            }
        }
    }
}
