/*
 * Serializable record tying an id to a table id and timestamp.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable

@Serializable
data class ShareProfileItem(
    val id: String,
    val tableId: String,
    val timestamp: Long,
)
