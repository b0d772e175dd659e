package ordering

import app.dao.BudgetDao
import su.fentelin.paymaster.model.Budget

/** Keeps the budgets' positions in their rows. */
class DaoOrderStore(private val dao: BudgetDao) {

    fun positionOf(budget: Budget): Long = budget.order

    /** Numbers [budgets] in the order given, 10000 apart, and saves each. */
    fun save(budgets: List<Budget>) {
        budgets.forEachIndexed { index, budget -> dao.updateBudget(budget.withOrder((index + 1) * STEP)) }
    }

    companion object {
        const val STEP = 10000L
    }
}
