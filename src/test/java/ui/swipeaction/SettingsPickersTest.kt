/*
 * Checks two Compose pickers that are shown as dialogs on a bare FragmentActivity. Each test shows
 * its dialog through the fragment manager and clicks an option by its text. It then reads the
 * stored value back through Koin and looks the dialog up by its tag to check that it is gone.
 * tearDown ends the started screens before it stops Koin.
 */
package ui.swipeaction

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import app.model.ThemeMode
import galviro.GalviRoDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ksa.paymaster.shared.repository.PreferencesRepository
import su.fentelin.paymaster.model.prefs.StringKey
import app.res.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import androidx.test.core.app.ApplicationProvider
import su.fentelin.paymaster.endScreens

/** The settings' pickers: a swipe action is stored for its direction only; a picked format is stored and read back. */
@RunWith(RobolectricTestRunner::class)
class SettingsPickersTest {

    /**
     * An empty rule starts no activity of its own; it finds the Compose content of the activities
     * the tests build.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    fun thePickedActionIsStoredForItsDirection() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }.get()
        SwipeActionDialog.show(SwipeDirection.Left, activity.supportFragmentManager)
        // Attaches the dialog synchronously, so its Compose content exists before the node lookup.
        activity.supportFragmentManager.executePendingTransactions()
        compose.onNodeWithText("Swipe action copy").performClick()
        compose.waitForIdle()

        val prefs = GlobalContext.get().get<SettingsStore>()
        assertEquals("COPY", prefs.getStringFlag(StringKey.LEFT_SWIPE_ACTION))
        // A pick for the left direction leaves the right one untouched, so it keeps "EDIT" in this
        // fresh state.
        assertEquals("EDIT", prefs.getStringFlag(StringKey.RIGHT_SWIPE_ACTION))
        // A null lookup means the dialog removed itself after the pick.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("swipe_action"))
    }

    @Test
    fun thePickedFormatIsStoredAndReadBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }.get()
        GalviRoDialog.show(activity.supportFragmentManager)
        activity.supportFragmentManager.executePendingTransactions()
        compose.onNodeWithText("yyyy-MM-dd").performClick()
        compose.waitForIdle()

        val formats = GlobalContext.get().get<PreferencesRepository>()
        // first takes the flow's current value once, and runBlocking waits for it on the test
        // thread.
        assertEquals(ThemeMode.YEAR_MONTH_DAY, runBlocking { formats.dateFormatFlow().first() })
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("galviro"))
    }
}
