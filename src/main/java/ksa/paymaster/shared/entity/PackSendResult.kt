/*
 * Reply to sending packs: JSON key package fills packs, which stays null when absent.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PackSendResult(
    val result: String = "",
    @SerialName("package")
    val packs: List<Long>? = null
)
