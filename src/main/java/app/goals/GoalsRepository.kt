/*
 * Reads and writes goals, their operations and execution templates, mostly with raw SQL whose
 * cursors are turned into model objects by the private mapping helpers at the end. The observing
 * methods wrap a Callable in CoroutinesRoom.createFlow with the tables it reads, so the whole
 * Callable runs again whenever one of those tables changes. The suspend methods do their work on
 * Dispatchers.IO. accumulatedOf is shared by observeGoals and getGoalDetailed. removeGoal and
 * restoreGoal are used as a pair: the first reads the goal's rows before deleting it, and the
 * second inserts them again.
 */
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
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.goal.ExecutionTemplateGoal
import su.fentelin.paymaster.model.goal.GoalDetailed
import su.fentelin.paymaster.model.goal.GoalExecutionTemplate
import su.fentelin.paymaster.model.goal.GoalExecutionTemplateDetailed
import su.fentelin.paymaster.model.goal.GoalOperation
import su.fentelin.paymaster.model.goal.GoalOperationVM
import su.fentelin.paymaster.model.goal.RemovedGoalHolder

/**
 * Goals: Budget rows of type GOAL, with what has been put aside for each (the sum of its
 * GoalOperation rows), and their operations, each with the transaction it came from.
 */
class GoalsRepository(private val db: PaymasterDb) {

