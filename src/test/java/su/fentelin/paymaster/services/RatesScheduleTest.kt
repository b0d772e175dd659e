package su.fentelin.paymaster.services

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import endpoints.ServerEndpoint
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.ui.intro.NewIntroActivity
import java.time.Instant
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The rates download from the program's own schedule: the launcher's intro schedules JobSchedulerWorker, whose run
 * enqueues CurrencyWorker, which asks the rates server (at the server setting's address) and stores the rates
 * (UpdateCurrenciesTask). WorkManager's test driver stands for the job scheduler and runs the work when due.
 */
@RunWith(RobolectricTestRunner::class)
class RatesScheduleTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val server = MockWebServer()
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        // The server answers with rates updated when asked (the app keeps stored rates newer than an answer's time).
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody("""{"result":{"USD_CHF":0.9},"updatedAt":"${Instant.now()}"}""")
        }
        server.start()
        System.setProperty(ServerEndpoint.BASE_PROPERTY, server.url("/").toString())
        // Work runs off the main thread, as the job scheduler runs it (Room refuses the main thread).
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
    }

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
        server.shutdown()
        System.clearProperty(ServerEndpoint.BASE_PROPERTY)
    }

    @Test
    fun theLaunchersScheduleDownloadsTheRates() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        opened += Robolectric.buildActivity(NewIntroActivity::class.java, launcher).setup()
        val work = WorkManager.getInstance(app)
        val job = work.getWorkInfosForUniqueWork("JobSchedulerWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, job.state)

        // The job scheduler's period comes due.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(job.id)
        val request = server.takeRequest(15, TimeUnit.SECONDS)!!
        assertEquals("/rate/get_current_rate", request.path)

        val db = GlobalContext.get().get<PaymasterDb>()
        val end = System.currentTimeMillis() + 10_000
        var chf: String? = null
        while (chf == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            chf = Executors.newSingleThreadExecutor().submit<String?> { db.unbalanceAccountDao().findByCode("CHF")?.price }.get()
            Thread.sleep(20)
        }
        assertEquals(0.9, chf!!.toDouble(), 1e-9)
    }
}
