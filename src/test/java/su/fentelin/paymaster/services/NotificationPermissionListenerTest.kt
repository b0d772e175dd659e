/*
 * Checks which screen NotificationPermissionListener opens once the system connects it, as set by
 * the boolean "mainScreen" extra of the intent that started it. True opens MainActivity, false
 * opens the launcher's activity, and no extra opens nothing.
 */
package su.fentelin.paymaster.services

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import su.fentelin.paymaster.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionListenerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = stopKoin()

    /**
     * Starts the service before connecting it, so the extra is already known when
     * onListenerConnected runs; null leaves the extra out, as when the system binds the listener
     * itself.
     */
    private fun connectAfterStart(mainScreen: Boolean?) {
        val intent = Intent(app, NotificationPermissionListener::class.java)
        if (mainScreen != null) intent.putExtra("mainScreen", mainScreen)
        val service = Robolectric.buildService(NotificationPermissionListener::class.java, intent).create().startCommand(0, 1).get()
        service.onListenerConnected()
    }

    @Test
    fun grantedFromSettingsReturnsToMainScreen() {
        connectAfterStart(true)
        // nextStartedActivity takes the first activity the application was asked to start, or null
        // if there was none.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun grantedFromIntroReturnsToLauncher() {
        connectAfterStart(false)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component
        assertEquals(launcher, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun systemBindingWithoutAScreenOpensNothing() {
        connectAfterStart(null)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
