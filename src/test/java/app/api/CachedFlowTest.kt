/*
 * Tests cachedFlow over an in-memory StateFlow cache, where the filter holds for lists shorter
 * than three items. An empty cache is fetched and persisted, and a full one is read without a
 * fetch. A failed fetch goes to recover, and the cache is still emitted.
 */
package app.api

import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CachedFlowTest {

    private val cache = MutableStateFlow(listOf<Int>())
    private val fetched = mutableListOf<Int>()
    private val errors = mutableListOf<Throwable>()

    /**
     * fetch records what it returns in fetched, persist writes to the cache, and recover collects
     * errors.
     */
    private fun flow(fetch: suspend () -> List<Int>) = cachedFlow(
        source = { cache },
        fetch = { fetch().also { fetched.addAll(it) } },
        persist = { cache.value = it },
        recover = { errors.add(it) },
        filter = { it.size < 3 },
    )

    @Test
    fun incompleteCacheIsFetchedAndStored() = runBlocking {
        assertEquals(listOf(1, 2, 3), flow { listOf(1, 2, 3) }.first())
    }

    @Test
    fun completeCacheIsNotFetched() = runBlocking {
        cache.value = listOf(4, 5, 6)

        assertEquals(listOf(4, 5, 6), flow { listOf(1, 2, 3) }.first())
        assertEquals(emptyList<Int>(), fetched)
    }

    @Test
    fun failedFetchIsRecoveredAndTheCacheStillRead() = runBlocking {
        cache.value = listOf(9)

        // [9] passes the filter, so fetch runs and throws. One error is recorded and [9] is still
        // read.
        assertEquals(listOf(9), flow { throw IOException("down") }.first())
        assertEquals(1, errors.size)
    }
}
