/*
 * For project transactions created from a periodic rule, by SMS or by a member, stores the current
 * transaction count in settings and then shows a notification; all other transactions pass through
 * unchanged.
 */
package app.ledger

import android.content.Context
import app.dao.TransactionSmsDao
import app.res.SettingsStore
import su.fentelin.paymaster.model.Transaction
import app.notifications.NotificationHelper

class ProjectTransactionNotifier(
    private var context: Context,
    private val transactionDao: TransactionSmsDao,
    private val prefs: SettingsStore,
    decorated: TransactionDecorator?
) : TransactionDecorator(decorated) {

    override fun process(transaction: Transaction): Transaction {
        if (transaction.isProject) {
            if (transaction.isCreatedUsingPeriodic || transaction.isCreatedUsingSms
                || transaction.isUserTransactionCreatedByMember
            ) {
                val allCount = transactionDao.countTransactions()
                prefs.setTransactionCount(allCount)
                NotificationHelper.show(context, transaction, prefs)
            }
        }
        // The same instance is returned whether or not a notification was shown.
        return transaction
    }
}
