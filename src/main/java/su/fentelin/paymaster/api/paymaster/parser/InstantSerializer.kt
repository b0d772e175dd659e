/*
 * Converts a kotlinx Instant to and from a JSON number of epoch milliseconds. For example, 1500
 * reads as 1.5 seconds after the epoch, and serializing drops any precision finer than a
 * millisecond. Failures from asLong are not caught here.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import kotlinx.datetime.Instant

class InstantSerializer : JsonDeserializer<Instant>,
  JsonSerializer<Instant> {
  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Instant {
    json.asLong.let {
      return Instant.fromEpochMilliseconds(it)
    }
  }

  override fun serialize(src: Instant, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
    return JsonPrimitive(src.toEpochMilliseconds())
  }

}
