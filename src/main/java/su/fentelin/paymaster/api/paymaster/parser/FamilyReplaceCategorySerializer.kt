/*
 * Converts a ReplaceCategory to and from a JSON object holding a "src" and a "dst" category, and a
 * FamilyCategorySerializer handles each side. Reading returns null instead of throwing when either
 * side is missing or cannot be read. Writing adds both keys whatever the input.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import su.fentelin.paymaster.api.paymaster.parser.category.FamilyCategorySerializer
import su.fentelin.paymaster.api.paymaster.vo.family.ReplaceCategory

class FamilyReplaceCategorySerializer :
    JsonDeserializer<ReplaceCategory>,
    JsonSerializer<ReplaceCategory> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): ReplaceCategory? {
        // This line is outside the try, so input that is not a JSON object throws rather than
        // returning null.
        val jsonObject = json.asJsonObject

        return try {
            // A missing "src" key makes get return null. The exception that follows is caught
            // below and gives null.
            val src = jsonObject.get("src").asJsonObject
            val dst = jsonObject.get("dst").asJsonObject
            val categorySerializer = FamilyCategorySerializer()
            val mapSrcCategory = categorySerializer.deserialize(src, type, context)
            val mapDstCategory = categorySerializer.deserialize(dst, type, context)
            // Both sides must decode, so a pair with one unreadable category is dropped as a
            // whole.
            if (mapSrcCategory != null && mapDstCategory != null) {
                ReplaceCategory(mapSrcCategory, mapDstCategory)
            } else null
        } catch (ignored: Exception) {
            null
        }
    }

    override fun serialize(
        src: ReplaceCategory?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonObject {
        val jsonObject = JsonObject()
        val categorySerializer = FamilyCategorySerializer()
        // A null ReplaceCategory passes null to the category serializer for both sides.
        jsonObject.add("src", categorySerializer.serialize(src?.src, type, context))
        jsonObject.add("dst", categorySerializer.serialize(src?.dst, type, context))
        return jsonObject
    }
}
