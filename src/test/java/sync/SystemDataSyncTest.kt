/*
 * Runs the program's JobSchedulerWorker under Robolectric against a MockWebServer that answers
 * every request with {"result":{}}. The server URL is passed in through the system property
 * "paymaster.server.api", which is set before WorkManager is initialized and cleared afterwards.
 * Each test prepares the database or settings through Koin's GlobalContext and schedules the
 * worker. It then polls, idling the main looper between tries, until the expected effect shows,
 * and asserts on it. The server is shut down and Koin stopped after every test.
 */
package sync

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.res.SettingsStore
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
import su.fentelin.paymaster.model.prefs.LongKey
import su.fentelin.paymaster.services.JobSchedulerWorker
import su.fentelin.paymaster.subscription.SubscriptionPlan
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.subscription.SubscriptionState
import java.util.concurrent.TimeUnit

/**
 * The program's periodic job reports a purchase not sent yet to the server and marks it sent, and re-checks the
 * subscription: the time of a check that finds the plan paid is kept, an unpaid one resets it to 0.
 */
@RunWith(RobolectricTestRunner::class)
class SystemDataSyncTest {
    /**
     * The App instance; the tests read Koin's GlobalContext without starting it here, and stop it
     * after every test.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val server = MockWebServer()

    @Before
    fun start() {
        (server.dispatcher as QueueDispatcher).setFailFast(MockResponse().setBody("""{"result":{}}"""))
        server.start()
        // Set after the server starts, because its URL is only known then, and before any job is
        // scheduled.
        System.setProperty("paymaster.server.api", server.url("/").toString())
        // Initializes a test WorkManager for the app, so that JobSchedulerWorker.schedule enqueues
        // work that can be inspected.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
    }

    @After
    fun stop() {
        // Cleared so the address does not leak into later tests.
        System.clearProperty("paymaster.server.api")
        server.shutdown()
        stopKoin()
    }

    @Test
    fun thePeriodicJobSendsTheUnsentPurchases() {
        val members = GlobalContext.get().get<PaymasterDb>().recognizedAccountDao()
        runBlocking(Dispatchers.IO) {
            members.insertSelfProfile(SelfProfile("me"))
            // The purchase is stored unsent; the final assertion expects listUnsyncedPurchases to
            // return nothing after the job.
            members.insertPurchases(listOf(Purchase("order-1", "premium_year", 1L, true, 0)))
        }

        JobSchedulerWorker.schedule(app, false)
        // Looks up the single work item enqueued under the unique name "JobSchedulerWorker".
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("JobSchedulerWorker").get().single() }
        // Polls up to 500 times, about 5 seconds, until the worker has run at least once, idling
        // the main looper each round.
        repeat(500) { if (work().runAttemptCount == 0) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }

        // takeRequest returns null after 100 ms without a request, which ends the sequence after
        // all recorded paths are read.
        val paths = generateSequence { server.takeRequest(100, TimeUnit.MILLISECONDS) }.map { it.path }.toList()
        assertTrue(paths.toString(), "/user/subscription_data" in paths)
        assertEquals(0, runBlocking(Dispatchers.IO) { members.listUnsyncedPurchases() }.size)
    }

    @Test
    fun theSubscriptionCheckResetsItsTimeWhileUnpaid() {
        val settings = GlobalContext.get().get<SettingsStore>()
        // Preset to 1 so a reset to 0 shows; the default of -1 in the reads tells an unset key
        // apart from the reset.
        settings.setLongSetting(LongKey.UPDATE_SERVICE_INFO_DATE.name, 1L)

        JobSchedulerWorker.schedule(app, false)
        runUntil { settings.getLongSetting(LongKey.UPDATE_SERVICE_INFO_DATE.name, -1) == 0L }

        assertEquals(0L, settings.getLongSetting(LongKey.UPDATE_SERVICE_INFO_DATE.name, -1))
    }

    @Test
    fun theSubscriptionCheckKeepsTheTimeOfAPaidPlan() {
        val settings = GlobalContext.get().get<SettingsStore>()
        GlobalContext.get().get<SubscriptionRepository>()
            .setPlan(SubscriptionState.defaultForPlan(SubscriptionPlan.MANAGE).copy(isPurchased = true), true)
        // Lower bound for the stored check time asserted below.
        val before = System.currentTimeMillis()

        JobSchedulerWorker.schedule(app, false)
        runUntil { settings.getLongSetting(LongKey.UPDATE_SERVICE_INFO_DATE.name, 0) != 0L }

        assertTrue(settings.getLongSetting(LongKey.UPDATE_SERVICE_INFO_DATE.name, 0) in before..System.currentTimeMillis())
    }

    /**
     * Polls up to 500 rounds of about 10 ms and returns silently on timeout; the caller's
     * assertion decides the outcome.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(500) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
    }
}
