package su.fentelin.paymaster

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import app.target.IntroPermissionsFragment
import dialogs.DataSafeDialog
import introflow.IntroStep
import su.fentelin.paymaster.databinding.FragmentIntroPermissionsBinding
import android.view.ViewGroup
import android.widget.TextView
import su.fentelin.paymaster.model.prefs.IntKey
import su.fentelin.paymaster.ui.intro.NewIntroActivity
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.res.SecurePrefs
import app.res.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.widget.MainWidget
import android.os.Looper
import java.time.Duration

/**
 * The program as App runs it on a device: androidx.startup's provider starts the process lifecycle App
 * observes, and services are bound as the manifest declares them (Firebase Sessions binds its own).
 */
@RunWith(RobolectricTestRunner::class)
class AppProcessTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val opened = mutableListOf<ActivityController<*>>()
    private val uncaught = mutableListOf<Throwable>()
    private val process get() = ProcessLifecycleOwner.get().lifecycle

    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun startAsOnADevice() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e } }
        // This JVM is one process for all tests: WorkManager's initializer refuses when an earlier test started
        // WorkManager, and androidx.startup keeps its record of started components. Each test gets its own
        // WorkManager, and the process lifecycle is attached to this test's App again (which it refuses unless
        // the manifest's provider names it).
        runCatching { Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup") }
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        ProcessLifecycleInitializer().create(app)
    }

    @After
    fun tearDown() {
        endScreens(opened)
        SecurePrefs.getInstance(app).setPassword(null)
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    /** Runs the main looper on while the process lifecycle's delays (700 ms) and Firebase's threads pass. */
    private fun waitOn(ms: Long) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }


    @Test
    fun mainScreenTakesTheProcessToStartedAndBackAndItKeepsRunning() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }
        waitOn(1000)
        assertEquals(Lifecycle.State.RESUMED, process.currentState)
        main.pause().stop()
        waitOn(1500)
        assertEquals(Lifecycle.State.CREATED, process.currentState)
        main.restart().start().resume()
        waitOn(1000)
        assertEquals(Lifecycle.State.RESUMED, process.currentState)
        assertEquals(emptyList<Throwable>(), synchronized(uncaught) { uncaught.toList() })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun withAPasswordTheLoginOpensAfterTheBackgroundDelayAndTheRightPasswordLetsIn() {
        SecurePrefs.getInstance(app).setPassword("2468")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }
        waitOn(1000)
        shadowOf(app).clearNextStartedActivities()
        main.pause().stop()
        waitOn(1500)
        main.restart().start().resume()
        waitOn(500)
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertNotNull(app.packageManager.resolveActivity(login, 0))

        val screen = Robolectric.buildActivity(LoginActivity::class.java, login).setup().also { opened += it }.get()
        touch(screen.findViewById(R.id.passwordField))
        screen.findViewById<EditText>(R.id.passwordField).setText("1357")
        assertFalse(screen.isFinishing)
        screen.findViewById<EditText>(R.id.passwordField).setText("2468")
        assertTrue(screen.isFinishing)
    }

    /** Native graphics, as on a device: a vector background doesn't decode to a bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun comingToTheFrontRefreshesTheMainWidget() {
        val prefs = GlobalContext.get().get<SettingsStore>()
        // A recognition started from the widget (refreshSingleWidget) shows it loading until the app refreshes it.
        MainWidget.getOrCreateState(app, prefs)!!.setLoading(true)
        Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }
        waitOn(1000)
        assertFalse(MainWidget.getOrCreateState(app, prefs)!!.getLoading())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theIntroPermissionsStepShowsItsRowsAndEachToggleActs() {
        val settings = GlobalContext.get().get<SettingsStore>()
        settings.putIntFlag(IntKey.INTRO_STATE, IntroStep.PERMISSIONS.id)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val intro = Robolectric.buildActivity(NewIntroActivity::class.java, launcher).setup().also { opened += it }.get()
        waitOn(300)
        val step = intro.supportFragmentManager.fragments.filterIsInstance<IntroPermissionsFragment>().single()
        val screen = DataBindingUtil.getBinding<FragmentIntroPermissionsBinding>(step.requireView())!!
        val header = screen.headerText.text as Spanned
        val bold = header.getSpans(0, header.length, StyleSpan::class.java).single()
        assertEquals("Paymaster", header.substring(header.getSpanStart(bold), header.getSpanEnd(bold)))
        // Each row: number, label, Allow, Deny.
        val rows = (screen.root as ViewGroup).getChildAt(1) as ViewGroup // below the header
        fun row(i: Int) = rows.getChildAt(i) as ViewGroup
        assertEquals(listOf("Drive", "Yandex disk", "Sms", "Push", "Notifications"),
            (0 until rows.childCount).map { (row(it).getChildAt(1) as TextView).text.toString() })

        // Each row but the notifications asks first through the data-safe dialog.
        fun allow(i: Int) {
            touch(row(i).getChildAt(2))
            ShadowLooper.idleMainLooper()
            step.childFragmentManager.fragments.filterIsInstance<DataSafeDialog>().singleOrNull()
                ?.requireView()?.findViewById<View>(R.id.allowButton)?.performClick()
            waitOn(300)
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.POST_NOTIFICATIONS)
        allow(2)
        assertTrue(settings.canReadSms(app))
        row(2).getChildAt(3).performClick()
        assertFalse(settings.canReadSms(app))
        allow(4)
        assertTrue(settings.canPostNotifications(app))

        allow(3)
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(intro).nextStartedActivity.action)

        // Drive asks for the Google sign-in (answered signed in, then turned off); the Yandex stand-in answers cancelled.
        fun on(i: Int) = shadowOf(row(i).getChildAt(2).background).createdFromResId == R.drawable.btn_primary_light
        allow(0)
        val signIn = shadowOf(intro).nextStartedActivityForResult.intent
        // Play services' own sign-in intent; with no Play services on this machine it is the client's NO_IMPL one.
        assertTrue(signIn.action!!.startsWith("com.google.android.gms.auth."))
        shadowOf(intro).receiveResult(signIn, Activity.RESULT_OK, Intent())
        waitOn(300)
        assertTrue(on(0))
        row(0).getChildAt(3).performClick()
        waitOn(300)
        assertFalse(on(0))
        allow(1)
        assertFalse(on(1))
        assertTrue(on(4))
    }
}
