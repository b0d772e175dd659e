/*
 * Tests the SMS button of MainWidget, which hands the clipboard's text to work tagged SmsWorker.
 * It also tests the check tagged CheckSmsSubscriptionWorker, which decides whether the button is
 * shown. Setup gives the app a test WorkManager, the READ_SMS permission, SMS access in
 * SettingsStore and an active network with internet. Tests wait for work by tag with awaitWork,
 * then read the stored RecognizedSmsTips or redraw the widget. The recognition server address is
 * read from a system property, which a test may set and stop always clears.
 */
package su.fentelin.paymaster.ui.widget

import android.Manifest
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.res.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.recognize.MessageState
import su.fentelin.paymaster.services.CheckSmsSubscriptionWorker
import su.fentelin.paymaster.services.MessagesWorker
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The main widget's SMS button: the clipboard's text goes to SmsWorker; the daily check locks the button. */
@RunWith(RobolectricTestRunner::class)
class SmsButtonTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var db: PaymasterDb
    /**
     * Name of the system property that holds the recognition server address.
     */
    private val API_ADDRESS = "paymaster.server.api"

    @Before
    fun start() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
        db = GlobalContext.get().get()
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        GlobalContext.get().get<SettingsStore>().setAccessToSms(true)
        // Gives the active network the INTERNET capability, so any connectivity check sees a
        // connection.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    @After
    fun stop() {
        // Cleared so a server address set by one test does not reach the next test in the same
        // JVM.
        System.clearProperty(API_ADDRESS)
        db.close()
        stopKoin()
    }

    /**
     * Stores ten RECOGNIZED tips, t0 to t9, which the tests treat as the whole free allowance, and
     * blocks until they are written.
     */
    private fun useUpTheFreeRecognitions() {
        io.submit {
            repeat(10) {
                db.memberDao().insertSmsTips(
                    RecognizedSmsTips("t$it", "sms $it", RecognizedSmsTips.CreateType.SMS, null, "bank", null, Date(), MessageState.RECOGNIZED, null)
                )
            }
        }.get()
    }

    private fun awaitWork(tag: String) {
        // Done only when the tag has at least one work item and every item is finished. An empty
        // list counts as not done, so the wait also covers work that has not been enqueued yet.
        fun done() = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().let { it.isNotEmpty() && it.all { work -> work.state.isFinished } }
        var waited = 0
        // Runs at most 300 rounds of 10 ms. It does not fail on timeout, so the assertions that
        // follow report the failure instead.
        while (!done() && waited++ < 300) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // One more pass of the main looper applies anything the finished work posted.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theDailyCheckLocksTheSmsButtonOnceTheFreeRecognitionsAreUsedUp() {
        val manager = AppWidgetManager.getInstance(app)
        val widgets = shadowOf(manager)
        val id = widgets.createWidget(MainWidget::class.java, R.layout.main_widget)
        // Calls onUpdate first so the view reflects the current lock state before its visibility
        // is read.
        fun smsButtonShown(): Boolean {
            widgets.getAppWidgetProviderFor(id).onUpdate(app, manager, intArrayOf(id))
            return widgets.getViewFor(id).findViewById<View>(R.id.smsButton).visibility == View.VISIBLE
        }

        MessagesWorker.schedule(app)
        awaitWork("CheckSmsSubscriptionWorker")
        // With no tips stored, the first check leaves the button shown.
        assertTrue(smsButtonShown())

        useUpTheFreeRecognitions()
        // Removes finished work so the next awaitWork waits for the new check and does not return
        // at once on the earlier finished one.
        WorkManager.getInstance(app).pruneWork()
        CheckSmsSubscriptionWorker.enqueue(app)
        awaitWork("CheckSmsSubscriptionWorker")
        assertFalse(smsButtonShown())
    }

    private fun pressSmsButtonWithClipboard(text: String): RecognizedSmsTips {
        // Puts the text on the clipboard for the button to pick up; the same text is used later to
        // find the stored tip.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", text))
        // Sends MainWidget the SMS-click action as an explicit broadcast.
        app.sendBroadcast(Intent(app, MainWidget::class.java).setAction("su.fentelin.paymaster.ui.widget.ACTION_SMS_CLICK"))
        ShadowLooper.idleMainLooper()
        awaitWork("SmsWorker")
        // The tip is looked up by its text on the io thread after the work has finished.
        return io.submit(Callable { db.memberDao().getSmsTipsByText(text) }).get()
    }

    @Test
    fun clipboardTextTheServerDoesNotAnswerIsKeptAsTimedOut() {
        // The recognition server on this machine: nothing listens on this port.
        System.setProperty(API_ADDRESS, "http://127.0.0.1:9")

        val kept = pressSmsButtonWithClipboard("Paid 7 USD at Bakery")

        // The unreachable address ends recognition as TIME_OUT, and the text is still stored.
        assertEquals(MessageState.TIME_OUT, kept.messageState)
        assertEquals("Widget notice", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withTheFreePlansRecognitionsUsedUpTheClipboardTextIsKeptAsNotRecognized() {
        useUpTheFreeRecognitions()

        val kept = pressSmsButtonWithClipboard("Paid 5 USD at Cafe")

        // With the allowance used up, the text is stored as NOT_RECOGNIZED.
        assertEquals(MessageState.NOT_RECOGNIZED, kept.messageState)
        // The sender recorded for such a tip is "paymaster".
        assertEquals("paymaster", kept.from)
        assertEquals("Widget notice", ShadowToast.getTextOfLatestToast())
    }
}
