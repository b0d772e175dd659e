/*
 * Tests rates, tracked pairs and the currency workers through CurrencyRepository2 from Koin. setUp
 * starts a local HTTP server and points the app's server endpoint at it through a system property.
 * It builds an in-memory Room database and overrides Koin's database and executors with it and
 * with executors that run each task at once on the caller. As a result, most calls finish before
 * they return and the tests assert right away. Only the worker tests wait, by polling WorkManager.
 * tearDown stops Koin, closes the database, stops the server and clears the property.
 */
package app.budget.viewmodel

import android.app.Application
import android.content.Context
import android.app.Notification
import android.app.NotificationManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.initKoin
import core.ConnectivityCallback
import app.res.AppExecutors
import app.res.SettingsStore
import com.sun.net.httpserver.HttpServer
import endpoints.ServerEndpoint
import java.net.InetSocketAddress
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import su.fentelin.paymaster.api.paymaster.PaymasterService
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.CurrencyChanges
import su.fentelin.paymaster.model.CurrencyDirection
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.NotificationPeriod
import su.fentelin.paymaster.model.prefs.IntKey
import reminders.ReminderScheduler2
import su.fentelin.paymaster.model.RemindType
import su.fentelin.paymaster.services.JobSchedulerWorker

/**
 * Rates and tracked pairs as the app runs them (CurrencyRepository2 as Koin makes it, the app's
 * request client), against a rates server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrenciesTest {
    private lateinit var server: HttpServer
    private lateinit var db: PaymasterDb
    private lateinit var koin: Koin
    /**
     * The body served for the current-rate path. Each test sets it before any download starts.
     */
    private var rates = ""

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which is read back for the base address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = (if (exchange.requestURI.path == PaymasterService.RATE_GET_CURRENT_RATE) rates else "{}").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(ServerEndpoint.BASE_PROPERTY, "http://127.0.0.1:${server.address.port}")
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Main-thread queries are allowed because the inline executors run queries on the test
        // thread.
        db = Room.inMemoryDatabaseBuilder(context, PaymasterDb::class.java).allowMainThreadQueries().build()
        koin = initKoin { androidContext(context) }.koin
        // Runs each task on the calling thread, so work handed to AppExecutors is done before the
        // call returns.
        val now = Executor { it.run() }
        // allowOverride lets these two definitions replace the database and executors that
        // initKoin registered.
        koin.loadModules(
            listOf(module {
                single { db }
                single { AppExecutors(now, now, now, now, now, now) }
            }),
            allowOverride = true,
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
        server.stop(0)
        // Cleared so the base address of the stopped server does not outlive the test.
        System.clearProperty(ServerEndpoint.BASE_PROPERTY)
    }

    @Test
    fun anAvailableNetworkBringsTheRates() {
        rates = """{"result":{"USD/EUR":"0.5"},"updatedAt":"2026-12-01T00:00:00Z"}"""

        // A network becoming available sets off the download. The price can be checked right after
        // because every executor runs inline.
        ConnectivityCallback(ApplicationProvider.getApplicationContext()).onAvailable(ShadowNetwork.newInstance(1))

        assertEquals("0.5", db.unbalanceAccountDao().findByCode("EUR")!!.price)
    }

    @Test
    fun defaultCurrencyWithoutRatesFallsBackToUsd() {
        val settings = koin.get<SettingsStore>()
        // The response names only USD and EUR, so XYZ has no rate and the default falls back to
        // USD.
        settings.setDefaultCurrency("XYZ")
        rates = """{"result":{"USD/EUR":"0.5"},"updatedAt":"2026-12-01T00:00:00Z"}"""

        koin.get<CurrencyRepository2>().updateRates()

        assertEquals("USD", settings.defaultCurrencySync())
    }

    /** Enqueues work the way the program does and lets WorkManager run it to success. */
    private fun runWork(name: String, enqueue: (Application) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setDefaultProcessName(context.packageName).build())
        enqueue(context)
        // Null while nothing is enqueued under the name, and also when more than one work shares
        // it.
        val work = { WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().singleOrNull() }
        var waited = 0
        while (work()?.state?.isFinished != true && waited++ < 500) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work()?.state)
    }

    @Test
    fun rateWorkerImportsNewerRatesAndKeepsUsd() {
        rates = """{"result":{"USD/EUR":"0.5"},"updatedAt":"2026-12-01T00:00:00Z"}"""

        // The twice-daily job starts the rate worker.
        runWork("CurrencyWorker") { JobSchedulerWorker.schedule(it, false) }

        assertEquals("0.5", db.unbalanceAccountDao().findByCode("EUR")!!.price)
        // Only USD/EUR came in, but USD is stored next to EUR.
        assertEquals(listOf("EUR", "USD"), db.unbalanceAccountDao().loadAll())
    }

    private fun storeRates() {
        // All three prices are per USD: USD 1.00, EUR 0.5 and RUB 90.
        db.unbalanceAccountDao().insertPairs(
            listOf(CurrencyPair("USD", "USD", "1.00"), CurrencyPair("USD", "EUR", "0.5"), CurrencyPair("USD", "RUB", "90"))
        )
    }

    @Test
    fun addedPairsAreReadBackInTheOrderAdded() {
        storeRates()
        val repository = koin.get<CurrencyRepository2>()

        repository.insertPair("EUR", "RUB", true, false)
        repository.insertPair("USD", "EUR", true, true)

        val pairs = repository.getTrackedPairList()
        // The USD, EUR pair comes back named EUR/USD, second, in the order the pairs were added.
        assertEquals(listOf("EUR/RUB", "EUR/USD"), pairs.map { it.slashName })
        // One EUR is 90 / 0.5 = 180 RUB. Only the start is checked, so the number's formatting
        // does not matter.
        assertTrue(pairs[0].value, pairs[0].value.startsWith("180"))
    }

    @Test
    fun comparisonIsTurnedByAStoredDirectionElseByThePrices() {
        storeRates()
        val repository = koin.get<CurrencyRepository2>()

        val byPrices = repository.computeComparison("EUR", "RUB", "EUR")
        // Once a direction for EUR and RUB is stored, it decides over the prices and the
        // comparison is reversed.
        db.currencyPairDao().insertDirections(CurrencyDirection("EUR", "RUB", "RUB"))
        val byDirection = repository.computeComparison("EUR", "RUB", "EUR")

        assertEquals("EUR", byPrices.accountCurrency.quoteCode)
        assertEquals(false, byPrices.isReversed)
        assertEquals(true, byDirection.isReversed)
    }

    @Test
    fun chosenDirectionTurnsThePairsOfItsCodes() {
        storeRates()
        val repository = koin.get<CurrencyRepository2>()
        repository.insertPair("EUR", "RUB", true, false)

        // Applying the direction renames the tracked EUR/RUB pair to RUB/EUR.
        repository.applyDirection(CurrencyDirection("EUR", "RUB", "RUB"))

        assertEquals(listOf("RUB/EUR"), repository.getTrackedPairList().map { it.slashName })
    }

    @Test
    fun changeWorkerNotifiesChangesOverTheThresholdAndMarksAllShown() {
        storeRates()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The daily threshold is 2, so the day change of -3, at size 3, is over it.
        koin.get<SettingsStore>().putIntFlag(IntKey.CURRENCIES_THRESHOLD_DAY, 2)
        val repository = koin.get<CurrencyRepository2>()
        repository.insertPair("EUR", "RUB", true, false)
        val id = repository.getTrackedPairList().single().id
        // One day change and one week change are stored for the pair. After the run, none is left
        // unshown, the week change included.
        db.currencyPairDao().insertChanges(listOf(CurrencyChanges(id, NotificationPeriod.DAY, "-3", 1L, false)))
        db.currencyPairDao().insertChanges(listOf(CurrencyChanges(id, NotificationPeriod.WEEK, "1", 1L, false)))
        // The currency reminder, switched on, is scheduled and comes due: its worker starts the change worker.
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putBoolean(RemindType.CURRENCIES_CHANGE.key, true).commit()
        // The wait is on the change worker. Meanwhile the enqueue step schedules the reminder
        // whose worker starts it.
        runWork("CurrenciesChangeNotifyWorker") {
            ReminderScheduler2(it).schedule(RemindType.CURRENCIES_CHANGE)
            val reminder = WorkManager.getInstance(it).getWorkInfosForUniqueWork(RemindType.CURRENCIES_CHANGE.key).get().single()
            // Marks the reminder's initial delay as met so it runs now instead of waiting.
            WorkManagerTestInitHelper.getTestDriver(it)!!.setInitialDelayMet(reminder.id)
        }

        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // A single notification appears, titled EUR/RUB.
        assertEquals(listOf("EUR/RUB"), shown.map { it.extras.getString(Notification.EXTRA_TITLE) })
        assertEquals(emptyList<Any>(), db.currencyPairDao().getUnshownChanges())
    }
}
