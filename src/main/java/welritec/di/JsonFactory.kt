/*
 * Builds the kotlinx.serialization Json instance configured by the two builder calls below.
 */
package welritec.di

import kotlinx.serialization.json.Json

object JsonFactory {

    fun createJson(): Json = Json {
        h(true)
        g(false)
    }
}
