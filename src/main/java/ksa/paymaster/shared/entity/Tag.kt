package ksa.paymaster.shared.entity

import app.resources2.JsonProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A tag as family members exchange it; the picture travels by ordinal and by name.
 */
@Serializable
data class Tag(
    val id: String,
    val title: String,
    val icon: Icon,
    val order: Int = 0,
    @SerialName("item_type")
    val itemType: String? = null,
    val parent: String? = null,
    @SerialName("icon_name")
    val iconName: String? = null,
) {
    companion object {
        /** Null when the object is not a tag. */
        fun fromJson(map: JsonObject): Tag? = runCatching {
            JsonProvider.json().decodeFromJsonElement(serializer(), map)
        }.getOrNull()
    }
}
