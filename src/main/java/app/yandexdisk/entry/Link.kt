package app.yandexdisk.entry

import kotlinx.serialization.Serializable

/** A link the API hands out for an operation, such as an upload or download address. */
@Serializable
data class Link(
    val href: String,
    val method: String? = null,
    val templated: Boolean = false,
)
