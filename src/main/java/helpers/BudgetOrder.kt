package helpers

import budget.BudgetItem
import ordering.DaoOrderStore
import ordering.PrefsOrderStore
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.BudgetExpenses

/** The order of the budget list: as the budgets were made until the user drags one, then as placed. */
object BudgetOrder {

    /** Sorts [list] in place; [db] is the database the positions are read from. */
    @Suppress("UNUSED_PARAMETER")
    fun applyOrder(db: PaymasterDb, list: List<BudgetExpenses>, prefs: PrefsOrderStore, dao: DaoOrderStore) {
        if (list !is MutableList || !prefs.isOrderedByHand()) return
        list.sortBy { dao.positionOf(it.budget) }
    }

    /** Moves the item at [from] to [to] and saves the new order of all [items]. */
    fun move(from: Int, to: Int, items: MutableList<BudgetItem>, prefs: PrefsOrderStore, dao: DaoOrderStore) {
        if (from !in items.indices || to !in items.indices) return
        items.add(to, items.removeAt(from))
        dao.save(items.map { it.expenses.budget })
        prefs.setOrderedByHand()
    }
}
