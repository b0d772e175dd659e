/*
 * Handles an intent that names a transaction by id. If the stored transaction has all its data
 * filled, the repository applies it and its notification is dismissed. Otherwise an edit screen
 * for the transaction is opened in a new task. Notifications are cancelled by the hashCode of the
 * transaction id.
 */
package su.fentelin.paymaster.services

import app.notifications.NotificationHelper
import app.budget.viewmodel.TransactionsRepository
import android.app.IntentService
import android.content.Intent
import android.os.Build
import org.koin.android.ext.android.getKoinScope
import su.fentelin.paymaster.ui.newtransaction.UpdateTransactionActivity

class ApplyTransactionService : IntentService("ApplyTransactionService") {
	override fun onHandleIntent(intent: Intent?) {
		intent?.run {
			val transactionsRepository: TransactionsRepository = getKoinScope().get()

			val transactionId = getStringExtra("notification_id_transaction")
			?: return

			val transaction = transactionsRepository.findTransaction(transactionId)

			// A transaction that no longer exists still has its notification cancelled before the
			// work stops.
			if (transaction == null) {
				NotificationHelper.cancelNotification(application, transactionId.hashCode())
				return
			}

			val dataFilled = transaction.isDataFilled()

			if (dataFilled) {
				transactionsRepository.applyTransaction(transaction)
				NotificationHelper.cancelNotification(application, transaction.id.hashCode())
			} else {
				// The account is asserted non-null here, so a transaction without an account
				// throws instead of opening the screen.
				UpdateTransactionActivity.buildIntent(
					this@ApplyTransactionService,
					transaction.account!!.id,
					transaction.id,
					true,
				)
						.run {
							addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
							startActivity(this)
						}

				// The close-system-dialogs broadcast collapses the notification shade; it is sent
				// only below Android 12, where apps may still send it.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
					val intent = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
					application.sendBroadcast(intent)
				}
			}
		}
	}
}
