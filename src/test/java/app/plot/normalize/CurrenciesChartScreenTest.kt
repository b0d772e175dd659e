package app.plot.normalize

import android.app.Application
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.AppColor
import app.budget.viewmodel.CurrencyRepository2
import com.github.mikephil.charting.charts.LineChart
import app.navigation.Destinations
import java.util.concurrent.Callable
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
import su.fentelin.paymaster.data.db.CurrenciesDb
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.ChartCurrencyPair
import su.fentelin.paymaster.model.CurrenciesChartItem
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.TrackedCurrencyPair
import su.fentelin.paymaster.subscription.SubscriptionPlan
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.subscription.SubscriptionState
import su.fentelin.paymaster.ui.main.MainActivity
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

    @After
    fun tearDown() {
        endScreens(opened)
        db.close()
        stopKoin()
    }

    @Test
    fun chartShowsTheStoredRatesOfTheShownPair() {
        val repository = koin.get<CurrencyRepository2>()
        val io = Executors.newSingleThreadExecutor()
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
}
