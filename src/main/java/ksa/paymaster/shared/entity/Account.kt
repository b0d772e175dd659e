package ksa.paymaster.shared.entity

import app.resources2.JsonProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * An account as family members and the web session see it. The initial balance is the text form
 * of the app's Money ("USD 10.5").
 */
@Serializable
data class Account(
    val id: String,
    val title: String? = null,
    val balance: Double = 0.0,
    @SerialName("currency_code")
    val currencyCode: String,
    val icon: Icon,
    @SerialName("member_id")
    val memberId: String? = null,
    val overdraft: Double? = null,
    val comment: String? = null,
    @SerialName("initial_balance")
    val initialBalance: String? = null,
) {
    companion object {
        /**
         * The account as sent by the member [memberId]; null when the object is not an account.
         */
        fun fromJson(map: JsonObject, memberId: String): Account? = runCatching {
            JsonProvider.json().decodeFromJsonElement(serializer(), map).copy(memberId = memberId)
        }.getOrNull()
    }
}
