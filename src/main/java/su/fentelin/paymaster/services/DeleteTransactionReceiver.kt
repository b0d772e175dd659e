package su.fentelin.paymaster.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * A recognised transaction's notification was dismissed: [DeleteTransactionWorker] deletes the
 * transaction when the user's setting says so.
 */
class DeleteTransactionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        DeleteTransactionWorker.enqueueDelete(context, intent.getStringExtra("notification_id_transaction") ?: return)
    }
}
