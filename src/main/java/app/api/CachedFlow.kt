package app.api

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Reads through a local cache: when the first cached value passes filter (stale or incomplete),
 * the value is fetched, persisted and the cache is read again; a failed fetch goes to recover
 * and the cache is still read. The flow then follows the cache.
 */
fun <T, R> cachedFlow(
    source: () -> Flow<T>,
    fetch: suspend () -> R,
    persist: suspend (R) -> Unit,
    recover: suspend (Throwable) -> Unit,
    filter: (T) -> Boolean,
): Flow<T> = flow {
    if (filter(source().first())) {
        try {
            persist(fetch())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            recover(e)
        }
    }
    emitAll(source())
}
