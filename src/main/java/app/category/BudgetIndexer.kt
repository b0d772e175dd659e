/*
 * Finds accounts in a list by identifier and moves an entity within that list: the moved item's
 * current index is looked up, a target index is derived from where a reference account sits once
 * that slot is vacated, and both indices go to EntityRelocator.
 */
package app.category

import account.Account2
import kotlin.math.max
import su.fentelin.paymaster.model.EntityModel
import su.fentelin.paymaster.model.EntityModelFactory
import su.fentelin.paymaster.model.EntityModelSource

object BudgetIndexer {
    /**
     * Matches by getIdentifier rather than equality and returns the first match, or -1 when absent
     * or the list is empty.
     */
    fun indexOfAccount(accounts: List<Account2>, account: Account2): Int {
        var i = 0
        for (current in accounts) {
            if (current.getIdentifier() == account.getIdentifier()) {
                return i
            }

            i++
        }

        return -1
    }

    fun indexAfterRemoval(selectedAccount: Account2?, budgets: List<Account2>, removedIndex: Int): Int {
        return when {
            selectedAccount != null -> {
                val oldIndex = max(0, indexOfAccount(budgets, selectedAccount))
                // Example: selection at 3 with index 1 removed gives 2; selection at 1 with index
                // 1 removed gives 0. An unfound selection counts as 0.
                if (oldIndex >= removedIndex) oldIndex - 1 else oldIndex
            }
            removedIndex == 0 -> -1
            else -> 0
        }
    }

    fun relocateEntity(
        moved: EntityModel,
        model: EntityModel?,
        transactions: List<Account2>,
        entityModelFactory: EntityModelFactory,
        entityModelSource: EntityModelSource
    ) {
        // Throws ClassCastException if moved is not an Account2.
        val oldIndex = indexOfAccount(transactions, moved as Account2)
        val index =
            indexAfterRemoval(model as Account2?, transactions, oldIndex)
        EntityRelocator.moveEntity(oldIndex, index, transactions, entityModelFactory, entityModelSource)
    }
}
