/*
 * Maps Money to a JSON string of its plain-text form, and maps it back by passing that string to
 * the Money constructor. Nothing is caught here, so failures from asString or the constructor
 * reach the Gson caller.
 */
package su.fentelin.paymaster.api.paymaster.parser

import app.model.Money

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class MoneySerializer : JsonDeserializer<Money>,
  JsonSerializer<Money> {
  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Money {
    val plainText = json.asString
    return Money(plainText)
  }

  override fun serialize(src: Money, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
    return JsonPrimitive(
      src.toPlainText()
    )
  }

}
