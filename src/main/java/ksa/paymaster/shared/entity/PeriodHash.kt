package ksa.paymaster.shared.entity

import app.resources2.JsonProvider
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The hash of one member's transactions in a period [start]..[end], with their [count], so the
 * receiver can tell which periods changed.
 */
@Serializable
data class PeriodHash(
    val start: Long,
    val owner: String = "",
    val count: Int,
    val end: Long,
    val hash: Int,
) {
    companion object {
        /** Null when the object is not a period hash. */
        fun parsePeriodHash(map: JsonObject): PeriodHash? = runCatching {
            JsonProvider.json().decodeFromJsonElement(serializer(), map)
        }.getOrNull()
    }
}
