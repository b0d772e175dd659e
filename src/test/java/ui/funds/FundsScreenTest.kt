/*
 * Saves two funds through the repository with their index fields set opposite to the order they
 * are saved in. It then opens the funds fragment in a new main activity and reads each row's
 * title, so the expected order can only come from the stored index.
 */
package ui.funds

import android.app.Application
import android.os.Looper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.FundsRepository
import destinations.FragmentDestination
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import su.fentelin.paymaster.InMemoryDbTest
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.FragmentFundsBinding
import su.fentelin.paymaster.databinding.ListItemFundBinding
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity

/** The funds screen on the main screen lists the stored funds in their order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FundsScreenTest : InMemoryDbTest() {
    /**
     * Builds a fund that varies only in id, title and index, so index is the one field that can
     * decide where the row appears.
     */
    private fun fund(id: String, title: String, index: Int) =
        Fund(id, Icon2(IconImage.IC_1, "#395caa"), title, BigDecimal("100"), "USD", SeparatorListItemType.ENTITY, index, 0L)

    @Test
    fun storedFundsAreListed() {
        runBlocking {
            val funds = koin.get<FundsRepository>()
            // Car is saved first but with index 1, and Holiday second with index 0; the expected
            // Holiday-then-Car order therefore follows index, not save order.
            funds.save(null, fund("car", "Car", 1), emptySet(), emptyList())
            funds.save(null, fund("holiday", "Holiday", 0), emptySet(), emptyList())
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(FragmentDestination.create { FundsFragment() })
        // Idling the main looper runs the pending navigation, so findFragmentById finds the funds
        // fragment on the next line.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = FragmentFundsBinding.bind(main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView())
        val list = screen.firstList
        waitFor { list.adapter?.itemCount == 2 }

        // Each position is scrolled to and awaited before binding, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        val titles = (0 until 2).map { position ->
            list.scrollToPosition(position)
            waitFor { list.findViewHolderForAdapterPosition(position) != null }
            ListItemFundBinding.bind(list.findViewHolderForAdapterPosition(position)!!.itemView).titleText.text.toString()
        }
        assertEquals(listOf("Holiday", "Car"), titles)
    }
}
