package app.goals

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.res.ViewIds
import destinations.FragmentDestination
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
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
import su.fentelin.paymaster.databinding.ListItemGoalBinding
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.goals.executiontemplate.ExecutionTemplateFragment
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.widget.AmountSelectableTextView

/** The goals' execution template screen: the amount typed, one goal tapped, saved: the template gives that goal all of it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExecutionTemplateScreenTest : InMemoryDbTest() {
    @Test
    fun tappedGoalGetsTheWholeSavedTemplate() {
        db.accountDao().insertBudgets(listOf(Budget().apply {
            id = "car"; title = "Car"; amount = "5000"; currencyCode = "EUR"; budgetType = BudgetType.GOAL
            icon = Icon2(IconImage.IC_1, "#395caa"); budgetListSeparatorType = SeparatorListItemType.ENTITY
        }))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(FragmentDestination.create { ExecutionTemplateFragment.newInstance(null) })
        shadowOf(Looper.getMainLooper()).idle()
        val view = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView()
        val list = view.findViewById<RecyclerView>(ViewIds.templateList)
        waitFor { list.childCount == 1 }
        val row = { ListItemGoalBinding.bind(list.getChildAt(0)) }
        assertEquals("Car", row().subtitleText.text.toString())

        val amount = view.findViewById<AmountSelectableTextView>(ViewIds.amountText)
        amount.requestFocus()
        amount.setText("600")
        row().contentLayout.performClick()
        waitFor { row().thumbnailImage.visibility == View.VISIBLE }
        view.findViewById<View>(ViewIds.fabSecond).performClick()
        val goals = koin.get<GoalsRepository>()
        waitFor { runBlocking { goals.observeTemplates().first() }.isNotEmpty() }

        val template = runBlocking { goals.observeTemplates().first() }.single()
        assertEquals(0, BigDecimal("600").compareTo(template.template.amount))
        assertEquals(0, BigDecimal.ONE.compareTo(template.goals.getValue("car").portion))
    }
}
