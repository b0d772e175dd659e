/*
 * Inserts expense rows straight into TransactionTable with SQL, opens MainActivity, adds a
 * ChartFragment over android.R.id.content and waits until its LineChart has data. Each chart is
 * then checked for its datasets, values and axis, and the first day of the month is set through
 * SettingsStore. The startup provider is set up before every test, and each activity is ended and
 * Koin stopped after it.
 */
package ui.chart

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.startup.InitializationProvider
import app.category.DateUtils
import app.res.SettingsStore
import com.github.mikephil.charting.charts.LineChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Calendar
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.prefs.IntKey
import su.fentelin.paymaster.ui.main.MainActivity

/** The costs chart draws a line per kind of period from the stored expenses; a check box hides its line. */
@RunWith(RobolectricTestRunner::class)
class ChartFragmentTest {

    @Before
    fun start() {
        // Creating InitializationProvider runs the app's startup initializers on the plain
        // Application, including those behind GlobalContext below.
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    /**
     * Up to 200 rounds of about 10 ms; it returns silently on timeout, and callers assert
     * afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun insertExpense(id: String, amount: String, date: Long) {
        val koin = GlobalContext.get()
        // Raw SQL fills every column it lists, with project 0, zero timestamps and a USD base
        // currency; the quote currency is the default currency code at price '1', which keeps
        // amounts unconverted.
        koin.get<PaymasterDb>().openHelper.writableDatabase.execSQL(
            "INSERT INTO TransactionTable (id, amount, date, type, project, createdAt, editedAt, exceeded_budget, " +
                "transaction_currency_baseCode, transaction_currency_quoteCode, transaction_currency_price, timezone) " +
                "VALUES (?, ?, ?, 'EXPENSES', 0, 0, 0, 0, 'USD', ?, '1', 'UTC')",
            arrayOf<Any>(id, amount, date, koin.get<SettingsStore>().defaultCurrencyCode),
        )
    }

    private fun openChart(): LineChart {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().also { opened += it }.get()
        val fragment = ChartFragment()
        // commitNow adds the fragment synchronously, so requireView works on the next line.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val chart = fragment.requireView().findViewById<LineChart>(R.id.chart)
        idleUntil { chart.data != null }
        return chart
    }

    @Test
    fun chartShowsTheStoredExpensesPerPeriod() {
        // 40 plus 2.5 is 42.5, which is both the current period's value and the top of the axis.
        listOf("bread" to "40", "milk" to "2.5").forEach { (id, amount) -> insertExpense(id, amount, System.currentTimeMillis()) }
        val chart = openChart()
        // Week, month, quarter and year each hold this week's 42.5, the top of the scale.
        assertEquals(4, chart.data.dataSetCount)
        chart.data.dataSets.forEach { assertEquals(42.5f, it.getEntryForIndex(0).y, 0.001f) }
        assertEquals(42.5f, chart.axisLeft.axisMaximum, 0.001f)

        // check_fifth is the box that hides a line, so four datasets become three.
        chart.rootView.findViewById<android.view.View>(R.id.check_fifth).performClick()
        idleUntil { chart.data.dataSetCount == 3 }
        assertEquals(3, chart.data.dataSetCount)
    }

    @Test
    fun monthsAreTheCalendarMonthsOfTheSettings() {
        // Months start today (on the 28th at the latest); an expense of the day before falls in the month before.
        val firstDay = minOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 28)
        // The month boundary is set to today's day of the month, capped at 28.
        GlobalContext.get().get<SettingsStore>().putIntFlag(IntKey.FIRST_DAY_OF_THE_MONTH, firstDay)
        insertExpense("bread", "40", System.currentTimeMillis())
        // Twelve hours before the start of the current month falls in the month before.
        insertExpense("milk", "4", DateUtils.startOfMonthMillis(System.currentTimeMillis()) - 12 * 60 * 60 * 1000L)

        // Index 1 is the months line, after the week line.
        val months = openChart().data.dataSets[1]
        // This month's 40, then the month before's 4, drawn once more past the end.
        assertEquals(listOf(40f, 4f, 4f), (0 until months.entryCount).map { months.getEntryForIndex(it).y })
    }
}