    /** The goals in list order, each with its accumulated amount; without archived, only the goals themselves (no separators). */
    fun observeGoals(withArchived: Boolean): Flow<List<GoalDetailed>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("Budget", "GoalOperation"), Callable {
            // When withArchived is true every row is kept. accumulatedOf then runs one extra query
            // per goal inside the same Callable, so five goals cost six queries on each change of
            // Budget or GoalOperation.
            db.accountDao().loadGoals()
                .filter { withArchived || it.budget.budgetListSeparatorType == null || it.budget.budgetListSeparatorType == SeparatorListItemType.ENTITY }
                .map { GoalDetailed(it.budget, accumulatedOf(it.budget.id)) }
        })

    /** The template with its goals' portions. */
    suspend fun getTemplateDetailed(templateId: String): GoalExecutionTemplateDetailed = withContext(Dispatchers.IO) {
        // moveToFirst positions the cursor on the one row with that id, and template(c) reads its
        // columns by name.
        val template = db.query(SimpleSQLiteQuery("SELECT * FROM GoalExecutionTemplate WHERE id = ?", arrayOf(templateId))).use { c ->
            c.moveToFirst()
            template(c)
        }
        // A duplicate goalId keeps the last portion in the map. joinToString uses ", " as its
        // separator, so goals titled Car and Trip give the title "Car, Trip".
        val goals = templateGoals(templateId)
        GoalExecutionTemplateDetailed(template, goals.associateBy { it.goalId }, goals.joinToString { it.title })
    }

    /** Stores the template and replaces its goals' portions. */
    suspend fun saveTemplateDetailed(detailed: GoalExecutionTemplateDetailed) = withContext(Dispatchers.IO) {
        // The three steps run in one transaction. The old portions are deleted after the template
        // is stored and before the new ones go in, so a portion dropped from detailed.goals does
        // not survive.
        db.runInTransaction {
            db.recognizedPurposeDao().insertExecutionTemplates(listOf(detailed.template))
            // Removes every portion of the template, so after the next insert exactly
            // detailed.goals.values remain.
            db.openHelper.writableDatabase.execSQL("DELETE FROM execution_template_goal WHERE templateId = ?", arrayOf(detailed.template.id))
            db.recognizedPurposeDao().insertExecutionTemplateGoals(detailed.goals.values.toList())
        }
    }

    /**
     * Returns null when there is no such row or when the row is not of type GOAL. This is the same
     * check GoalViewModel.loadGoal makes.
     */
    suspend fun getGoalDetailed(goalId: String): GoalDetailed? = withContext(Dispatchers.IO) {
        db.accountDao().loadCategoryBudget(goalId)?.budget
            ?.takeIf { it.budgetType == BudgetType.GOAL }
            ?.let { GoalDetailed(it, accumulatedOf(it.id)) }
    }

    /** The goal's operations in the period, newest first, at most [limit]. */
    fun getOperations(goalId: String, period: TransactionPeriod, limit: Int): Flow<List<GoalOperationVM>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("GoalOperation", "TransactionTable"), Callable {
            // The goal is read once per emission and shared by every row; it may be null.
            val goal: Budget? = db.accountDao().loadCategoryBudget(goalId)?.budget
            // The date range is half-open, from startTime up to but not including endTime. Each
            // operation is then paired with the transaction found under the operation's own id,
            // which means one lookup per row.
            db.query(
                SimpleSQLiteQuery(
                    "SELECT * FROM GoalOperation WHERE goalId = ? AND date >= ? AND date < ? ORDER BY date DESC LIMIT ?",
                    arrayOf(goalId, period.startTime, period.endTime, limit)
                )
            ).use { cursor ->
                generateSequence { if (cursor.moveToNext()) operation(cursor) else null }.toList()
            }.map { GoalOperationVM(it, db.memberDao().getTransactionById(it.id), null, goal) }
        })

    /**
     * Matching on goalId as well as id means only a row that still belongs to that goal is
     * deleted.
     */
    suspend fun deleteOperation(operation: GoalOperation) = withContext(Dispatchers.IO) {
        db.runInTransaction {
            db.openHelper.writableDatabase.execSQL(
                "DELETE FROM GoalOperation WHERE id = ? AND goalId = ?", arrayOf(operation.id, operation.goalId)
            )
        }
    }

    /**
     * Inserts the same operation object again, so a deleted operation comes back with its id and
     * date.
     */
    suspend fun restoreOperation(operation: GoalOperation) = withContext(Dispatchers.IO) {
        db.recognizedPurposeDao().insertGoalOperations(listOf(operation))
    }

    /** The execution templates in list order, each with its goals' portions; its title names those goals. */
    fun observeTemplates(): Flow<List<GoalExecutionTemplateDetailed>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("GoalExecutionTemplate", "execution_template_goal", "Budget"), Callable {
            // Budget is among the watched tables because templateGoals takes each goal's title
            // from Budget. Renaming a goal therefore re-emits the templates.
            db.query(SimpleSQLiteQuery("SELECT * FROM GoalExecutionTemplate ORDER BY orderIndex")).use { c ->
                generateSequence { if (c.moveToNext()) template(c) else null }.toList()
            }.map { template ->
                val goals = templateGoals(template.id)
                GoalExecutionTemplateDetailed(template, goals.associateBy { it.goalId }, goals.joinToString { it.title })
            }
        })

    /**
     * The inner join drops any portion whose goalId has no Budget row.
     */
    private fun templateGoals(templateId: String): List<ExecutionTemplateGoal> =
        db.query(
            SimpleSQLiteQuery(
                "SELECT goalId, templateId, portion, title, image, color FROM execution_template_goal INNER JOIN Budget ON Budget.id = goalId WHERE templateId = ?",
                arrayOf(templateId)
            )
        ).use { c -> generateSequence { if (c.moveToNext()) ExecutionTemplateGoal(c) else null }.toList() }

    /** Deletes the template (its goal portions go with it). */
    suspend fun deleteTemplate(templateId: String) = withContext(Dispatchers.IO) {
        // Runs a single DELETE statement inside a transaction.
        db.runInTransaction { db.openHelper.writableDatabase.execSQL("DELETE FROM GoalExecutionTemplate WHERE id = ?", arrayOf(templateId)) }
    }

    /**
     * The template is inserted before its portions.
     */
    suspend fun restoreTemplate(template: GoalExecutionTemplateDetailed) = withContext(Dispatchers.IO) {
        db.recognizedPurposeDao().insertExecutionTemplates(listOf(template.template))
        db.recognizedPurposeDao().insertExecutionTemplateGoals(template.goals.values.toList())
    }

    /** Deletes the goal (its operations and template portions go with it) and hands back what went. */
    suspend fun removeGoal(goal: Budget): RemovedGoalHolder = withContext(Dispatchers.IO) {
        // The goal's rows must be read before the delete below; once the goal is gone, nothing is
        // left to hand back.
        val operations = db.query(SimpleSQLiteQuery("SELECT * FROM GoalOperation WHERE goalId = ?", arrayOf(goal.id))).use { c ->
            generateSequence { if (c.moveToNext()) operation(c) else null }.toList()
        }
        // A missing or unparsable portion is read as zero.
        val portions = db.query(SimpleSQLiteQuery("SELECT * FROM execution_template_goal WHERE goalId = ?", arrayOf(goal.id))).use { c ->
            generateSequence {
                if (c.moveToNext()) ExecutionTemplateGoal(
                    c.getString(c.getColumnIndexOrThrow("goalId")), c.getString(c.getColumnIndexOrThrow("templateId")),
                    c.getString(c.getColumnIndexOrThrow("portion"))?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                ) else null
            }.toList()
        }
        // Deletes the goal itself. Its operations and portions are not deleted here.
        db.accountDao().delete(goal)
        // The operations and portions read above are what restoreGoal inserts again.
        RemovedGoalHolder(goal, operations, emptyList(), portions)
    }

    /**
     * The goal row is inserted first, and the rows that carry its id in goalId follow it.
     */
    suspend fun restoreGoal(removed: RemovedGoalHolder) = withContext(Dispatchers.IO) {
        db.accountDao().insertBudgets(listOf(removed.goal))
        db.recognizedPurposeDao().insertGoalOperations(removed.operations)
        db.recognizedPurposeDao().insertExecutionTemplateGoals(removed.templateGoals)
    }

    /** Stores the goals' order as given. */
    suspend fun reorder(goals: List<Budget>) = withContext(Dispatchers.IO) {
        // Only goals whose order differs from their index are written. For the list A(0), C(2),
        // B(1), A is left alone, C becomes 1 and B becomes 2. The passed objects are changed in
        // place.
        goals.forEachIndexed { index, goal -> if (goal.order != index.toLong()) budgetsUpdate(goal.also { it.order = index.toLong() }) }
    }

    /** Folds or unfolds a separator's group. */
    suspend fun toggleSeparator(goal: Budget) = withContext(Dispatchers.IO) {
        // Only the two separator states swap. A null or ENTITY type returns without writing
        // anything.
        val type = when (goal.budgetListSeparatorType) {
            SeparatorListItemType.SEPARATOR_EXPANDED -> SeparatorListItemType.SEPARATOR_COLLAPSED
            SeparatorListItemType.SEPARATOR_COLLAPSED -> SeparatorListItemType.SEPARATOR_EXPANDED
            else -> return@withContext
        }
        goal.budgetListSeparatorType = type
        budgetsUpdate(goal)
    }

    private fun budgetsUpdate(goal: Budget) = db.accountDao().updateBudget(goal)

    /** What has been put aside for the goal: the sum of its operations. */
    fun accumulatedOf(goalId: String): BigDecimal =
        db.query(SimpleSQLiteQuery("SELECT amount FROM GoalOperation WHERE goalId = ?", arrayOf(goalId))).use {
            // Amounts are stored as text. A null or unparsable amount counts as zero, and a goal
            // with no operations sums to zero. For example, "100", "-25.5" and null sum to 74.5.
            var sum = BigDecimal.ZERO
            while (it.moveToNext()) sum += it.getString(0)?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            sum
        }

    /**
     * A missing amount becomes zero and a null currency becomes "".
     */
    private fun template(c: Cursor) = GoalExecutionTemplate(
        c.getString(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("amount"))?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
        c.getString(c.getColumnIndexOrThrow("currencyCode")) ?: "", c.getInt(c.getColumnIndexOrThrow("orderIndex"))
    )

    private fun operation(c: Cursor): GoalOperation {
        fun text(column: String) = c.getString(c.getColumnIndexOrThrow(column))
        // A pair exists only when its quoteCode column is non-null. The prefix chooses between the
        // goal currency columns and the operation currency columns.
        fun pair(prefix: String) = text(prefix + "quoteCode")?.let { CurrencyPair(text(prefix + "baseCode"), it, text(prefix + "price")) }
        // valueOf throws if operationType holds a name that OperationType lacks. reversed is
        // stored as an integer, where any nonzero value means true.
        return GoalOperation(
            text("id"), GoalOperation.OperationType.valueOf(text("operationType")), c.getLong(c.getColumnIndexOrThrow("date")),
            text("amount")?.toBigDecimalOrNull() ?: BigDecimal.ZERO, text("price") ?: "", pair("goal_currency_"),
            pair("operation_currency_"), c.getInt(c.getColumnIndexOrThrow("reversed")) != 0, text("goalId")
        )
    }
}
