/*
 * Converts CurrencyData to and from JSON whose account_currency and transaction_currency are
 * nested pair objects handled by FamilyCurrencyPairSerializer, next to a price and a reversed
 * flag. Reading needs both nested objects and reversed, while price may be absent.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import su.fentelin.paymaster.model.CurrencyData
import jsonutil.elementToString

class FamilyCurrencyDataSerializer : JsonDeserializer<CurrencyData>, JsonSerializer<CurrencyData> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): CurrencyData {
        val root = json.asJsonObject
        // A single pair serializer is used for both nested objects.
        val currencyPairSerializer = FamilyCurrencyPairSerializer()
        val accountCurrency = currencyPairSerializer.deserialize(
            root["account_currency"].asJsonObject,
            type,
            context
        )
        val transactionCurrency = currencyPairSerializer.deserialize(
            root["transaction_currency"].asJsonObject,
            type,
            context
        )
        // price is null when the key is missing; otherwise elementToString produces it.
        val price = root["price"]?.elementToString()
        // A missing reversed key makes deserialize throw.
        val isReversed = root["reversed"].asBoolean
        return CurrencyData(price, accountCurrency, transactionCurrency, isReversed)
    }

    override fun serialize(
        src: CurrencyData?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonObject {
        val currencyPairSerializer = FamilyCurrencyPairSerializer()
        return JsonObject().apply {
            add(
                "account_currency",
                currencyPairSerializer.serialize(src?.accountCurrency, null, null)
            )
            add(
                "transaction_currency",
                currencyPairSerializer.serialize(src?.transactionCurrency, null, null)
            )
            // A null src writes null for every property.
            addProperty("price", src?.price)
            addProperty("reversed", src?.isReversed)
        }
    }
}
