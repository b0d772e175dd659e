package jsonutil

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Reading optional keys of the sync JSON: a key that is missing (null element) and a key set to
 * JSON null count alike.
 */
fun isNullOrAbsent(element: JsonElement?): Boolean = element == null || element.isJsonNull

val JsonElement?.isEmpty: Boolean
    get() = isNullOrAbsent(this)

fun JsonElement?.asStringOrNull(): String? = if (isNullOrAbsent(this)) null else this!!.asString

fun JsonElement?.asArrayOrNull(): JsonArray? = this as? JsonArray

fun JsonElement?.asObjectOrNull(): JsonObject? = this as? JsonObject

/** A string or number value as its text; JSON null gives null. */
fun JsonElement.elementToString(): String? = if (isJsonNull) null else asString
