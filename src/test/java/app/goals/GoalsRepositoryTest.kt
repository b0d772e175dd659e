/*
 * Checks GoalsRepository against a fresh in-memory Room database. A goal has two operations, one
 * dated at the epoch and one now. Both must count in its accumulated amount, while the month
 * listing shows only the current one. Deleting an operation must empty the listing without
 * removing the goal.
 */
package app.goals

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.goal.GoalOperation

/** Goal details rest on the repository: what was put aside counts every operation, the list only the period's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalsRepositoryTest {
    private lateinit var db: PaymasterDb

    @Before
    fun setUp() {
        // Main-thread queries are allowed so DAO calls made directly on the test thread inside
        // runBlocking don't throw.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), PaymasterDb::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Every operation built here is an EXECUTION on goal car; only the id, date and amount differ,
     * and the amount is parsed into a BigDecimal.
     */
    private fun operation(id: String, date: Long, amount: String) =
        GoalOperation(id, GoalOperation.OperationType.EXECUTION, date, BigDecimal(amount), "1", null, null, false, "car")

    @Test
    fun detailsCountAllOperationsAndListThePeriodsOnesUntilOneIsDeleted() = runBlocking {
        val goals = GoalsRepository(db)
        val goal = Budget().apply {
            id = "car"; title = "Car"; amount = "5000"; currencyCode = "EUR"; budgetType = BudgetType.GOAL
            icon = Icon2(IconImage.IC_1, "#395caa")
        }
        db.accountDao().insertBudgets(listOf(goal))
        val now = System.currentTimeMillis()
        // Date 0 lies long before any current month, so this operation counts towards the total
        // but falls outside the month listing.
        goals.restoreOperation(operation("old", 0L, "700"))
        goals.restoreOperation(operation("new", now, "300"))

        // 700 + 300 = 1000; compareTo is used because BigDecimal equals also compares scale.
        assertEquals(0, BigDecimal("1000").compareTo(goals.getGoalDetailed("car")!!.accumulatedAmount))
        val month = TransactionPeriod(Period.MONTH)
        assertEquals(listOf("new"), goals.getOperations("car", month, 10).first().map { it.operation.id })

        // Deletion is given a newly built operation with the same fields, not the stored instance.
        goals.deleteOperation(operation("new", now, "300"))
        assertEquals(emptyList<String>(), goals.getOperations("car", month, 10).first().map { it.operation.id })
        assertEquals(listOf("Car"), goals.observeGoals(false).first().map { it.goal.title })
    }
}
