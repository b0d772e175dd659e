package app.model

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

data class CurrencyPairValues(
    val title: String,
    val values: List<Double>?
) {
    companion object {
        /**
         * Parses JSON values from [json] using the specified [key].
         * @param key Key from which values should be parsed.
         * @param json Parsed json from which entry would be parsed.
         * @return Parsed values.
         */
        fun fromJson(
            key: String,
            json: JsonObject
        ): CurrencyPairValues {
            // A missing key gives null values, while a non-array value throws. Non-numeric
            // primitives become 0.0, so the list keeps the array's length.
            val values = json[key]?.jsonArray
                ?.map { it.jsonPrimitive.doubleOrNull ?: 0.0 }

            return CurrencyPairValues(title = key, values)
        }
    }
}
