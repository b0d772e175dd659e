/*
 * Extension helpers that run a Gson serializer or deserializer over lists and optional elements.
 * Every helper passes null for both the type and the context, so they suit only adapters that
 * never read those arguments.
 */
package su.fentelin.paymaster.api.paymaster.parser.util

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializer
import jsonutil.asArrayOrNull
import jsonutil.asObjectOrNull

fun <T> JsonSerializer<T>.map(budgets: List<T>): JsonArray {
    val array = JsonArray()
    for (budget in budgets) {
        array.add(serialize(budget, null, null))
    }
    return array
}

fun <T> JsonDeserializer<T>.map(json: JsonArray): List<T> {
    return json.map { deserialize(it, null, null) }
}

/**
 * When asArrayOrNull gives null, the result is an empty list, never null.
 */
fun <T> JsonDeserializer<T>.list(element: JsonElement?): List<T> {
    val array = element.asArrayOrNull()
    if (array != null) {
        return map(array)
    }
    return emptyList()
}

/**
 * When asObjectOrNull gives null, deserialize is not called and null is returned.
 */
fun <T> JsonDeserializer<T>.obj(element: JsonElement?): T? {
    val obj = element.asObjectOrNull()
    return obj?.let { deserialize(obj, null, null) }
}
