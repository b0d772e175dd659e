package app.budget.viewmodel

import calculation.BudgetsCalculator
import su.fentelin.paymaster.model.BudgetExpenses
import su.fentelin.paymaster.model.CategoryBudget
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Transaction

/**
 * Expenses of category budgets over [transactions], already limited to the period shown: each
 * budget counts the transactions whose category is one of its own.
 */
class BudgetSnapshotSource(
    private val budgets: List<CategoryBudget>,
    private val transactions: List<Transaction>,
    pairs: List<*>,
    currency: String,
) : BudgetsCalculator(pairs, currency) {

    override fun compute(): List<BudgetExpenses> = budgets.map { budget ->
        val sources = budget.sources.mapTo(HashSet()) { it.budgetSourceId }
        val categoryType = budget.categories.firstOrNull()?.category?.type ?: CategoryType.EXPENSE
        expensesOf(
            budget.budget, budget.members, categoryType,
            transactions.filter { tr -> tr.category?.let { it.contentId in sources } == true },
        )
    }
}
