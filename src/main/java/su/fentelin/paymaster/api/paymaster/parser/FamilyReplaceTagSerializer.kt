/*
 * Converts a ReplaceTag to and from a JSON object with "src" and "dst" tags, and hands each tag to
 * a FamilyTagSerializer. Reading returns null on any failure inside the try, or when either tag
 * decodes to null. Writing a null ReplaceTag gives an empty object.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import su.fentelin.paymaster.api.paymaster.parser.category.FamilyTagSerializer
import su.fentelin.paymaster.api.paymaster.vo.family.ReplaceTag

class FamilyReplaceTagSerializer :
    JsonDeserializer<ReplaceTag>,
    JsonSerializer<ReplaceTag> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): ReplaceTag? {
        // The try does not cover this line, so an element that is not an object throws to the
        // caller.
        val jsonObject = json.asJsonObject

        return try {
            val src = jsonObject.get("src").asJsonObject
            val dst = jsonObject.get("dst").asJsonObject
            val tagSerializer = FamilyTagSerializer()
            val mapSrcTag = tagSerializer.deserialize(src, type, context)
            val mapDstTag = tagSerializer.deserialize(dst, type, context)
            // A pair is built only when both tags decode.
            if (mapSrcTag != null && mapDstTag != null) {
                ReplaceTag(mapSrcTag, mapDstTag)
            } else null
        } catch (ignored: Exception) {
            null
        }
    }

    override fun serialize(
        src: ReplaceTag?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonObject {
        val jsonObject = JsonObject()
        val tagSerializer = FamilyTagSerializer()
        // Reading that empty object back gives null, because get("src") finds nothing.
        if (src != null) {
            jsonObject.add("src", tagSerializer.serialize(src.src, type, context))
            jsonObject.add("dst", tagSerializer.serialize(src.dst, type, context))
        }
        return jsonObject
    }
}
