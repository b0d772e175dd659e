/*
 * Drives the period tabs on the transactions page and on the pie chart under Robolectric, with a
 * real database. Fixtures are written on a separate executor and awaited with get before
 * MainActivity opens, and the transactions page is reached through the bottom navigation's third
 * button. The view models are taken from the screens themselves, so the assertions read the same
 * currentPeriod that the tabs set. List checks go through awaitRows, which measures and lays out
 * the RecyclerView by hand so that it binds its rows.
 */
package ui.transactions

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.chart2.PieChartFragment
import androidx.startup.InitializationProvider
import app.model.MenuSection
import charts.RootChartsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.databinding.PieChartFragmentBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.transaction.TransactionItem
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.subscription.SubscriptionPlan
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.subscription.SubscriptionState
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup
import java.util.concurrent.Executors

/**
 * The period tabs of layout_period (transactions, charts, projects, goal and fund details): a tap on one
 * makes the screen's PeriodViewModel show that period (onTabSelected, through BindingAdapters.bindPeriodGroup).
 */
@RunWith(RobolectricTestRunner::class)
class PeriodTabsTest {
    private lateinit var db: PaymasterDb
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        endScreens(opened)
        db.close()
        stopKoin()
    }

    /** Waits until the list shows [count] transactions (the day dividers over them aside). */
    private fun awaitRows(list: RecyclerView, count: Int) {
        // Dividers are left out of the count; the cast throws if an item carries data other than a
        // TransactionItem.
        fun shown() = (list.adapter as TransactionListAdapter).items.count { (it.data as TransactionItem).type != TransactionType.DIVIDER }
        // Makes up to 500 passes with a 10 ms sleep each. Every pass runs posted main-thread work,
        // then lays the list out at an exact 1080 × 1920 px so it binds its rows. The return
        // leaves awaitRows itself, because repeat is inline.
        repeat(500) {
            ShadowLooper.idleMainLooper()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            if (shown() == count) return
            Thread.sleep(10)
        }
        // Reached only when no pass matched; the message gives the count from the last check.
        fail("the list shows ${shown()} transactions, not $count")
    }

    /** Starts the main screen and opens its transactions page from the bottom navigation. */
    private fun openTransactions(): Pair<MainActivity, TransactionsFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext()))
            .setup().also { opened += it }.get()
        // The third bottom-navigation button opens the transactions page.
        NavigationViewBinding.bind(main.findViewById(R.id.main_navigation)).radioThird.performClick()
        ShadowLooper.idleMainLooper()
        // The cast throws if main_container holds any other fragment.
        return main to (main.supportFragmentManager.findFragmentById(R.id.main_container) as TransactionsFragment)
    }

    @Test
    fun theTransactionsPeriodTabsShowTheTappedPeriod() {
        val cash = Account("Cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val now = System.currentTimeMillis()
        // Set one hour (3,600,000 ms) after the year's start, so the transaction lies inside the
        // year but past its boundary.
        val yearStart = Period.YEAR.periodHelper.startPeriodTime + 3600_000
        // get waits for the inserts to finish before the screen opens.
        Executors.newSingleThreadExecutor().submit {
            db.transactionDao().insert(listOf(cash))
            listOf("today" to now, "january" to yearStart).forEach { (comment, date) ->
                db.memberDao().insertTransaction(
                    Transaction.Builder(comment, cash, "10", date).setType(TransactionType.EXPENSES).setComment(comment).setTimezone("UTC").build()
                )
            }
        }.get()

        val (main, screen) = openTransactions()
        // getViewModel on the fragment returns the model that the screen's tabs drive.
        val model = screen.getViewModel<TransactionViewModel>()
        val list = main.findViewById<RecyclerView>(R.id.transactionsList)

        val year = screen.requireView().findViewById<TextView>(R.id.tabYear)
        assertEquals(main.getString(R.string.period_year), year.text.toString())
        year.performClick()
        // Checked right after the click with no looper idling, so the period is expected to change
        // synchronously.
        assertEquals(Period.YEAR, model.currentPeriod.get()!!.period)
        awaitRows(list, 2)

        screen.requireView().findViewById<View>(R.id.tabWeek).performClick()
        assertEquals(Period.WEEK, model.currentPeriod.get()!!.period)
        // Today's transaction stays in the week. The year-start one stays only when the week began
        // before it: in the first days of a year both remain, and later in the year only today's
        // does.
        awaitRows(list, if (yearStart >= Period.WEEK.periodHelper.startPeriodTime) 2 else 1)
    }

    @Test
    fun withoutAutoUpdateATappedTabCannotStepForwardPastToday() {
        val screen = openTransactions().second
        val model = screen.getViewModel<TransactionViewModel>()
        // Turned off before the tap, so the navigation flags below are checked with auto update
        // off.
        model.setAutoUpdate(false)

        screen.requireView().findViewById<View>(R.id.tabYear).performClick()
        assertEquals(Period.YEAR, model.currentPeriod.get()!!.period)
        // The year just tapped holds today, so no step forward is allowed; after goBack to the
        // previous year, one is.
        assertFalse(model.canNavigateForward.get())
        model.goBack()
        assertTrue(model.canNavigateForward.get())
    }

    @Test
    fun theChartsPeriodTabsShowTheTappedPeriod() {
        // Charts are drawn on a plan with graphs only.
        GlobalContext.get().get<SubscriptionRepository>()
            .setPlan(SubscriptionState.defaultForPlan(SubscriptionPlan.MANAGE).copy(isPurchased = true), true)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext()))
            .setup().also { opened += it }.get()
        // Opens the charts section directly rather than through the bottom navigation.
        main.openSection(MenuSection.CHARTS)
        ShadowLooper.idleMainLooper()
        val charts = main.supportFragmentManager.findFragmentById(R.id.main_container) as RootChartsFragment
        var pie: PieChartFragment? = null
        // Makes up to 200 passes of layout and idling, until the child fragments include a
        // PieChartFragment that has a view. return@repeat ends only the current pass, so later
        // passes still run and pie holds the result of the last pass.
        repeat(200) {
            val root = charts.requireView()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            ShadowLooper.idleMainLooper()
            pie = charts.childFragmentManager.fragments.filterIsInstance<PieChartFragment>().firstOrNull { it.view != null }
            if (pie != null) return@repeat
        }
        val view = pie!!.requireView()
        // The view model is read from the fragment's binding, the same one its tabs are bound to.
        val model = DataBindingUtil.getBinding<PieChartFragmentBinding>(view)!!.viewModel!!
        val tabs = view.findViewById<View>(R.id.tabYear).parent as SegmentedGroup

        view.findViewById<View>(R.id.tabYear).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Period.YEAR, model.currentPeriod.get()!!.period)
        // Checks that the tab group's own selection follows the click, not only the model.
        assertEquals(R.id.tabYear, tabs.selectedTab.id)

        view.findViewById<View>(R.id.tabWeek).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Period.WEEK, model.currentPeriod.get()!!.period)
        assertEquals(R.id.tabWeek, tabs.selectedTab.id)
    }
}
