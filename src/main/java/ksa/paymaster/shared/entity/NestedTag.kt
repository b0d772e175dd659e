/*
 * Pairs a Tag with its own id and owner id, like the category wrapper but parsing the tag without
 * any member id.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class NestedTag(
    val id: String,
    val ownerId: String,
    val tag: Tag
) {
    companion object {
        /**
         * Null when any of the three fields is missing, JSON null, or rejected by Tag.fromJson; a
         * non-primitive id or a non-object tag throws.
         */
        fun fromJson(map: JsonObject): NestedTag? {
            val id = map["id"]?.jsonPrimitive?.contentOrNull
            val ownerId = map["ownerId"]?.jsonPrimitive?.contentOrNull
            val tag = map["tag"]?.jsonObject?.let { Tag.fromJson(it) }
            return if (id != null && ownerId != null && tag != null) {
                NestedTag(
                    id = id,
                    ownerId = ownerId,
                    tag = tag
                )
            } else {
                null
            }
        }
    }
}
