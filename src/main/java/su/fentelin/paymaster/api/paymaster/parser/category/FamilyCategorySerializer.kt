/*
 * Converts Category to and from a JSON object with id, name, type, order and parent_id fields and
 * a nested icon object. FamilyIconSerializer handles the icon in both directions. Deserialization
 * returns null when the object has no "id" key, and fills the Category fields that the JSON lacks
 * with fixed values. Serialization accepts a null category.
 */
package su.fentelin.paymaster.api.paymaster.parser.category

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import jsonutil.isNullOrAbsent
import su.fentelin.paymaster.api.paymaster.parser.FamilyIconSerializer
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType

class FamilyCategorySerializer(
    val position: Int = 0,
    val memberId: String = "",
) : JsonDeserializer<Category>, JsonSerializer<Category> {

    /**
     * The input must be a JSON object. Once "id" is present, the "name", "icon" and "type" values
     * are required, because their accessors are called without a null check.
     */
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): Category? {
        val asJsonObject = json.asJsonObject
        var category: Category? = null

        // Parsing is skipped, and null returned, only when the "id" key is absent.
        if (asJsonObject.get("id") != null) {
            val id = asJsonObject["id"].asString
            val name = asJsonObject["name"].asString
            val iconObject = asJsonObject["icon"].asJsonObject
            val typeValue = asJsonObject["type"].asInt
            val categoryType = CategoryType.findById(typeValue)

            val iconSerializer = FamilyIconSerializer()
            val icon = iconSerializer.deserialize(iconObject, type, context)

            // Order falls back to 0L whenever isNullOrAbsent reports the field. For example, both
            // {"order": null} and a missing key give 0.
            val order = if (isNullOrAbsent(asJsonObject["order"])) {
                0L
            } else {
                asJsonObject["order"].asLong
            }

            // Unlike order, a missing or null "parent_id" stays null rather than taking a default.
            val parentId: String? = if (!isNullOrAbsent(asJsonObject["parent_id"])) {
                asJsonObject["parent_id"].asString
            } else {
                null
            }

            // Only id, icon, name, type, order and parentId come from the JSON. The two nulls and
            // the boolean flags are the same for every parsed category.
            category = Category(id, icon, name, categoryType, order, null, null, true, false, true, parentId, true)
        }
        return category
    }

    override fun serialize(category: Category?, type: Type?, context: JsonSerializationContext?): JsonObject {
        val result = JsonObject()
        val serializer = FamilyIconSerializer()

        // With a null category, each addProperty call stores JsonNull, so the object still has
        // every key.
        result.addProperty("id", category?.id)
        result.addProperty("name", category?.title)
        result.addProperty("type", category?.type?.id)
        result.addProperty("order", category?.order)
        result.addProperty("parent_id", category?.parentId)
        result.add("icon", serializer.serialize(category?.icon, type, context))

        return result
    }
}
