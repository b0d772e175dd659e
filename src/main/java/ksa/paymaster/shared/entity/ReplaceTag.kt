/*
 * Pairs a source and destination Tag, read from the "replace_tag" object of a JSON map; unlike the
 * account and category pairs, it takes no member id.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Serializable
class ReplaceTag(
    val src: Tag? = null,
    val dst: Tag? = null
) {
    companion object {
        fun fromJson(map: JsonObject): ReplaceTag {
            // Missing entries give null fields rather than an error.
            val obj = map["replace_tag"]?.jsonObject
            val src = obj?.get("src")?.jsonObject
            val dst = obj?.get("dst")?.jsonObject
            return ReplaceTag(
                src = src?.let { Tag.Companion.fromJson(it) },
                dst = dst?.let { Tag.Companion.fromJson(it) }
            )
        }
    }
}
