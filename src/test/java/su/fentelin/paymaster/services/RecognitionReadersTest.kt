/*
 * Drives the recognition readers through the entry points Android uses: an SMS broadcast built
 * from a hand-made PDU, a notification handed straight to NotificationPermissionListener, and the
 * delete intents of shown transaction notifications. Each path ends in background work, so the
 * tests wait on WorkManager by tag and idle the main looper. They then read the outcome from the
 * server's recorded requests and from PaymasterDb through io.
 */
package su.fentelin.paymaster.services

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Process
import android.provider.Telephony
import android.service.notification.StatusBarNotification
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.notifications.NotificationHelper
import app.res.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.MessageSender
import su.fentelin.paymaster.model.SenderType
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionCreateType
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.ui.intro.NewIntroActivity
import java.util.concurrent.TimeUnit

/**
 * Messages the system delivers (an SMS, another app's notification) reach the recognition server
 * and the message history when their sender is listed; a dismissed recognised transaction's
 * notification deletes the transaction when the setting says so.
 */
@RunWith(RobolectricTestRunner::class)
class RecognitionReadersTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val server = MockWebServer()
    private lateinit var db: PaymasterDb

    @Before
    fun start() {
        (server.dispatcher as QueueDispatcher).setFailFast(MockResponse().setResponseCode(500))
        server.start()
        // The program reads the server address from this system property, so it must point at the
        // mock before any reader makes a request.
        System.setProperty(API, server.url("/").toString())
        // WorkManager as the manifest's startup provider starts it on a device; the program's work runs at once,
        // on WorkManager's own threads.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        System.clearProperty(API)
        server.shutdown()
        stopKoin()
    }

    /** The recognition requests the server got (the program's other requests, such as the rates, aside). */
    private fun recognitions(): Int {
        // Drains the recorded requests until none arrives within 100 ms, so the count covers
        // everything sent so far and a later call would see only newer requests.
        var count = 0
        while (true) {
            val request = server.takeRequest(100, TimeUnit.MILLISECONDS) ?: return count
            if (request.path == "/sms/recognize_sms") count++
        }
    }

    /**
     * Runs database calls on the IO dispatcher and blocks the test thread, which Robolectric
     * treats as the main thread, until they return.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun awaitWork(tag: String) {
        // An empty list counts as not done, so work that has not been enqueued yet is still waited
        // for.
        fun done() = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } }
        // Gives up after 500 rounds of about 10 ms without failing; the assertions that follow
        // then report the timeout.
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun listSender(address: String, type: SenderType) =
        io { db.memberDao().insertMessageSenders(MessageSender(address, null, type, false, true, emptyList())) }

    /** An SMS-DELIVER PDU from a numeric [sender], its [text] in the GSM 7-bit alphabet (plain letters and digits). */
    private fun pdu(sender: String, text: String): ByteArray {
        // Puts two digits in each byte, swapped and read as hex, with F padding an odd count:
        // "900" becomes "900F", then 0x09 and 0xF0.
        val digits = (if (sender.length % 2 == 1) sender + "F" else sender).chunked(2).map { "${it[1]}${it[0]}".toInt(16).toByte() }
        val packed = mutableListOf<Byte>()
        var bits = 0
        var acc = 0
        for (c in text) {
            // Each character's 7-bit code is placed right after the previous one, low bits first:
            // for "AB", 0x41 fills bits 0 to 6 and 0x42 starts at bit 7, giving the bytes 0x41 and
            // 0x21 once the rest is flushed.
            acc = acc or (c.code shl bits)
            bits += 7
            while (bits >= 8) {
                packed += (acc and 0xff).toByte(); acc = acc ushr 8; bits -= 8
            }
        }
        if (bits > 0) packed += acc.toByte()
        // The address length field takes the number of digits (3 for "900"), not the two bytes
        // they fill.
        val header = byteArrayOf(0, 4, sender.length.toByte(), 0x81.toByte()) + digits + byteArrayOf(0, 0, 0x62, 0x21, 0x71, 0, 0, 0, 0)
        // The user-data length counts characters, not packed bytes.
        return header + byteArrayOf(text.length.toByte()) + packed.toByteArray()
    }

    private fun deliverSms(sender: String, text: String) {
        // setPackage limits the broadcast to this app's receivers; the main looper is then idled
        // so the receiver runs before the work is awaited.
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).setPackage(app.packageName)
            .putExtra("pdus", arrayOf<Any>(pdu(sender, text))).putExtra("format", "3gpp"))
        ShadowLooper.idleMainLooper()
        awaitWork("SmsWorker")
    }

    @Test
    fun smsFromAListedSenderIsRecognisedAndKeptInTheHistory() {
        // The reader gets both the permission and the setting, so only the sender list decides
        // which message goes through.
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        GlobalContext.get().get<SettingsStore>().setAccessToSms(true)
        listSender("900", SenderType.PHONE_NUMBER)

        deliverSms("900", "Card 1234 paid 250 RUB Bakery")
        // "901" is not listed, so this message must neither reach the server nor enter the
        // history.
        deliverSms("901", "Meet at 5")

        assertEquals(1, recognitions())
        assertEquals("900", io { db.memberDao().getSmsTipsByText("Card 1234 paid 250 RUB Bakery") }.from)
        assertNull(io { db.memberDao().getSmsTipsByText("Meet at 5") })
    }

    @Test
    fun notificationFromAListedAppIsRecognisedAndKeptInTheHistory() {
        listSender("com.bank.app", SenderType.PUSH_NOTIFICATION)
        // The service is only created, not connected; onNotificationPosted is called directly, as
        // the system would call it.
        val listener = Robolectric.buildService(NotificationPermissionListener::class.java).create().get()
        val notification = Notification.Builder(app, "bank").setContentText("Purchase 40 USD Fuel").build()

        listener.onNotificationPosted(
            StatusBarNotification("com.bank.app", "com.bank.app", 1, null, 0, 0, 0, notification, Process.myUserHandle(), 0)
        )
        awaitWork("SmsWorker")

        assertEquals(1, recognitions())
        assertEquals("com.bank.app", io { db.memberDao().getSmsTipsByText("Purchase 40 USD Fuel") }.pkg)
    }

    /** Recognised transactions [ids] shown, then their notifications dismissed together (as "clear all" does); the ids still stored. */
    private fun dismissTogether(vararg ids: String): List<String> {
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "100", "USD", 0, "", null, SeparatorListItemType.ENTITY, false)
        for (id in ids) {
            val recognised = Transaction(id, "-12.5", System.currentTimeMillis(), null, TransactionType.EXPENSES, TransactionCreateType.sms(), true, cash, null,
                null, null, null, null, null, null, CurrencyData("USD"), null, 0, 0, false, null, null, "Card *1234: 12.50 USD", "UTC", null, "", 0, null)
            io { db.memberDao().insertTransaction(recognised) }
            NotificationHelper.showTransactionNotification(app, recognised, NewIntroActivity::class.java)
        }
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Each notification is looked up under its transaction id's hashCode, the id the test
        // expects NotificationHelper to use, and its delete intent is sent as a dismissal would
        // send it.
        ids.forEach { shown.getNotification(it.hashCode()).deleteIntent.send() }
        // Idling the main looper lets the delete broadcasts be handled before the deletion work is
        // awaited.
        ShadowLooper.idleMainLooper()
        awaitWork("DeleteTransactionWorker")
        return ids.filter { io { db.memberDao().getTransactionById(it) } != null }
    }

    @Test
    fun dismissingRecognisedTransactionsNotificationsDeletesThemOnlyWhenTheSettingIsOn() {
        val settings = GlobalContext.get().get<SettingsStore>()
        settings.setFlag(BooleanKey.DELETE_NOTIFICATION_TRANSACTION, false)
        // With the setting off, both transactions survive; the second round uses fresh ids, so
        // rows left over from the first round cannot affect it.
        assertEquals(listOf("sms-1", "sms-2"), dismissTogether("sms-1", "sms-2"))

        settings.setFlag(BooleanKey.DELETE_NOTIFICATION_TRANSACTION, true)
        assertEquals(emptyList<String>(), dismissTogether("sms-3", "sms-4"))
    }

    private companion object {
        const val API = "paymaster.server.api"
    }
}
