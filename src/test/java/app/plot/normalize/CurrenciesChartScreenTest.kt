package app.plot.normalize

import android.app.Application
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.AppColor
import app.budget.viewmodel.CurrencyRepository2
import app.res.SettingsStore
import com.sun.net.httpserver.HttpServer
import endpoints.ServerEndpoint
import com.github.mikephil.charting.charts.LineChart
import app.navigation.Destinations
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.api.paymaster.PaymasterService
import su.fentelin.paymaster.data.db.CurrenciesDb
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.ChartCurrencyPair
import su.fentelin.paymaster.model.CurrenciesChartItem
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.TrackedCurrencyPair
import su.fentelin.paymaster.model.prefs.IntKey
import su.fentelin.paymaster.subscription.SubscriptionPlan
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.subscription.SubscriptionState
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.util.databinding.LayoutPeriodBinding
import su.fentelin.paymaster.awaitBundledRates

/** The currency rate chart draws a shown pair's line from the rates stored in the chart cache. */
@RunWith(RobolectricTestRunner::class)
class CurrenciesChartScreenTest {
    private lateinit var db: PaymasterDb
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        koin = GlobalContext.get()
        db = koin.get()
    }

    private val opened = mutableListOf<ActivityController<*>>()
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        endScreens(opened)
        db.close()
        stopKoin()
        server?.stop(0)
        System.clearProperty(ServerEndpoint.BASE_PROPERTY)
    }

    /** Tracks EUR/RUB (from the stored USD rates) and shows it on the chart; [io] is the writer the caller goes on with. */
    private fun shownPair(io: ExecutorService): CurrenciesChartItem {
        val repository = koin.get<CurrencyRepository2>()
        awaitBundledRates(db)
        io.submit { db.unbalanceAccountDao().insertPairs(listOf(CurrencyPair("USD", "EUR", "0.5"), CurrencyPair("USD", "RUB", "90"))) }.get()
        repository.insertPair("EUR", "RUB", false, false)
        var tracked = emptyList<TrackedCurrencyPair>()
        for (attempt in 0 until 300) {
            tracked = io.submit(Callable { repository.getTrackedPairList() }).get()
            if (tracked.isNotEmpty()) break
            Thread.sleep(10)
        }
        val pair = CurrenciesChartItem(tracked.single(), AppColor.BLUE, true, false)
        repository.saveChartItem(pair)
        return pair
    }

    @Test
    fun chartShowsTheStoredRatesOfTheShownPair() {
        val io = Executors.newSingleThreadExecutor()
        val pair = shownPair(io)
        // Four rates a day over the last 400 days: the cache covers any period, so nothing is fetched.
        val end = System.currentTimeMillis()
        val step = TimeUnit.HOURS.toMillis(6)
        io.submit {
            koin.get<CurrenciesDb>().chartDao().store(
                (0 until 1600).map { ChartCurrencyPair(pair.getPairColor().pairName(), end - it * step, "0.5") }
            )
        }.get()
        koin.get<SubscriptionRepository>()
            .setPlan(SubscriptionState.defaultForPlan(SubscriptionPlan.MANAGE).copy(isPurchased = true), true)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(Destinations.currenciesChartSpec())
        var chart: LineChart? = null
        for (attempt in 0 until 300) {
            ShadowLooper.idleMainLooper()
            chart = main.supportFragmentManager.findFragmentById(R.id.main_container)?.view?.findViewById(R.id.chartPrice)
            if (chart?.data != null) break
            Thread.sleep(10)
        }
        val line = chart!!.data.dataSets.single()
        assertEquals(0.5f, line.getEntryForIndex(0).y, 0.001f)
        assertEquals(0.5f, line.yMax, 0.001f)
    }

    /**
     * Opens the rate chart on the month tab, [steps] months back, with months starting on [firstDay]: the cache holds
     * the pair's rates for the first [cached] days from [start]; waits for the chart to show [served] days.
     */
    private fun monthChart(firstDay: Int, steps: Int, start: LocalDate, cached: Int, served: Int): LineChart {
        koin.get<SettingsStore>().putIntFlag(IntKey.FIRST_DAY_OF_THE_MONTH, firstDay)
        val io = Executors.newSingleThreadExecutor()
        val pair = shownPair(io)
        val name = pair.getPairColor().pairName()
        io.submit {
            koin.get<CurrenciesDb>().chartDao().store((0 until cached).map {
                ChartCurrencyPair(name, start.plusDays(it.toLong()).atTime(0, 1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), "0.5")
            })
        }.get()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val asked = exchange.requestBody.readBytes().decodeToString()
                // One rate a day from the asked range's first day up to today, whichever tab asked.
                val range = Regex(""""from":"([0-9-]{10}).*"to":"([0-9-]{10})""").find(asked)?.groupValues
                val body = (if (exchange.requestURI.path == PaymasterService.RATE_GET_CURRENT_RATE && range != null) {
                    val days = ChronoUnit.DAYS.between(LocalDate.parse(range[1]), minOf(LocalDate.parse(range[2]), LocalDate.now())) + 1
                    """{"result":{"$name":[${List(days.toInt()) { "0.5" }.joinToString(",")}]}}"""
                } else "{}").toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        System.setProperty(ServerEndpoint.BASE_PROPERTY, "http://127.0.0.1:${server!!.address.port}")
        koin.get<SubscriptionRepository>()
            .setPlan(SubscriptionState.defaultForPlan(SubscriptionPlan.MANAGE).copy(isPurchased = true), true)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(Destinations.currenciesChartSpec())
        ShadowLooper.idleMainLooper()
        val month = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView().findViewById<View>(R.id.tabMonth)
        month.performClick()
        repeat(steps) { DataBindingUtil.findBinding<LayoutPeriodBinding>(month)!!.backButton.performClick() }
        ShadowLooper.idleMainLooper()
        val chart = month.rootView.findViewById<LineChart>(R.id.chartPrice)
        // The cached rates show first; the download, when the chart asks for one, replaces them.
        for (attempt in 0 until 1000) {
            if (chart.data?.dataSets?.single()?.entryCount == served) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return chart
    }

    // The chart opens on the week tab, which downloads the days of its own week; each case's cache lacks a day before it.

    @Test
    fun aPastMonthMissingItsFirstDayIsDownloadedWhole() {
        // Months start on the 15th; the month shown is the first back from today longer than the one before it.
        var start = LocalDate.now().let { if (it.dayOfMonth < 15) it.minusMonths(1) else it }.withDayOfMonth(15)
        var steps = 0
        do { start = start.minusMonths(1); steps++ } while (start.lengthOfMonth() <= start.minusMonths(1).lengthOfMonth())
        val days = start.lengthOfMonth()

        val chart = monthChart(15, steps, start.plusDays(1), days - 1, days)

        assertEquals(days, chart.data.dataSets.single().entryCount)
    }

    @Test
    fun theCurrentMonthMissingItsFirstDayIsDownloadedUpToToday() {
        // Months start on the day of ten days ago (kept within 2 to 28), so more than a week back; the cache lacks that day.
        val today = LocalDate.now()
        val firstDay = today.minusDays(10).dayOfMonth.coerceIn(2, 28)
        val start = today.let { if (it.dayOfMonth < firstDay) it.minusMonths(1) else it }.withDayOfMonth(firstDay)
        val days = ChronoUnit.DAYS.between(start, today).toInt() + 1

        val chart = monthChart(firstDay, 0, start.plusDays(1), days - 1, days)

        assertEquals(days, chart.data.dataSets.single().entryCount)
    }
}
