package ksa.paymaster.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An icon as family members exchange it: the colour as hex text and the picture by its ordinal.
 */
@Serializable
data class Icon(
    @SerialName("hex_color")
    val hexColor: String,
    @SerialName("image_ordinal")
    val imageOrdinal: Int,
)
