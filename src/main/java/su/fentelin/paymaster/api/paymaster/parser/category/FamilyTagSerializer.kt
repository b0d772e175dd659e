/*
 * Converts Tag2 to and from a JSON object with id, name, order and a nested icon object, which
 * FamilyIconSerializer handles. Deserialization returns null when the "id" key is missing.
 * Serialization writes only the four fields that parsing reads.
 */
package su.fentelin.paymaster.api.paymaster.parser.category

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.api.paymaster.parser.FamilyIconSerializer
import tag.Tag2

class FamilyTagSerializer : JsonDeserializer<Tag2>, JsonSerializer<Tag2> {

    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): Tag2? {
        val asJsonObject = json.asJsonObject
        var tag: Tag2? = null

        if (asJsonObject.get("id") != null) {
            val id = asJsonObject["id"].asString
            val name = asJsonObject["name"].asString
            val iconObject = asJsonObject["icon"].asJsonObject

            val iconSerializer = FamilyIconSerializer()
            val icon = iconSerializer.deserialize(iconObject, type, context)

            // When the key is absent, the safe call gives null, and null != false is true, so the
            // default applies. Therefore both a missing key and a JSON null yield 0L, and only a
            // present non-null value is read as a long.
            val order = if (asJsonObject["order"]?.isJsonNull != false) {
                0L
            } else {
                asJsonObject["order"].asLong
            }

            // The JSON carries no account type for tags, so every parsed tag gets
            // SeparatorListItemType.ENTITY.
            tag = Tag2(id, name, icon, order, SeparatorListItemType.ENTITY)
        }
        return tag
    }

    /**
     * src is non-null here, unlike in the category serializer. orderIndex is written under
     * "order", the same key that deserialize reads, so the order survives a round trip.
     */
    override fun serialize(src: Tag2, type: Type?, context: JsonSerializationContext?): JsonObject {
        val result = JsonObject()
        val serializer = FamilyIconSerializer()

        result.addProperty("id", src.id)
        result.addProperty("name", src.name)
        result.addProperty("order", src.orderIndex)
        result.add("icon", serializer.serialize(src.icon, type, context))

        return result
    }
}
