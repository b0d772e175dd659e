package app.resources2

import kotlinx.serialization.json.Json

/**
 * The one Json configuration the app decodes server and bundled data with. Fields the app does not
 * know are skipped, so a newer server reply still decodes.
 */
object JsonProvider {
    private val json = Json {
        ignoreUnknownKeys = true
    }

    fun json(): Json = json
}
