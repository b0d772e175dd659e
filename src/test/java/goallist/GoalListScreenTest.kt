/*
 * Checks that the goal list shows a goal's name and the amount still left after its operations.
 * The test stores a goal budget "car" of "1000" USD and one adjustment of 250 against it in the
 * database from InMemoryDbTest. It then opens MainActivity, navigates to GoalListFragment and lays
 * out the list itself until the first row appears. With 1000 and 250, the row's title must read
 * 750, formatted by CurrencyFormatter in USD, and its subtitle the goal's name.
 */
package goallist

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import currency.CurrencyFormatter
import destinations.FragmentDestination
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.InMemoryDbTest
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.goal.GoalOperation
import su.fentelin.paymaster.ui.main.MainActivity

/** The goal list on the main screen shows each goal with what still remains after its operations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalListScreenTest : InMemoryDbTest() {
    @Test
    fun showsTheGoalAndWhatRemains() {
        // The goal "car" is a Budget of type GOAL with "1000" in USD.
        db.accountDao().insertBudgets(listOf(Budget("car", "Car", null, "1000", Period.MONTH, "USD", BudgetType.GOAL, 0, true, SeparatorListItemType.ENTITY, 0, 0)))
        // The operation refers to the goal by its id "car" as the last argument; its 250 is what
        // the title subtracts.
        db.recognizedPurposeDao().insertGoalOperations(listOf(
            GoalOperation("op", GoalOperation.OperationType.ADJUSMENT, 0, BigDecimal("250"), "1", null, null, false, "car")
        ))
        // setup() takes the activity through create, start and resume; the controller goes into
        // opened so it can be ended after the test.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(FragmentDestination.create { GoalListFragment() })

        var row: View? = null
        // Polls up to 200 times, about 20 ms apart, because the rows arrive asynchronously. Each
        // round runs the main looper's pending work, then measures and lays out the list at
        // 1080×1920 so RecyclerView creates its children.
        for (attempt in 0 until 200) {
            ShadowLooper.idleMainLooper()
            // The cast is nullable: the fragment or its view may not exist yet on the early
            // rounds.
            val list = main.supportFragmentManager.findFragmentById(R.id.main_container)?.view as RecyclerView?
            if (list != null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                row = list.getChildAt(0)
            }
            if (row != null) break
            Thread.sleep(20)
        }
        // row!! fails with a NullPointerException if no row appeared in the 200 rounds.
        assertEquals("Car", row!!.findViewById<TextView>(R.id.subtitle_text).text.toString())
        assertEquals(CurrencyFormatter.format(BigDecimal("750"), "USD"), row.findViewById<TextView>(R.id.title_text).text.toString())
    }
}
