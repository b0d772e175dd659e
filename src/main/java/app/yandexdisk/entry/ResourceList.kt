package app.yandexdisk.entry

import kotlinx.serialization.Serializable

/** The children of a folder resource. */
@Serializable
data class ResourceList(
    val items: List<Resource2>? = null,
)
