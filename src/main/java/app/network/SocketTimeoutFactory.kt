/*
 * Builds a SocketTimeoutException carrying the message and, through initCause, the given cause.
 */
package app.network

import java.net.SocketTimeoutException

internal abstract class SocketTimeoutFactory {
    companion object {
        fun create(message: String, cause: Throwable?) = SocketTimeoutException(message).apply { initCause(cause) }
    }
}
