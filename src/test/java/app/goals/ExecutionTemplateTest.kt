/*
 * Drives GoalPortionViewModel directly on an in-memory database. It seeds EUR goals with
 * insertBudgets, waits until the editor's state lists them, and calls distributeEqually. The first
 * test also sets and applies an amount, saves, and reads the stored template back through
 * GoalsRepository. The second checks only that the equal shares add up to the whole.
 */
package app.goals

import android.app.Application
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.goal.portions.GoalPortionViewModel
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.InMemoryDbTest
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.account.SeparatorListItemType

/** A new execution template split equally between the goals is stored with each goal's share and opens again with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExecutionTemplateTest : InMemoryDbTest() {
    @Test
    fun equallySplitTemplateIsStoredWithEachGoalsShare() {
        db.accountDao().insertBudgets(listOf("car", "flat").map { goalId ->
            Budget().apply {
                id = goalId; title = goalId; amount = "5000"; currencyCode = "EUR"; budgetType = BudgetType.GOAL
                icon = Icon2(IconImage.IC_1, "#395caa"); budgetListSeparatorType = SeparatorListItemType.ENTITY
            }
        })
        // parametersOf(null) starts a new template.
        val editor = koin.get<GoalPortionViewModel> { parametersOf(null) }
        waitFor { editor.stateFlow.value.goals.size == 2 }
        editor.distributeEqually()
        waitFor { editor.stateFlow.value.goals.values.all { it.portion.signum() > 0 } }
        editor.setPendingAmount("600")
        // The pending 600 becomes the template amount only once the update is applied.
        editor.applyPendingAmountUpdate()
        editor.saveTemplate()
        // savedFlow turning true marks the save as finished, so the read below finds the stored
        // template.
        waitFor { editor.savedFlow.value == true }

        val stored = runBlocking { koin.get<GoalsRepository>().getTemplateDetailed(editor.stateFlow.value.template.id) }
        assertEquals(0, BigDecimal("600").compareTo(stored.template.amount))
        // Two goals split equally give each 0.50.
        assertEquals(mapOf("car" to "0.50", "flat" to "0.50"), stored.goals.mapValues { it.value.portion.toPlainString() })
    }

    /** Three goals split equally share the whole amount between them. */
    @Test
    fun threeGoalsSplitEquallyShareTheWholeAmount() {
        db.accountDao().insertBudgets(listOf("car", "flat", "home").map { goalId ->
            Budget().apply {
                id = goalId; title = goalId; amount = "5000"; currencyCode = "EUR"; budgetType = BudgetType.GOAL
                icon = Icon2(IconImage.IC_1, "#395caa"); budgetListSeparatorType = SeparatorListItemType.ENTITY
            }
        })
        val editor = koin.get<GoalPortionViewModel> { parametersOf(null) }
        waitFor { editor.stateFlow.value.goals.size == 3 }
        // Three equal thirds cannot be exact in decimals. Shares of 0.33, 0.33 and 0.34 would
        // pass, while 0.33 three times sums to 0.99 and fails.
        editor.distributeEqually()
        waitFor { editor.stateFlow.value.goals.values.all { it.portion.signum() > 0 } }

        // Shares are summed from the editor state, before anything is saved.
        val total = editor.stateFlow.value.goals.values.fold(BigDecimal.ZERO) { sum, goal -> sum + goal.portion }
        assertEquals(0, BigDecimal.ONE.compareTo(total))
    }
}
