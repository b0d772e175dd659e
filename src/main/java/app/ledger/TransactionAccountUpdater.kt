/*
 * Runs an account update task, then tells the optional listener what changed, picking the callback
 * from the task's handler type. The transaction is re-read from the database by the task
 * transaction's id, so most callbacks get the stored copy. Transfers under a DialogRequest go to
 * onTransferChanged, and SystemAccountBalanceHandler is reported even when no stored record
 * exists.
 */
package app.ledger

import app.budget.viewmodel.AccountUpdateTask
import app.transaction.DialogRequest
import transaction.ProjectTransactionHandler
import app.transaction.ReorderedProjectTransactionHandler
import app.transaction.SystemAccountBalanceHandler
import app.transaction.TemplateSyncHandler
import listener.TransactionListener
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Transaction

class TransactionAccountUpdater(
    private val db: PaymasterDb,
    private val task: AccountUpdateTask,
    private val listener: TransactionListener?
) {

    private fun dispatch() {
        val name = task.transaction.id
        val transaction = db.memberDao.getTransactionByName(name)

        // Only the balance handler is notified when the stored transaction is missing
        if (task.handler is SystemAccountBalanceHandler || transaction != null) {
            when (task.handler) {
                is ReorderedProjectTransactionHandler -> {
                    if (transaction != null) listener?.onTransactionChanged(transaction)
                }
                is ProjectTransactionHandler -> {
                    if (transaction != null) listener?.onTransactionChanged(transaction)
                }
                is DialogRequest -> {
                    if (transaction != null) {
                        if (transaction.isTransfer) listener?.onTransferChanged(transaction)
                        else listener?.onTransactionChanged(transaction)
                    }
                }
                is TemplateSyncHandler -> {
                    if (transaction != null) listener?.onTransactionChanged(transaction)
                }
                is SystemAccountBalanceHandler -> listener?.onAccountBalanceChanged(task.transaction)
            }
        }
    }

    fun execute() {
        task.run()
        // Dispatch follows run, so the lookup reflects the database after the task finishes.
        dispatch()
    }
}
