package su.fentelin.paymaster

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Ends the screens a test opened (those not ended yet) and then runs out the main looper, before the test's
 * database closes and Koin stops: a test that ends while a Compose frame is still scheduled leaves Compose's
 * shared AndroidUiDispatcher with a stale Choreographer (Robolectric's looper reset drops its frame message),
 * and a later Compose test in the same JVM never gets idle.
 */
fun endScreens(opened: List<ActivityController<*>> = emptyList()) {
    opened.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
