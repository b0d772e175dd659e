package app.drawables

import java.util.LinkedHashMap

fun <K, V> Map<K, V>.mergeMaps(
    other: Map<K, V>,
    reduce: (V, V) -> V
): Map<K, V> =
    LinkedHashMap<K, V>(size + other.size).apply {
        putAll(this@mergeMaps)

        other.forEach {
            // reduce gets the other map's value first and the receiver's second: {a=1,b=2} merged
            // with {b=3,c=4} by sum gives {a=1,b=5,c=4}.
            val existing = this@mergeMaps[it.key]

            // Falls back to the other map's value when there is no existing value or the reduction yields null
            this[it.key] = existing?.let { value -> reduce(it.value, value) } ?: it.value
        }
    }
