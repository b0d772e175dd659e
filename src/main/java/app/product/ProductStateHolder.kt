/*
 * Stores the current WebAuthorizationInfo in an AuthSource and announces each change: setState
 * saves first, then emits Success or Idle on stateFlow.
 */
package app.product

import rustore.billing.AuthorizationResult
import rustore.billing.WebAuthorizationInfo
import datasource.AuthSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class ProductStateHolder(val dataSource: AuthSource) {
    /**
     * With no replay, one buffer slot and DROP_OLDEST, tryEmit never fails, and collectors that
     * join later miss earlier results.
     */
    val stateFlow = MutableSharedFlow<AuthorizationResult>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val state: WebAuthorizationInfo?
        get() = synchronized(dataSource) {
            dataSource.authorizationInfo
        }

    fun setState(state: WebAuthorizationInfo?) {
        synchronized(this) {
            dataSource.save(state)
            stateFlow.tryEmit(
                state?.let { AuthorizationResult.Success(state) } ?: AuthorizationResult.Idle
            )
        }
    }
}
