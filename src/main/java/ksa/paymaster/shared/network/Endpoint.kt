package ksa.paymaster.shared.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A server entry point as the service info lists it. maxSize bounds the body size, in bytes,
 * that the entry point takes; 0 means no bound.
 */
@Serializable
data class Endpoint(
    @SerialName("ip") val address: String,
    @SerialName("weight") val weight: Int = 0,
    @SerialName("max_size") val maxSize: Int = 0,
) {
    fun accepts(size: Int): Boolean = maxSize <= 0 || size <= maxSize
}
