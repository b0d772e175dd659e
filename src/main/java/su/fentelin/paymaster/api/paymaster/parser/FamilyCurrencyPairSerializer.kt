/*
 * Converts a CurrencyPair to and from a flat JSON object with base, quote and price, mapping
 * baseCode and quoteCode to the shorter keys.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import su.fentelin.paymaster.model.CurrencyPair

class FamilyCurrencyPairSerializer : JsonDeserializer<CurrencyPair>, JsonSerializer<CurrencyPair> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): CurrencyPair {
        val root = json.asJsonObject
        val base = root["base"].asString
        val quote = root["quote"].asString
        // All three keys are required. asString also accepts a JSON number, so a price of 1.5
        // reads as "1.5".
        val price = root["price"].asString
        return CurrencyPair(base, quote, price)
    }

    override fun serialize(
        src: CurrencyPair?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonObject {
        return JsonObject().apply {
            // A null src writes null for all three keys.
            addProperty("base", src?.baseCode)
            addProperty("quote", src?.quoteCode)
            addProperty("price", src?.price)
        }
    }
}
