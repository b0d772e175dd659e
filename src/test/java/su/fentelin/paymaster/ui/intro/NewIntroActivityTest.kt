/*
 * Runs the launch screen under the program's application and Koin setup, with the first-use build
 * and the saved intro step written to SettingsStore before each screen opens. start sets up the
 * androidx.startup provider so its initializers are in place, then each test calls firstUsedOn and
 * builds NewIntroActivity. The tests then check which screen it starts, which intro step is stored
 * afterwards and whether it finishes. tearDown ends the recorded screens and stops Koin.
 */
package su.fentelin.paymaster.ui.intro

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.startup.InitializationProvider
import app.intro.IntroVideosFragment
import app.res.SettingsStore
import introflow.IntroStep
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.touch
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.prefs.IntKey
import su.fentelin.paymaster.ui.help.VideoHelpActivity
import su.fentelin.paymaster.ui.main.MainActivity
import java.util.concurrent.Executors

/** The launcher as the program starts it, under App. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NewIntroActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val opened = mutableListOf<ActivityController<*>>()

    /** What App stores on the first launch: the build the app was first used on. */
    private fun firstUsedOn(build: Int, step: IntroStep? = null) {
        // Needs Koin running, since settings() resolves SettingsStore from the global context on
        // every call; a null step leaves the stored intro state as it is.
        settings().startUseAppBuild = build
        step?.let { settings().putIntFlag(IntKey.INTRO_STATE, it.id) }
    }

    @Before
    fun start() {
        // The androidx.startup provider is set up under its manifest authority so its initializers
        // run before any screen opens, as on a real launch.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    private fun settings() = GlobalContext.get().get<SettingsStore>()

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    fun finishedIntroForwardsTheLinkToTheMainScreen() {
        // With the intro complete, an incoming view link is expected to reach the main screen with
        // its data unchanged.
        firstUsedOn(682, IntroStep.COMPLETE)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://budget-app.example/joint-accounting?payload=1"))
        val intro = Robolectric.buildActivity(NewIntroActivity::class.java, link).setup().also { opened += it }.get()

        val next = shadowOf(intro).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(link.data, next.data)
        assertTrue(intro.isFinishing)
        // On this path the backup flag stays false.
        assertFalse(settings().getFlag(BooleanKey.ALLOW_GOOGLE_BACKUP))
    }

    @Test
    fun firstUseMoreThanTenBuildsBelow682SkipsTheIntro() {
        // 682 minus 300 is far more than ten builds, so the intro is skipped, marked complete and
        // the main screen started.
        firstUsedOn(300)
        val intro = Robolectric.buildActivity(NewIntroActivity::class.java).setup().also { opened += it }.get()

        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertEquals(IntroStep.COMPLETE.id, settings().getIntFlag(IntKey.INTRO_STATE))
        // Builds before 334 had no hints: they are marked shown.
        assertTrue(settings().getFlag(BooleanKey.HINT_HELP_WAS_SHOWN))
    }

    @Test
    fun tenBuildsBelowKeepsTheIntroAndItsVideoStepOpensTheVideoHelp() {
        // 682 minus 672 is exactly ten builds, which still keeps the intro at its saved VIDEO
        // step.
        firstUsedOn(672, IntroStep.VIDEO)
        val intro = Robolectric.buildActivity(NewIntroActivity::class.java).setup().also { opened += it }.get()
        ShadowLooper.idleMainLooper()

        assertTrue(intro.supportFragmentManager.findFragmentById(R.id.steps_container) is IntroVideosFragment)
        assertEquals(IntroStep.VIDEO.id, settings().getIntFlag(IntKey.INTRO_STATE))

        // title_two is the video step's link to the video help screen.
        touch(intro.findViewById(R.id.title_two))
        assertEquals(VideoHelpActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Test
    fun backFromTheVideoHelpTheIntroMovesOnOneStepOnly() {
        firstUsedOn(682, IntroStep.VIDEO)
        val screen = Robolectric.buildActivity(NewIntroActivity::class.java).setup().also { opened += it }
        ShadowLooper.idleMainLooper()
        // Opens the video help from the VIDEO step; the full pause-to-resume cycle below stands
        // for returning from it.
        touch(screen.get().findViewById(R.id.title_two))
        // The user comes back from the video help, later the screen goes off and on.
        screen.pause().stop().restart().start().resume()
        ShadowLooper.idleMainLooper()
        // Coming back moves the step from VIDEO to DEMO.
        assertEquals(IntroStep.DEMO.id, settings().getIntFlag(IntKey.INTRO_STATE))
        // A later plain pause and resume must not move the step a second time, and the intro stays
        // open.
        screen.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(IntroStep.DEMO.id, settings().getIntFlag(IntKey.INTRO_STATE))
        assertFalse(screen.get().isFinishing)
    }

    @Test
    fun helpStepsFirstRowShowsTheVideoHelpAndOpensIt() {
        firstUsedOn(682, IntroStep.HELP)
        val intro = Robolectric.buildActivity(NewIntroActivity::class.java).setup().also { opened += it }.get()
        ShadowLooper.idleMainLooper()

        val row = intro.findViewById<View>(R.id.intro_help_item_one)
        // The help step's first row carries the label Video help.
        assertEquals("Video help", row.findViewById<TextView>(R.id.title_text).text.toString())
        touch(row)
        assertEquals(VideoHelpActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Test
    fun demoModeFillsDemoDataAndOpensTheMainScreen() {
        firstUsedOn(682, IntroStep.DEMO)
        val intro = Robolectric.buildActivity(NewIntroActivity::class.java).setup().also { opened += it }.get()
        ShadowLooper.idleMainLooper()

        touch(intro.findViewById(R.id.intro_demo_container_one))
        var next: Intent? = null
        var waited = 0
        // The start of the main screen is polled for up to 600 rounds of 50 ms, about 30 seconds,
        // idling the looper each round so posted work can run.
        while (next == null && waited++ < 600) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            next = shadowOf(intro).nextStartedActivity
        }

        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val db = GlobalContext.get().get<su.fentelin.paymaster.data.db.PaymasterDb>()
        // The database is read on a worker executor; more than 1000 transactions shows the demo
        // set itself was written, not only the demo flag.
        val (demo, transactions) = Executors.newSingleThreadExecutor().submit<Pair<Boolean, Int>> {
            db.demoInfoDao().getDemoInfo()!!.isDemoMode to db.transactionDao().count()
        }.get()
        assertTrue(demo)
        assertTrue(transactions > 1000)
        assertTrue(intro.isFinishing)
    }
}
