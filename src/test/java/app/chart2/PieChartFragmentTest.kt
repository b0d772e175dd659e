/*
 * Checks that the pie chart fragment lists a category's expense total for the current period and
 * leaves out older expenses. On a worker thread the test stores an account, an expense category,
 * two expenses dated now and one dated a year back. It then sets a purchased plan. It adds a
 * PieChartFragment straight into a MainActivity's content frame and polls until the adapter has
 * rows. It forces a layout so a row view exists, then reads the title, the row's sum and share,
 * and the fragment's subtitle. The activity is destroyed at the end of the test, before stop stops
 * Koin.
 */
package app.chart2

import androidx.startup.InitializationProvider
import android.app.Application
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.PieChartFragmentBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.subscription.SubscriptionPlan
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.subscription.SubscriptionState
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.util.databinding.ListItemCategoryLevel1Binding
import java.util.Calendar
import java.util.concurrent.Executors

/** The categories pie shows each category's expense sum over the selected period (this week). */
@RunWith(RobolectricTestRunner::class)
class PieChartFragmentTest {

    @Before
    fun start() {
        // Runs the androidx startup initializers, so GlobalContext holds a Koin container when the
        // test fetches it.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${ApplicationProvider.getApplicationContext<Application>().packageName}.androidx-startup")
    }

    @After
    fun stop() {
        // Called with no list here; the one controller this test builds is destroyed at the end of
        // the test itself.
        endScreens()
        stopKoin()
    }

    @Test
    fun pieListsTheCategorySumsOfThePeriod() {
        val koin = GlobalContext.get()
        val db = koin.get<PaymasterDb>()
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val food = Category("food", Icon2(IconImage.IC_1, "#239384"), "Food", CategoryType.EXPENSE, 0, null, null, false, false, false, null, true)
        // Exactly one year before now, outside any week, so the 100 dated here must stay out of
        // the sums.
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        // Every insert runs on one worker thread and get() waits for all of them, so the data is
        // stored before the plan changes and the screen opens.
        Executors.newSingleThreadExecutor().submit {
            db.transactionDao().insert(listOf(cash))
            db.fixedCurrencyPairDao().insert(food)
            // Two expenses dated now: 40 + 2.5 = 42.5, the only sum the pie should show.
            listOf("bread" to "40", "milk" to "2.5").forEach { (id, amount) ->
                db.memberDao().insertTransaction(
                    Transaction.Builder(id, cash, amount, System.currentTimeMillis())
                        .setType(TransactionType.EXPENSES).setCategory(food).setTimezone("UTC").build()
                )
            }
            db.memberDao().insertTransaction(
                Transaction.Builder("cheese", cash, "100", lastYear)
                    .setType(TransactionType.EXPENSES).setCategory(food).setTimezone("UTC").build()
            )
        }.get()
        // Charts are drawn on a plan with graphs only.
        koin.get<SubscriptionRepository>()
            .setPlan(SubscriptionState.defaultForPlan(SubscriptionPlan.MANAGE).copy(isPurchased = true), true)

        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup()
        val main = controller.get()
        val fragment = PieChartFragment()
        // commitNow attaches the fragment and creates its view synchronously, so requireView works
        // on the next line.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = DataBindingUtil.getBinding<PieChartFragmentBinding>(fragment.requireView())!!
        val rows = binding.recyclerView

        // Up to 200 rounds of idling and a 10 ms sleep, about two seconds, for the chart's data to
        // reach the adapter.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (rows.adapter!!.itemCount > 0) break
            Thread.sleep(10)
        }
        // Measuring and laying the list out by hand at 1000 by 2000 px makes it create row views,
        // so getChildAt(0) returns a row.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        val row = DataBindingUtil.getBinding<ListItemCategoryLevel1Binding>(rows.getChildAt(0))!!
        // Only the one category has expenses, so exactly one row is listed.
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals("Food", row.titleView.text.toString())
        // Expenses are stored negative; last year's 100 is outside the week.
        assertEquals("-42.50 $  100 %", row.subtitleView.text.toString())
        // The fragment's subtitle is the period total, equal to the single category's sum.
        assertEquals("-42.50", binding.subtitleText.text.toString())
        // The screen's collectors stop before the database closes with Koin.
        controller.destroy()
    }
}
