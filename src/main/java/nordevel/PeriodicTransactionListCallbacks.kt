/*
 * Adapts two lambdas to TransactionItemCallback for the periodic transaction list. Clicks and long
 * clicks are forwarded to them, and selection is ignored.
 */
package nordevel

import ui.periodictransaction.TransactionItemCallbacks.TransactionItemCallback
import su.fentelin.paymaster.model.PeriodicTransaction

/**
 * Callbacks for the periodic transaction list.
 */
internal class PeriodicTransactionListCallbacks(
    private val onItemClick: (PeriodicTransaction) -> Unit,
    private val onItemLongClick: (PeriodicTransaction) -> Boolean,
) : TransactionItemCallback {
    override fun onItemClick(item: PeriodicTransaction) {
        onItemClick.invoke(item)
    }
    override fun onItemLongClick(it: PeriodicTransaction): Boolean {
        // The lambda's Boolean result is discarded; returning true always reports the long click
        // as handled.
        onItemLongClick.invoke(it)
        return true
    }
    override fun onTransactionSelected(transaction: PeriodicTransaction) {
    }

}
