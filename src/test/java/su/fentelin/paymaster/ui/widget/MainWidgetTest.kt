/*
 * Drives MainWidget by sending it the broadcasts its buttons send and by calling its provider's
 * onUpdate directly. The first test checks that an account tap followed by a category tap starts
 * NewTransactionActivity with both ids, and that the choice is cleared afterwards. The second test
 * checks that the SMS lock stored through MainWidget.setSmsLocked appears on the next update and
 * that tapping the lock view starts StartActivity. The application starts Koin, and each test
 * stops it afterwards.
 */
package su.fentelin.paymaster.ui.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.res.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity

/** The main widget as the home screen places it, with the program's Koin modules. */
@RunWith(RobolectricTestRunner::class)
class MainWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Sends an explicit broadcast to MainWidget with the package-qualified action and the given
     * extras. It then idles the main looper so onReceive has run before the caller checks for
     * started activities.
     */
    private fun tap(action: String, extras: Intent.() -> Unit) {
        app.sendBroadcast(Intent(app, MainWidget::class.java).setAction("su.fentelin.paymaster.ui.widget.$action").apply(extras))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun anAccountThenACategoryPickedInTheWidgetOpenANewTransactionWithBoth() {
        tap("ACTION_ON_ACCOUNT_CLICK") { putExtra("account_id", "card") }
        // An account tap on its own starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        // With the account already chosen, this category tap is the one that starts the new
        // transaction screen.
        tap("ACTION_ON_CATEGORY_CLICK") { putExtra("category_id", "food"); putExtra("category_has_children", false) }

        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewTransactionActivity::class.java.name, started.component!!.className)
        assertEquals("card", started.getStringExtra(NewTransactionActivity.ARG_ACCOUNT_ID))
        assertEquals("food", started.getStringExtra(NewTransactionActivity.ARG_CATEGORY_ID))
        // The choice is reset: the next tap starts a new one.
        tap("ACTION_ON_ACCOUNT_CLICK") { putExtra("account_id", "cash") }
        // Choosing "cash" now starts nothing, which shows the earlier account was cleared and not
        // kept.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun smsLockSetByTheAppIsShownOnTheNextUpdateAndItsTapAsksForASubscription() {
        val manager = AppWidgetManager.getInstance(app)
        val widgets = shadowOf(manager)
        val prefs = GlobalContext.get().get<SettingsStore>()
        // The lock is cleared before the widget is created, so the first layout shows the SMS
        // button and hides the lock view.
        MainWidget.setSmsLocked(app, false, prefs)
        val id = widgets.createWidget(MainWidget::class.java, R.layout.main_widget)
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.smsButton).visibility)
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById<View>(R.id.lockedView).visibility)

        MainWidget.setSmsLocked(app, true, prefs)
        // The provider's onUpdate is called directly to redraw the widget with the new setting.
        widgets.getAppWidgetProviderFor(id).onUpdate(app, manager, intArrayOf(id))

        val view = widgets.getViewFor(id)
        assertEquals(View.GONE, view.findViewById<View>(R.id.smsButton).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.lockedView).visibility)
        // Tapping the lock view fires its click intent, and idling the looper lets the start be
        // recorded.
        view.findViewById<View>(R.id.lockedView).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("su.fentelin.paymaster.StartActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }
}
