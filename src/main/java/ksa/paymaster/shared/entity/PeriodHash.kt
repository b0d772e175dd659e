package ksa.paymaster.shared.entity

import app.resources2.JsonProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Hashes of one period's data on the sending side, so the receiver can tell what changed.
 */
@Serializable
data class PeriodHash(
    @SerialName("transactions_hash")
    val transactionsHash: Int = 0,
    @SerialName("tags_hash")
    val tagsHash: Int = 0,
    @SerialName("accounts_hash")
    val accountsHash: Int = 0,
    @SerialName("budgets_hash")
    val budgetsHash: Int = 0,
    @SerialName("categories_hash")
    val categoriesHash: Int = 0,
) {
    companion object {
        /** Null when the object is not a period hash. */
        fun parsePeriodHash(map: JsonObject): PeriodHash? = runCatching {
            JsonProvider.json().decodeFromJsonElement(serializer(), map)
        }.getOrNull()
    }
}
