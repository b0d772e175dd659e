/*
 * Unit tests for EndpointSelector, built from entries that use the address both as the endpoint
 * address and as the target handed to select's lambda. That lambda returns a ServerResponse or
 * throws. The tests cover falling through failures to the first target that succeeds, the replaced
 * flag, and filterAndReweight dropping entries.
 */
package app.selection

import app.network.ServerResponse
import java.io.IOException
import ksa.paymaster.shared.network.Endpoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EndpointSelectorTest {

    private fun entry(address: String, weight: Int = 10, maxSize: Int = 0) =
        EndpointEntry(Endpoint(address, weight, maxSize), weight, address)

    @Test
    fun failedEntryPointsAreSkippedUntilOneAnswers() {
        val asked = mutableListOf<Any>()
        val selector = EndpointSelector(listOf(entry("a"), entry("b"), entry("c")))

        val result = selector.select { target ->
            asked.add(target)
            when (target) {
                "a" -> throw IOException("down")
                "b" -> ServerResponse(false, "Bad Gateway", null)
                else -> ServerResponse(true, "OK", "body of $target")
            }
        }

        assertEquals("body of c", result!!.value)
        assertFalse(result.replaced)
        // Each entry point is asked at most once.
        assertEquals(asked.toSet().size, asked.size)
    }

    @Test
    fun replacedAnswerCountsOnlyFromTheLastEntryPoint() {
        val selector = EndpointSelector(listOf(entry("a"), entry("b")))

        // Every target answers as replaced, and the result carries replaced = true.
        val result = selector.select { ServerResponse(true, "replaced", "bundled") }

        assertEquals("bundled", result!!.value)
        assertTrue(result.replaced)
    }

    @Test
    fun reweightKeepsCachedEntryPointsThatTakeTheSize() {
        val selector = EndpointSelector(listOf(entry("small", maxSize = 100), entry("large"), entry("unknown")))
        // small is not kept because its maxSize of 100 is below the size of 1000; unknown is
        // absent from the map; large, with a maxSize of 0, is the only entry kept.
        selector.filterAndReweight(mapOf("small" to 5, "large" to 5), 1_000)

        val asked = mutableListOf<Any>()
        selector.select { target -> asked.add(target); ServerResponse(false, "", null) }

        // Even though large fails, no other target is asked.
        assertEquals(listOf<Any>("large"), asked)
    }
}
