/*
 * Builds AccountUpdateTask values from a transaction. toDialogRequest pairs the transaction with
 * the DialogRequest class, and toListRequest pairs it with the TemplateSyncHandler class. Each
 * call creates a new task.
 */
package transaction

import app.budget.viewmodel.AccountUpdateTask
import app.transaction.DialogRequest
import app.transaction.TemplateSyncHandler
import su.fentelin.paymaster.model.Transaction

class TransactionMapper : TransactionRequestMapper {
    override fun toDialogRequest(
        transaction: Transaction,
    ): AccountUpdateTask = AccountUpdateTask(DialogRequest::class.java, transaction)

    fun toListRequest(
        transaction: Transaction,
        isList: Boolean,
    ): AccountUpdateTask = AccountUpdateTask(TemplateSyncHandler::class.java, transaction)
}
