package ksa.paymaster.shared.entity

import app.resources2.JsonProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A category as family members exchange it.
 */
@Serializable
data class Category(
    val id: String,
    val title: String,
    val type: CategoryType,
    val icon: Icon,
    @SerialName("parent_id")
    val parentId: String? = null,
    @SerialName("member_id")
    val memberId: String? = null,
) {
    companion object {
        /**
         * The category as sent by the member [memberId]; null when the object is not a category.
         */
        fun fromJson(map: JsonObject, memberId: String): Category? = runCatching {
            JsonProvider.json().decodeFromJsonElement(serializer(), map).copy(memberId = memberId)
        }.getOrNull()
    }
}
