/*
 * Runs the goals' execution template screen in MainActivity. It seeds one EUR goal through io(),
 * opens goalTemplateSpec(null), types 600, taps the goal, saves with fabSecond, and reads the
 * saved template through GoalsRepository. io, await, db and opened come from DemoModeScreenTest.
 */
package app.goals

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.res.ViewIds
import app.navigation.Destinations
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import su.fentelin.paymaster.DemoModeScreenTest
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.ListItemGoalBinding
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import org.koin.core.context.GlobalContext
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.widget.AmountSelectableTextView

/** The goals' execution template screen: the amount typed, one goal tapped, saved: the template gives that goal all of it. */
@RunWith(RobolectricTestRunner::class)
class ExecutionTemplateScreenTest : DemoModeScreenTest() {
    @Test
    fun tappedGoalGetsTheWholeSavedTemplate() {
        io { db.accountDao().insertBudgets(listOf(Budget().apply {
            id = "car"; title = "Car"; amount = "5000"; currencyCode = "EUR"; budgetType = BudgetType.GOAL
            icon = Icon2(IconImage.IC_1, "#395caa"); budgetListSeparatorType = SeparatorListItemType.ENTITY
        })) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        // A null spec opens the screen for a new template.
        main.navigate(Destinations.goalTemplateSpec(null))
        shadowOf(Looper.getMainLooper()).idle()
        val view = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView()
        val list = view.findViewById<RecyclerView>(ViewIds.templateList)
        await { list.childCount == 1 }
        // A lambda, so that each use binds whatever view is at position 0 at that moment rather
        // than keeping one binding.
        val row = { ListItemGoalBinding.bind(list.getChildAt(0)) }
        assertEquals("Car", row().subtitleText.text.toString())

        val amount = view.findViewById<AmountSelectableTextView>(ViewIds.amountText)
        amount.requestFocus()
        // The amount field takes focus before 600 is set.
        amount.setText("600")
        row().contentLayout.performClick()
        // The thumbnail becoming visible is taken as the sign that the tap selected the goal.
        await { row().thumbnailImage.visibility == View.VISIBLE }
        view.findViewById<View>(ViewIds.fabSecond).performClick()
        val goals = GlobalContext.get().get<GoalsRepository>()
        // first() takes the current list from the flow. It is polled because saving is
        // asynchronous.
        await { runBlocking { goals.observeTemplates().first() }.isNotEmpty() }

        val template = runBlocking { goals.observeTemplates().first() }.single()
        assertEquals(0, BigDecimal("600").compareTo(template.template.amount))
        // getValue throws if "car" has no entry. A portion of 1 means the goal gets all 600.
        assertEquals(0, BigDecimal.ONE.compareTo(template.goals.getValue("car").portion))
    }
}
