package su.fentelin.paymaster.ui.widget

import android.Manifest
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.di.initKoin
import app.res.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.recognize.MessageState
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The main widget's SMS button recognises the clipboard's text through SmsWorker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClipboardRecognitionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var db: PaymasterDb

    @Before
    fun start() {
        initKoin { androidContext(app) }
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().build())
        db = GlobalContext.get().get()
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        GlobalContext.get().get<SettingsStore>().setAccessToSms(true)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    @After
    fun stop() {
        WorkManagerImpl.setDelegate(null)
        db.close()
        stopKoin()
    }

    @Test
    fun withTheFreePlansRecognitionsUsedUpTheClipboardTextIsKeptAsNotRecognized() {
        io.submit {
            repeat(10) {
                db.memberDao().insertSmsTips(
                    RecognizedSmsTips("t$it", "sms $it", RecognizedSmsTips.CreateType.SMS, null, "bank", null, Date(), MessageState.RECOGNIZED, null)
                )
            }
        }.get()
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "Paid 5 USD at Cafe"))

        app.sendBroadcast(Intent(app, MainWidget::class.java).setAction("su.fentelin.paymaster.ui.widget.ACTION_SMS_CLICK"))
        ShadowLooper.idleMainLooper()

        fun done() = WorkManager.getInstance(app).getWorkInfosByTag("SmsWorker").get().single().state.isFinished
        var waited = 0
        while (!done() && waited++ < 300) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
        val kept = io.submit(Callable { db.memberDao().getSmsTipsByText("Paid 5 USD at Cafe") }).get()
        assertEquals(MessageState.NOT_RECOGNIZED, kept.messageState)
        assertEquals("paymaster", kept.from)
        assertEquals("Widget notice", ShadowToast.getTextOfLatestToast())
    }
}
