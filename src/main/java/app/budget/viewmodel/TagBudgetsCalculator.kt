package app.budget.viewmodel

import calculation.BudgetsCalculator
import su.fentelin.paymaster.model.BudgetExpenses
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.TagBudget
import su.fentelin.paymaster.model.Transaction

/**
 * Expenses of tag budgets: each budget counts the transactions carrying one of its tags, made
 * between its start and end when it has them.
 */
class TagBudgetsCalculator(
    private val budgets: List<TagBudget>,
    private val transactions: List<Transaction>,
    pairs: List<*>,
    currency: String,
) : BudgetsCalculator(pairs, currency) {

    override fun compute(): List<BudgetExpenses> = budgets.map { budget ->
        val sources = budget.sources.mapTo(HashSet()) { it.budgetSourceId }
        val bounded = budget.budget.endTime > budget.budget.startTime
        expensesOf(
            budget.budget, budget.members, CategoryType.EXPENSE,
            transactions.filter { tr ->
                tr.tags.orEmpty().any { it != null && it.id in sources } &&
                    (!bounded || tr.date in budget.budget.startTime..budget.budget.endTime)
            },
        )
    }
}
