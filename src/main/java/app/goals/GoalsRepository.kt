package app.goals

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.sqlite.db.SimpleSQLiteQuery
import java.math.BigDecimal
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.goal.GoalDetailed
import su.fentelin.paymaster.model.goal.GoalOperation
import su.fentelin.paymaster.model.goal.GoalOperationVM

/**
 * Goals: Budget rows of type GOAL, with what has been put aside for each (the sum of its
 * GoalOperation rows), and their operations, each with the transaction it came from.
 */
class GoalsRepository(private val db: PaymasterDb) {

    /** The goals in list order, each with its accumulated amount. */
    fun observeGoals(): Flow<List<GoalDetailed>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("Budget", "GoalOperation"), Callable {
            db.accountDao().loadGoals().map { GoalDetailed(it.budget, accumulatedOf(it.budget.id)) }
        })

    suspend fun getGoalDetailed(goalId: String): GoalDetailed? = withContext(Dispatchers.IO) {
        db.accountDao().loadCategoryBudget(goalId)?.budget
            ?.takeIf { it.budgetType == BudgetType.GOAL }
            ?.let { GoalDetailed(it, accumulatedOf(it.id)) }
    }

    /** The goal's operations in the period, newest first, at most [limit]. */
    fun getOperations(goalId: String, period: TransactionPeriod, limit: Int): Flow<List<GoalOperationVM>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("GoalOperation", "TransactionTable"), Callable {
            val goal: Budget? = db.accountDao().loadCategoryBudget(goalId)?.budget
            db.query(
                SimpleSQLiteQuery(
                    "SELECT * FROM GoalOperation WHERE goalId = ? AND date >= ? AND date < ? ORDER BY date DESC LIMIT ?",
                    arrayOf(goalId, period.startTime, period.endTime, limit)
                )
            ).use { cursor ->
                generateSequence { if (cursor.moveToNext()) operation(cursor) else null }.toList()
            }.map { GoalOperationVM(it, db.memberDao().getTransactionById(it.id), null, goal) }
        })

    suspend fun deleteOperation(operation: GoalOperation) = withContext(Dispatchers.IO) {
        db.runInTransaction {
            db.openHelper.writableDatabase.execSQL(
                "DELETE FROM GoalOperation WHERE id = ? AND goalId = ?", arrayOf(operation.id, operation.goalId)
            )
        }
    }

    suspend fun restoreOperation(operation: GoalOperation) = withContext(Dispatchers.IO) {
        db.recognizedPurposeDao().insertGoalOperations(listOf(operation))
    }

    /** What has been put aside for the goal: the sum of its operations. */
    fun accumulatedOf(goalId: String): BigDecimal =
        db.query(SimpleSQLiteQuery("SELECT amount FROM GoalOperation WHERE goalId = ?", arrayOf(goalId))).use {
            var sum = BigDecimal.ZERO
            while (it.moveToNext()) sum += it.getString(0)?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            sum
        }

    private fun operation(c: Cursor): GoalOperation {
        fun text(column: String) = c.getString(c.getColumnIndexOrThrow(column))
        fun pair(prefix: String) = text(prefix + "quoteCode")?.let { CurrencyPair(text(prefix + "baseCode"), it, text(prefix + "price")) }
        return GoalOperation(
            text("id"), GoalOperation.OperationType.valueOf(text("operationType")), c.getLong(c.getColumnIndexOrThrow("date")),
            text("amount")?.toBigDecimalOrNull() ?: BigDecimal.ZERO, text("price") ?: "", pair("goal_currency_"),
            pair("operation_currency_"), c.getInt(c.getColumnIndexOrThrow("reversed")) != 0, text("goalId")
        )
    }
}
