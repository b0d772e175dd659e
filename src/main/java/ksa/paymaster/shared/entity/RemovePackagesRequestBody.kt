/*
 * Pairs an id with a list of Long values that are serialized under the key package.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemovePackagesRequestBody(
    val id: String,
    @SerialName("package") val packages: List<Long>
)
