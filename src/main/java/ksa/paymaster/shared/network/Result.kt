package ksa.paymaster.shared.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's answer envelope: the payload stands under "result" and is null when the server
 * found nothing.
 */
@Serializable
data class Result<T>(
    @SerialName("result") val data: T? = null,
)
