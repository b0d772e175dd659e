/*
 * Carries a price, the account and transaction currency pairs and a reversed flag. It is built
 * either by kotlinx serialization, using the snake_case names, or by hand from a JsonObject
 * through parse, which tolerates missing optional keys. Equality and hashing cover all four
 * fields.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
class CurrencyData(
    val price: String? = null,
    @SerialName("account_currency")
    val accountCurrency: CurrencyPair,
    @SerialName("transaction_currency")
    val transactionCurrency: CurrencyPair,
    val reversed: Boolean
) {
    override fun toString(): String {
        return "CurrencyData(price=$price, accountCurrency=$accountCurrency, transactionCurrency=$transactionCurrency, reversed=$reversed)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyData) return false

        if (price != other.price) return false
        if (accountCurrency != other.accountCurrency) return false
        if (transactionCurrency != other.transactionCurrency) return false
        if (reversed != other.reversed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = price?.hashCode() ?: 0
        // The currency pairs are non-null, so they are hashed directly; only price needs the
        // null-to-0 step.
        result = 31 * result + accountCurrency.hashCode()
        result = 31 * result + transactionCurrency.hashCode()
        result = 31 * result + reversed.hashCode()
        return result
    }

    companion object {
        /**
         * Returns null when either currency pair key is absent or its CurrencyPair.parse result is
         * null, because the ?: return null inside the argument list leaves parse before the
         * constructor runs. A missing price stays null, and a missing or non-boolean reversed
         * becomes false. For example, an object with only the two pair keys yields price null and
         * reversed false.
         */
        fun parse(map: JsonObject): CurrencyData? {
            return CurrencyData(
                price = map["price"]?.jsonPrimitive?.contentOrNull,
                accountCurrency = map["account_currency"]?.jsonObject?.let { CurrencyPair.parse(it) }
                    ?: return null,
                transactionCurrency = map["transaction_currency"]?.jsonObject
                    ?.let { CurrencyPair.parse(it) } ?: return null,
                reversed = map["reversed"]?.jsonPrimitive?.booleanOrNull ?: false
            )
        }
    }
}
