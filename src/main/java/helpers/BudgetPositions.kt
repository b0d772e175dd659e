package helpers

import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetOwner

/** Positions of budgets in a list of their owners, matched by id. */
object BudgetPositions {

    fun indexOf(budgets: List<BudgetOwner>, budget: Budget): Int = budgets.indexOfFirst { it.budget.id == budget.id }

    /** Where a budget dropped next to [target] goes; with no target it stays at [current]. */
    fun targetIndex(target: Budget?, budgets: List<BudgetOwner>, current: Int): Int =
        if (target == null) current else indexOf(budgets, target)
}
