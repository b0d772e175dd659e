package su.fentelin.paymaster

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.onboarding.WelcomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.ui.intro.NewIntroActivity

/** The first launch from the launcher: the intro's first step (a data-binding layout) and the first-launch values. */
@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Before
    fun startWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun firstLaunchShowsWelcomeAndStoresFirstLaunchValues() {
        val intro = Robolectric.buildActivity(NewIntroActivity::class.java, launcher()).setup().get()
        ShadowLooper.idleMainLooper()

        assertTrue(intro.supportFragmentManager.fragments.single() is WelcomeFragment)
        val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        var waited = 0
        while (prefs.getLong("start_use_app_date", -1L) < 0 && waited++ < 200) Thread.sleep(10)
        assertTrue(prefs.getLong("start_use_app_date", -1L) > 0)
        assertEquals(682, prefs.getInt("start_use_app_build", 0))
    }
}
