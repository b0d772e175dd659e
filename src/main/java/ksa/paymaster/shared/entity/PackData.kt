/*
 * Serializable envelope holding a list of Pack under the key data.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable

@Serializable
data class PackData(
    val data: List<Pack>
)
