/*
 * Backs Kotlin's platform Random with ThreadLocalRandom, fetching the calling thread's generator
 * on every call instead of keeping one instance.
 */
package random.threadlocal

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    /**
     * Re-read on each access, so inherited Random methods also use the caller's thread generator.
     */
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()
}
