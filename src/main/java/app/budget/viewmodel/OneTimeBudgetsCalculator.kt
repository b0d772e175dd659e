package app.budget.viewmodel

import app.dao.TransactionSmsDao
import calculation.BudgetsCalculator
import su.fentelin.paymaster.model.BudgetExpenses
import su.fentelin.paymaster.model.CategoryBudget
import su.fentelin.paymaster.model.Transaction

/**
 * Expenses of one-time budgets: each budget reads the transactions made between its own start
 * and end, then counts those of its categories.
 */
class OneTimeBudgetsCalculator(
    private val budgets: List<CategoryBudget>,
    private val transactions: TransactionSmsDao,
    private val pairs: List<*>,
    private val currency: String,
) : BudgetsCalculator(pairs, currency) {

    @Suppress("UNCHECKED_CAST")
    override fun compute(): List<BudgetExpenses> = budgets.flatMap { budget ->
        val entries = transactions.getTransactionsInPeriod(false, budget.budget.startTime, budget.budget.endTime) as List<Transaction>
        BudgetSnapshotSource(listOf(budget), entries, pairs, currency).compute()
    }
}
