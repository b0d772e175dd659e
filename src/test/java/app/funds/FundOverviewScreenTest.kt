/*
 * Runs the replenishment template screen in MainActivity. It seeds one fund with a zero amount and
 * opens FundOverviewFragment for a new template. It types 1000, taps the fund, saves with
 * fabSecond, and then checks through prefsDao the stored template and its single fund share. db,
 * koin, opened and waitFor come from InMemoryDbTest.
 */
package app.funds

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.FundsRepository
import app.funds.ui.FundOverviewFragment
import app.res.ViewIds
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
import su.fentelin.paymaster.databinding.ListItemFundBinding
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.widget.AmountSelectableTextView

/** The replenishment template screen: the amount typed, one fund tapped, saved: the template gives that fund all of it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FundOverviewScreenTest : InMemoryDbTest() {
    @Test
    fun tappedFundGetsTheWholeSavedTemplate() {
        runBlocking {
            koin.get<FundsRepository>().save(null, Fund("car", Icon2(IconImage.IC_1, "#395caa"), "Car", BigDecimal.ZERO, "USD", SeparatorListItemType.ENTITY, 0, 0L), emptySet(), emptyList())
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        // newInstance(null) opens the screen for a new template rather than a stored one.
        main.navigate(FragmentDestination.create { FundOverviewFragment.newInstance(null) })
        shadowOf(Looper.getMainLooper()).idle()
        val view = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView()
        val list = view.findViewById<RecyclerView>(ViewIds.templateList)
        // One row, because one fund was seeded.
        waitFor { list.childCount == 1 }
        assertEquals("Car", ListItemFundBinding.bind(list.getChildAt(0)).titleText.text.toString())

        val amount = view.findViewById<AmountSelectableTextView>(ViewIds.amountText)
        // The amount field takes focus before the text is set.
        amount.requestFocus()
        amount.setText("1000")
        ListItemFundBinding.bind(list.getChildAt(0)).contentLayout.performClick()
        // The test moves on only once the tapped row's amount text reads "100".
        waitFor { ListItemFundBinding.bind(list.getChildAt(0)).amountText.text.toString() == "100" }
        view.findViewById<android.view.View>(ViewIds.fabSecond).performClick()
        // Saving is asynchronous, so the test polls until a share row exists for the fund.
        waitFor { db.prefsDao().getTemplateFundsByFundId("car").isNotEmpty() }

        // single() requires exactly one share row. A portion of 1 means the whole, and the
        // template keeps the typed 1000.
        val portion = db.prefsDao().getTemplateFundsByFundId("car").single()
        assertEquals(0, BigDecimal.ONE.compareTo(portion.portion))
        assertEquals(0, BigDecimal("1000").compareTo(db.prefsDao().getTemplateById(portion.templateId).amount))
    }
}
