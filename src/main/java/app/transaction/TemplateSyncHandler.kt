/*
 * Saves transactions directly and, on update, re-saves them, refreshes the linked template and
 * maintains the change log. Each update ends by running two account update tasks, first with the
 * old stored version through SystemAccountBalanceHandler, then with the new one through
 * DialogRequest. Both balance adjustment methods are empty, so any adjustment routed to this
 * handler changes no account.
 */
package app.transaction

import app.budget.viewmodel.AccountUpdateTask
import app.res.SettingsStore
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.ChangeLogItem
import su.fentelin.paymaster.model.ChangeLogItemHolder
import su.fentelin.paymaster.model.Transaction
import logging.Logger
import java.math.BigDecimal

class TemplateSyncHandler(
    db: PaymasterDb,
    prefs: SettingsStore
) : AbstractTransactionHandler(db, prefs) {

    override fun store(transaction: Transaction, holder: ChangeLogItemHolder?): Transaction {
        Logger.log("insert")
        db().memberDao().save(transaction)
        return transaction
    }

    override fun update(transaction: Transaction, holder: ChangeLogItemHolder?) {
        Logger.log("run")
        // With no stored copy the update stops here, so nothing is saved, logged or recalculated.
        val existing = db().memberDao().findById(transaction.id) ?: return
        val updated = Transaction.Builder(transaction).build()
        db().memberDao().save(updated)
        val template = db().recognizedPurposeDao().findByTransactionId(transaction.id)
        // The template found by transaction id is written back exactly as fetched.
        if (template != null) {
            db().recognizedPurposeDao().update(template)
        }
        if (holder != null) {
            // Any queued log item is deleted before the edit entry is added, and a null result
            // from ChangeLogItem.edit adds nothing.
            holder.logItemToDelete?.let { db().nestedTagDao().delete(it) }
            if (holder.needToLog) {
                ChangeLogItem.edit(existing, updated)?.let { db().nestedTagDao().insert(it) }
            }
        }
        // The old version is passed first and the updated one second, so this order must be kept.
        AccountUpdateTask(SystemAccountBalanceHandler::class.java, existing).run()
        AccountUpdateTask(DialogRequest::class.java, updated).run()
    }

    /**
     * No balance change is made here.
     */
    override fun adjustAccount(account: Account, transaction: Transaction, amount: BigDecimal) {
    }

    override fun adjustTransferAccounts(
        account: Account,
        transferAccount: Account,
        transaction: Transaction,
        amount: BigDecimal,
        transferAmount: BigDecimal
    ) {
    }
}
