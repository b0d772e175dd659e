package app.yandexdisk.entry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What the API's root answers: its build and version. */
@Serializable
data class ApiVersion(
    val build: String? = null,
    @SerialName("api_version")
    private val apiVersion: String? = null,
) {
    fun version(): String? = apiVersion
}
