package sync

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.api.paymaster.Purchase
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.family.SelfProfile
import su.fentelin.paymaster.services.JobSchedulerWorker
import java.util.concurrent.TimeUnit

/** The program's periodic job reports a purchase not sent yet to the server and marks it sent. */
@RunWith(RobolectricTestRunner::class)
class SystemDataSyncTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val server = MockWebServer()

    @Before
    fun start() {
        (server.dispatcher as QueueDispatcher).setFailFast(MockResponse().setBody("""{"result":{}}"""))
        server.start()
        System.setProperty("paymaster.server.api", server.url("/").toString())
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
    }

    @After
    fun stop() {
        System.clearProperty("paymaster.server.api")
        server.shutdown()
        stopKoin()
    }

    @Test
    fun thePeriodicJobSendsTheUnsentPurchases() {
        val members = GlobalContext.get().get<PaymasterDb>().recognizedAccountDao()
        runBlocking(Dispatchers.IO) {
            members.insertSelfProfile(SelfProfile("me"))
            members.insertPurchases(listOf(Purchase("order-1", "premium_year", 1L, true, 0)))
        }

        JobSchedulerWorker.schedule(app, false)
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("JobSchedulerWorker").get().single() }
        repeat(500) { if (work().runAttemptCount == 0) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }

        val paths = generateSequence { server.takeRequest(100, TimeUnit.MILLISECONDS) }.map { it.path }.toList()
        assertTrue(paths.toString(), "/user/subscription_data" in paths)
        assertEquals(0, runBlocking(Dispatchers.IO) { members.listUnsyncedPurchases() }.size)
    }
}
