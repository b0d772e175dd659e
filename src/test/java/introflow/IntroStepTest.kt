/*
 * Checks that the intro steps chain through next from WELCOME to DEMO, that COMPLETE has no next,
 * that every step's id maps back through fromId, and that unknown ids such as -1 or 42 give
 * WELCOME.
 */
package introflow

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class IntroStepTest {

    @Test
    fun stepsFollowEachOtherUpToTheDemoAndTheStoredIdComesBack() {
        // generateSequence ends at the first null next, so a five-item list means DEMO.next is
        // null.
        val order = generateSequence(IntroStep.WELCOME) { it.next }.toList()
        assertEquals(listOf(IntroStep.WELCOME, IntroStep.PERMISSIONS, IntroStep.HELP, IntroStep.VIDEO, IntroStep.DEMO), order)
        assertNull(IntroStep.COMPLETE.next)
        IntroStep.entries.forEach { assertEquals(it, IntroStep.fromId(it.id)) }
    }

    @Test
    fun anUnknownStoredStepStartsTheIntroOver() {
        assertEquals(IntroStep.WELCOME, IntroStep.fromId(-1))
        assertEquals(IntroStep.WELCOME, IntroStep.fromId(42))
    }
}
