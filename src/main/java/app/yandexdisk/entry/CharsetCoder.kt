package app.yandexdisk.entry

import kotlinx.serialization.Serializable

/** The error body of the Yandex Disk REST API. */
@Serializable
data class CharsetCoder(
    val description: String? = null,
    val message: String? = null,
    val error: String? = null,
)
