/*
 * Creates a goal with GoalViewModel and saves it. It reopens the goal in a second view model to
 * check the stored name, currency and accumulated amount, then changes that amount and saves
 * again. Each load or save is followed by a waitFor on field, goalName or closed, because those
 * values arrive asynchronously.
 */
package app.goal

import android.app.Application
import app.goal.model.GoalViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.InMemoryDbTest
import su.fentelin.paymaster.model.BudgetType

/** The goal editor: a goal saved with what was put aside, then opened again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalEditorTest : InMemoryDbTest() {
    @Test
    fun savedGoalKeepsItsAccumulatedAmount() {
        val editor = koin.get<GoalViewModel>()
        // load(null, false) starts a new goal, and a non-null field marks it as ready for input.
        editor.load(null, false)
        waitFor { editor.field.value != null }
        editor.goalName.value = "Car"
        editor.setBalance("5000")
        editor.selectCurrency("EUR")
        editor.setAccumulated("1200")
        editor.save()
        // closed turning true marks the save as finished.
        waitFor { editor.closed.value == true }

        val goal = db.accountDao().loadGoals().single().budget
        assertEquals(BudgetType.GOAL, goal.budgetType)
        // The goal amount is stored as the string "5000".
        assertEquals("5000", goal.amount)

        val again = koin.get<GoalViewModel>()
        // A separate view model loads the stored goal by id, and goalName arriving means the load
        // has finished.
        again.load(goal.id, false)
        waitFor { again.goalName.value != null }
        assertEquals("Car", again.goalName.value)
        assertEquals("EUR", again.code.value)
        assertEquals("1200", again.accumulatedAmount().value)

        again.setAccumulated("1000")
        again.save()
        waitFor { again.closed.value == true }
        // Lowering 1200 to 1000 and saving must leave exactly "1000" as the goal's accumulated
        // amount.
        assertEquals("1000", again.accumulatedOf(goal.id).toPlainString())
    }
}
