/*
 * Pairs a source and destination Category, read from the "replace_category" object of a JSON map,
 * with each side parsed using the caller's member id.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Serializable
data class ReplaceCategory(
    val src: Category? = null,
    val dst: Category? = null
) {
    companion object {
        fun fromJson(map: JsonObject, memberId: String): ReplaceCategory {
            // An absent key or side gives a null field, while a non-object value makes jsonObject
            // throw.
            val obj = map["replace_category"]?.jsonObject
            val src = obj?.get("src")?.jsonObject
            val dst = obj?.get("dst")?.jsonObject
            return ReplaceCategory(
                src = src?.let { Category.Companion.fromJson(it, memberId) },
                dst = dst?.let { Category.Companion.fromJson(it, memberId) }
            )
        }
    }
}
