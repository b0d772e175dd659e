/*
 * Pairs a Category with its own id and owner id; instances come either from kotlinx serialization
 * or from the lenient hand parser in the companion.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class NestedCategory(
    val id: String,
    val ownerId: String,
    val category: Category
) {
    companion object {
        /**
         * Yields null when id, ownerId or category is absent, JSON null, or rejected by
         * Category.fromJson, which alone receives memberId; a present field of the wrong JSON kind
         * throws instead.
         */
        fun fromJson(map: JsonObject, memberId: String): NestedCategory? {
            val id = map["id"]?.jsonPrimitive?.contentOrNull
            val ownerId = map["ownerId"]?.jsonPrimitive?.contentOrNull
            val category = map["category"]?.jsonObject?.let { Category.fromJson(it, memberId) }
            return if (
                id != null &&
                ownerId != null &&
                category != null
            ) {
                NestedCategory(
                    id = id,
                    ownerId = ownerId,
                    category = category
                )
            } else {
                null
            }
        }
    }
}
