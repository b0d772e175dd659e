package app.form

import app.res.AppExecutors
import java.util.UUID
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.goal.GoalExecutionTemplateDetailed
import su.fentelin.paymaster.model.goal.GoalOperation

/**
 * Carries out a goal's execution template: its amount is put aside for its goals, each its
 * portion, as execution operations in the template's currency.
 */
class GoalProcessor(private val db: PaymasterDb, private val executors: AppExecutors) {

    fun execute(goal: GoalExecutionTemplateDetailed) = putAside(goal, System.currentTimeMillis())

    /** The same, on the day of [transaction]. */
    fun executeWithTransaction(goal: GoalExecutionTemplateDetailed, transaction: Transaction) = putAside(goal, transaction.date)

    private fun putAside(goal: GoalExecutionTemplateDetailed, date: Long) {
        val code = goal.template.currencyCode
        val operations = goal.goals.values.filter { it.portion.signum() > 0 }.map {
            GoalOperation(
                UUID.randomUUID().toString(), GoalOperation.OperationType.EXECUTION, date, goal.template.amount.multiply(it.portion),
                "1", CurrencyPair(code, code, "1"), CurrencyPair(code, code, "1"), false, it.goalId
            )
        }
        executors.diskIO.execute { db.recognizedPurposeDao().insertGoalOperations(operations) }
    }
}
