/*
 * Tests the projects bar chart screen and its view model under Robolectric, with Koin started
 * fresh for each test. Each test first stores its rows in the shared PaymasterDb on a worker
 * thread, then builds the view model or the activity. The view model test observes the chart data
 * and steps the selected project forward and back. The chart tests call projectChart, which stores
 * an account, a project, its category and expenses, launches ProjectBarChartActivity and waits
 * until the chart holds two data sets. The assertions read data set 1 as the expenses and use the
 * x-axis formatter for each bar's label.
 */
package app.projects

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import androidx.databinding.DataBindingUtil
import com.github.mikephil.charting.charts.BarChart
import java.util.Calendar
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.await
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.FragmentProjectBarChartBinding
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodsTransactions
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.project.ProjectData
import su.fentelin.paymaster.ui.projects.charts.ProjectBarChartActivity

/** The projects bar chart: it opens on the first stored project with its chart data, and steps to the next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectBarChartTest {
    @Before
    fun start() {
        // Each test builds a new Koin graph on the application context, and stop() tears it down
        // so the next test's start can build another.
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
    }

    @After
    fun stop() = stopKoin()

    /**
     * Runs for about one second of wall time (40 rounds of 25 ms), idling the main looper after
     * each sleep so results posted from background threads are delivered on the main thread.
     */
    private fun idle() = repeat(40) {
        Thread.sleep(25)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun chartOpensOnTheFirstProjectAndStepsToTheNext() {
        val dao = GlobalContext.get().get<PaymasterDb>().timeExecuteDao()
        // The inserts run on their own thread and are joined, so database writes stay off the main
        // thread and both rows exist before the view model is resolved.
        thread {
            dao.insertProjectData(ProjectData(title = "Dacha", orderIndex = 0, currencyCode = "USD"))
            // The order indexes 0 and 10000 are what the assertions below rely on to put Dacha
            // before Trip.
            dao.insertProjectData(ProjectData(title = "Trip", orderIndex = 10000, currencyCode = "EUR"))
        }.join()

        val viewModel = GlobalContext.get().get<ProjectsViewModel>()
        var bars: PeriodsTransactions.BarChartData? = null
        // observeForever activates the data without a lifecycle owner; bars keeps the latest value
        // delivered.
        viewModel.chartDataSource().observeForever { bars = it }
        idle()
        assertEquals("Dacha", viewModel.selectedProject.value!!.title)
        assertNotNull(bars)

        // The checks follow the calls with no idling, so selectNext and selectPrevious are
        // expected to update selectedProject synchronously.
        viewModel.selectNext()
        assertEquals("Trip", viewModel.selectedProject.value!!.title)
        viewModel.selectPrevious()
        assertEquals("Dacha", viewModel.selectedProject.value!!.title)
    }

    /** Stores the Dacha project with its Food category and a Card expense of each (amount, time), then opens its bar chart on [period]. */
    private fun projectChart(period: Period, vararg spent: Pair<String, Long>): BarChart {
        // The account and category exist only in memory here; the transaction builder below takes
        // the account object and setCategory takes the category.
        val card = Account("card", Icon2(IconImage.IC_1, "#395caa"), "Card", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val food = Category(Icon2(IconImage.IC_E, "#aa3955"), "Food", CategoryType.EXPENSE, null)
        val project = ProjectData(title = "Dacha", orderIndex = 0, currencyCode = "RUB")
        val db = GlobalContext.get().get<PaymasterDb>()
        thread {
            // The rows are stored in the order they refer to each other: the account, the project,
            // the category nested under project.id, and then the expenses that use both.
            db.transactionDao().insert(listOf(card))
            db.timeExecuteDao().insertProjectData(project)
            db.timeExecuteDao().insert(listOf(NestedCategory(project.id, food)))
            // Each pair becomes an expense in RUB with timezone UTC, with ids numbered from 1: two
            // pairs give t1 and t2.
            spent.forEachIndexed { index, (amount, time) ->
                db.memberDao().insertTransaction(
                    Transaction.Builder("t${index + 1}", card, amount, time)
                        .setType(TransactionType.EXPENSES).setCategory(food).setCurrencyData(CurrencyData("RUB")).setTimezone("UTC").build()
                )
            }
        }.join()

        val intent = ProjectBarChartActivity.createIntent(ApplicationProvider.getApplicationContext(), 0, Long.MAX_VALUE, period)
        val screen = Robolectric.buildActivity(ProjectBarChartActivity::class.java, intent).setup().get()
        // The activity is expected to host exactly one fragment, since single() fails otherwise;
        // the chart comes from that fragment's data binding.
        val chart = DataBindingUtil.getBinding<FragmentProjectBarChartBinding>(screen.supportFragmentManager.fragments.single().requireView())!!.barChart
        // The callers index into the data sets, so this waits until the chart has been given data
        // with two of them.
        await { chart.data?.dataSetCount == 2 }
        return chart
    }

    @Test
    fun aWeekBarHoldsTheSumOfTheWeekItsLabelNames() {
        // Sunday 13, Monday 14 and Sunday 20 December 2026: weeks start on Monday (the settings' default).
        fun day(day: Int) = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, day, 12, 0) }.timeInMillis
        // 1 on Sunday the 13th falls in the week of 7 to 13 December, while 10 on Monday the 14th
        // and 100 on Sunday the 20th fall in the week of 14 to 20 December, giving 110.
        val chart = projectChart(Period.WEEK, "1" to day(13), "10" to day(14), "100" to day(20))
        val expenses = chart.data.getDataSetByIndex(1)
        // Map equality requires exactly these two labels, so no other week may have an entry.
        assertEquals(
            mapOf("7 Dec 2026 - 13 Dec 2026" to 1f, "14 Dec 2026 - 20 Dec 2026" to 110f),
            (0 until expenses.entryCount).associate { chart.xAxis.valueFormatter.getFormattedValue(it.toFloat()) to expenses.getEntryForIndex(it).y },
        )
    }

    @Test
    fun onceTheProjectsDataArrivesTheProgressHidesAndTheTitleShows() {
        // The project is stored before the activity starts, so its first load finds it.
        thread {
            GlobalContext.get().get<PaymasterDb>().timeExecuteDao().insertProjectData(ProjectData(title = "Dacha", orderIndex = 0, currencyCode = "USD"))
        }.join()

        val intent = ProjectBarChartActivity.createIntent(ApplicationProvider.getApplicationContext(), 0, Long.MAX_VALUE, Period.MONTH)
        val screen = Robolectric.buildActivity(ProjectBarChartActivity::class.java, intent).setup().get()
        val binding = DataBindingUtil.getBinding<FragmentProjectBarChartBinding>(screen.supportFragmentManager.fragments.single().requireView())!!
        await { binding.barChart.data != null }
        idle()
        // The progress bar and title visibilities are bound through data binding, so pending
        // bindings are applied before they are read.
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(View.VISIBLE, binding.titleText.visibility)
    }

    @Test
    fun anExpenseBarIsLabelledWithAMinus() {
        // There is one expense of 100 in the current month, so exactly one entry should have a
        // positive height and single() fails on any other count.
        val chart = projectChart(Period.MONTH, "100" to System.currentTimeMillis())
        val expenses = chart.data.getDataSetByIndex(1)
        val bar = (0 until expenses.entryCount).map { expenses.getEntryForIndex(it) }.single { it.y > 0 }
        // The stored amount is a positive 100, and the data set's value formatter adds the minus
        // sign: 100f is shown as "-100".
        assertEquals("-100", expenses.valueFormatter.getFormattedValue(bar.y))
    }
}
