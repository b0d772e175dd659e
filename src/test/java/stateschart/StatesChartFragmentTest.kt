/*
 * Adds StatesChartFragment over MainActivity on a database the test fills, and waits until its
 * LineChart holds one line per account. Each line is labelled with the account's title and has one
 * point per month, here last month and this month. Setting up androidx.startup runs the
 * initializers that provide the Koin graph. After the test, the screens are ended and Koin is
 * stopped. Rows are written on a single-thread executor and awaited with get() before the screen
 * opens.
 */
package stateschart

import androidx.startup.InitializationProvider
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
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
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.subscription.SubscriptionPlan
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.subscription.SubscriptionState
import su.fentelin.paymaster.ui.main.MainActivity
import java.util.Calendar
import java.util.concurrent.Executors

/** The states chart in the main screen draws each stored account's balance at the end of each month. */
@RunWith(RobolectricTestRunner::class)
class StatesChartFragmentTest {

    @Before
    fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${ApplicationProvider.getApplicationContext<Application>().packageName}.androidx-startup")
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    fun chartShowsTheAccountsBalanceAtTheEndOfEachMonth() {
        val koin = GlobalContext.get()
        val db = koin.get<PaymasterDb>()
        // Balances as stored after the transactions below: last month 100 came in, this month 40 went out.
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "60", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        // Card has no transactions, so both of its points equal its stored 500.
        val card = Account("card", Icon2(IconImage.IC_1, "#239384"), "Card", "500", "RUB", 1, "", null, SeparatorListItemType.ENTITY, false)
        // Day 2 of last month, so the salary belongs to the earlier of the two points.
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 2) }.timeInMillis
        Executors.newSingleThreadExecutor().submit {
            db.transactionDao().insert(listOf(cash, card))
            db.memberDao().insertTransaction(
                Transaction.Builder("salary", cash, "100", lastMonth).setType(TransactionType.INCOMES).setTimezone("UTC").build()
            )
            db.memberDao().insertTransaction(
                Transaction.Builder("bread", cash, "40", System.currentTimeMillis()).setType(TransactionType.EXPENSES).setTimezone("UTC").build()
            )
        }.get()
        // Charts are drawn on a plan with graphs only.
        koin.get<SubscriptionRepository>()
            .setPlan(SubscriptionState.defaultForPlan(SubscriptionPlan.MANAGE).copy(isPurchased = true), true)

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().also { opened += it }.get()
        val fragment = StatesChartFragment()
        // commitNow adds the fragment synchronously to the activity's content view, so
        // requireView() works on the next line.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val chart = fragment.requireView().findViewById<LineChart>(R.id.chart)

        // Maps each line's label to its y values in entry order. While the chart has no data this
        // is null, which never equals expected.
        fun lines() = chart.data?.dataSets?.associate { set -> set.label to (0 until set.entryCount).map { set.getEntryForIndex(it).y } }
        // Cash ends last month at 100, when only the salary had been recorded, and this month at
        // 60 after the 40 expense. Card stays at 500.
        val expected = mapOf("Cash" to listOf(100f, 60f), "Card" to listOf(500f, 500f))
        // The chart fills asynchronously, so this polls up to 200 times with 10 ms sleeps, about 2
        // s. On timeout, the final assertEquals shows the lines last read.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (lines() == expected) return
            Thread.sleep(10)
        }
        assertEquals(expected, lines())
    }
}
