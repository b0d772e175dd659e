package su.fentelin.paymaster

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import app.res.SettingsStore
import introflow.IntroStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.model.prefs.IntKey
import su.fentelin.paymaster.model.prefs.LongKey
import su.fentelin.paymaster.ui.intro.NewIntroActivity
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.subscription.SubscriptionActivity
import su.fentelin.paymaster.ui.subscription.SubscriptionFragment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** The manifest's androidx.startup provider, which Robolectric doesn't create, starts WorkManager on a device. */
    @Before
    fun startWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    /** Each test's App starts Koin anew. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun finishedIntroOpensMainScreenWhoseDrawerOpensASection() {
        GlobalContext.get().get<SettingsStore>().putIntFlag(IntKey.INTRO_STATE, IntroStep.COMPLETE.id)
        val intro = Robolectric.buildActivity(NewIntroActivity::class.java, launcher()).setup().also { opened += it }.get()
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { opened += it }.get()
        assertNotNull(main.findViewById<DrawerLayout>(R.id.main_drawer))
        val menu = NavigationViewBinding.bind(main.findViewById(R.id.main_navigation))
        assertEquals("Main", menu.radioFirst.text.toString())
        assertTrue(menu.radioFirst.isChecked)

        menu.radioSecond.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(menu.radioSecond.isChecked)
        assertFalse(menu.radioFirst.isChecked)
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.main_toolbar)
        assertEquals("Accounts", toolbar.title.toString())

        // Subscriptions opens the subscription screen, as the settings row does.
        menu.radioNineteenth.performClick()
        val subscription = shadowOf(main).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, subscription.component!!.className)
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, subscription).setup().also { opened += it }.get()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.supportFragmentManager.fragments.single() is SubscriptionFragment)
        // The subscribe card's button takes the tap (the time of the click is kept for the help bubble).
        touch(screen.findViewById<View>(R.id.content_layout).findViewById(R.id.subscribe_button))
        assertTrue(GlobalContext.get().get<SettingsStore>().getLongFlag(LongKey.LAST_SUBSCRIPTION_TIME_CLICK) > 0)
    }
}
