/*
 * Describes a logged network call whose networkValue shows whether a response came back.
 */
package su.fentelin.paymaster.model.requests

import java.util.Date

data class ServerRequestItem(
    val id: String,
    val date: Date,
    val method: String,
    val url: String,
    val body: String,
    val networkValue: ServerNetworkValue,
    val size: Long
) {
    val isResponse = networkValue is ServerResponseValue
    /**
     * A value that is not a response counts as code 0, so only responses with codes 200 through
     * 299 pass.
     */
    fun isSuccess() = ((networkValue as? ServerResponseValue)?.code ?: 0).let { it in 200..299 }
}
