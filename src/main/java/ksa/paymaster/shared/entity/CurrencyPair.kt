package ksa.paymaster.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * A rate between two currencies as sent with a transaction.
 */
@Serializable
data class CurrencyPair(
    @SerialName("quote_code")
    val quoteCode: String,
    @SerialName("base_code")
    val baseCode: String? = null,
    val price: String? = null,
) {
    companion object {
        /**
         * Null when the quote code is missing.
         */
        fun parse(map: JsonObject): CurrencyPair? {
            val quote = map["quote_code"]?.jsonPrimitive?.contentOrNull ?: return null
            val base = map["base_code"]?.jsonPrimitive?.contentOrNull
            return CurrencyPair(quote, base, map["price"]?.jsonPrimitive?.contentOrNull)
        }
    }
}
