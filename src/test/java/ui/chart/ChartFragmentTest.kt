package ui.chart

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.startup.InitializationProvider
import app.res.SettingsStore
import com.github.mikephil.charting.charts.LineChart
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
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.ui.main.MainActivity

/** The costs chart draws a line per kind of period from the stored expenses; a check box hides its line. */
@RunWith(RobolectricTestRunner::class)
class ChartFragmentTest {

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun chartShowsTheStoredExpensesPerPeriod() {
        val koin = GlobalContext.get()
        val code = koin.get<SettingsStore>().defaultCurrencyCode
        listOf("bread" to "40", "milk" to "2.5").forEach { (id, amount) ->
            koin.get<PaymasterDb>().openHelper.writableDatabase.execSQL(
                "INSERT INTO TransactionTable (id, amount, date, type, project, createdAt, editedAt, exceeded_budget, " +
                    "transaction_currency_baseCode, transaction_currency_quoteCode, transaction_currency_price, timezone) " +
                    "VALUES (?, ?, ?, 'EXPENSES', 0, 0, 0, 0, 'USD', ?, '1', 'UTC')",
                arrayOf<Any>(id, amount, System.currentTimeMillis(), code),
            )
        }

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().also { opened += it }.get()
        val fragment = ChartFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val chart = fragment.requireView().findViewById<LineChart>(R.id.chart)

        idleUntil { chart.data != null }
        // Week, month, quarter and year each hold this week's 42.5, the top of the scale.
        assertEquals(4, chart.data.dataSetCount)
        chart.data.dataSets.forEach { assertEquals(42.5f, it.getEntryForIndex(0).y, 0.001f) }
        assertEquals(42.5f, chart.axisLeft.axisMaximum, 0.001f)

        fragment.requireView().findViewById<android.view.View>(R.id.check_fifth).performClick()
        idleUntil { chart.data.dataSetCount == 3 }
        assertEquals(3, chart.data.dataSetCount)
    }
}
