/*
 * Holds one shared Json instance that tolerates unknown keys and lenient input syntax.
 */
package app.disk.client

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object JsonConfig {
    val json = Json { configureJson() }

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
