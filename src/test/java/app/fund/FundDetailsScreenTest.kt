/*
 * Walks the fund screens inside MainActivity. It seeds one fund and one replenishment through
 * FundsRepository, opens the funds list, taps the first row, checks the details header and history
 * list, then uses the toolbar's back button. koin, opened and waitFor come from InMemoryDbTest.
 * The main looper is idled after each navigation or touch, so posted fragment transactions run
 * before the next lookup.
 */
package app.fund

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageButton
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.FundsRepository
import app.fund.details.FundDetailsFragment
import destinations.FragmentDestination
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import su.fentelin.paymaster.InMemoryDbTest
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.ListItemFundBinding
import su.fentelin.paymaster.databinding.ListItemFundOperationBinding
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.FundOperation
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.ui.main.MainActivity
import ui.funds.FundsFragment

/** A fund tapped in the funds list opens its details, which show the fund and this month's operations on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp-xhdpi")
class FundDetailsScreenTest : InMemoryDbTest() {
    @Test
    fun fundShowsItsOperations() {
        // runBlocking finishes the seeding before the activity is built.
        runBlocking {
            val funds = koin.get<FundsRepository>()
            funds.save(null, Fund("car", Icon2(IconImage.IC_1, "#395caa"), "Car", BigDecimal("300"), "USD", SeparatorListItemType.ENTITY, 0, 0L), emptySet(), emptyList())
            val usd = CurrencyPair("USD", "USD", "1")
            // The current time puts the operation in the period the details list shows. USD to USD
            // at rate 1 is used for both pairs.
            funds.restoreOperation(FundOperation("op", FundOperation.OperationType.REPLENISHMENT, System.currentTimeMillis(), BigDecimal("300"), "1", usd, usd, false, "car"))
        }
        // Adding the controller to opened hands it to the base class.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(FragmentDestination.create { FundsFragment() })
        shadowOf(Looper.getMainLooper()).idle()
        val funds = main.findViewById<RecyclerView>(R.id.firstList)
        // The list fills asynchronously, so the test waits for a row before touching it.
        waitFor { funds.childCount > 0 }
        touch(ListItemFundBinding.bind(funds.getChildAt(0)).contentLayout)
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if anything other than the details fragment is in the main
        // container.
        val view = (main.supportFragmentManager.findFragmentById(R.id.main_container) as FundDetailsFragment).requireView()
        val header = ListItemFundBinding.bind(view.findViewById(ViewIds.fundItem))
        val list = view.findViewById<RecyclerView>(ViewIds.historyList)
        // Waits for the title and for exactly one history row: the single replenishment.
        waitFor { header.titleText.text.isNotEmpty() && list.childCount == 1 }

        assertEquals("Car", header.titleText.text.toString())
        val row = ListItemFundOperationBinding.bind(list.getChildAt(0))
        assertEquals(main.getString(R.string.fund_replenishment), row.resizableText.text.toString())

        // The details' own toolbar shows a back button, which leads back to the funds list.
        val toolbar = view.findViewById<ViewGroup>(R.id.toolbar)
        // Picks the first ImageButton among the toolbar's direct children, which is the back
        // button. first() throws if there is none.
        touch((0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is FundsFragment)
    }
}
