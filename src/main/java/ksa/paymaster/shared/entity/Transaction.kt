package ksa.paymaster.shared.entity

import app.resources2.JsonProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A transaction as family members exchange it. A transfer carries its source account in
 * [toAccount] and its target in [transferAccount]; other transactions carry it in [account].
 */
@Serializable
data class Transaction(
    val id: String,
    val account: Account? = null,
    @SerialName("to_account")
    val toAccount: Account? = null,
    @SerialName("transfer_account")
    val transferAccount: Account? = null,
    val category: Category? = null,
    @SerialName("currency_data")
    val currencyData: CurrencyData,
    @SerialName("currency_code")
    val currencyCode: String? = null,
    val amount: Double,
    val type: TransactionType,
    @SerialName("create_type")
    val createType: Int = 0,
    @SerialName("member_id")
    val memberId: String? = null,
    @SerialName("receiver_id")
    val receiverId: String? = null,
    val comment: String? = null,
    val project: Boolean = false,
    @SerialName("created_at")
    val createdAt: Long = 0,
    @SerialName("edited_at")
    val editedAt: Long = 0,
    val timezone: String? = null,
    val date: Long,
    @SerialName("str_date")
    val strDate: String? = null,
    val tag: Tag? = null,
    val tag2: Tag? = null,
    val tag3: Tag? = null,
    val tag4: Tag? = null,
    val tag5: Tag? = null,
) {
    companion object {
        /**
         * The transaction as sent by the member [memberId]; null when the object is not one.
         */
        fun parseTransaction(map: JsonObject, memberId: String): Transaction? = runCatching {
            JsonProvider.json().decodeFromJsonElement(serializer(), map).copy(memberId = memberId)
        }.getOrNull()
    }
}
