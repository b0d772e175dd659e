/*
 * Deletes one stored transaction whose id arrives as work input, but only while the
 * DELETE_NOTIFICATION_TRANSACTION flag is on. enqueueDelete stores the id under the ID key, and
 * doWork reads it back with the same key.
 */
package su.fentelin.paymaster.services

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.res.SettingsStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.prefs.BooleanKey

class DeleteTransactionWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    private val database: PaymasterDb by inject()
    private val settings: SettingsStore by inject()

    override fun doWork(): Result {
        if (settings.getFlag(BooleanKey.DELETE_NOTIFICATION_TRANSACTION)) {
            // If no id is present, the work ends as a success, so nothing retries it.
            val id = inputData.getString(ID) ?: return Result.success()
            val transaction = database.memberDao().getTransactionById(id)
            // An id with no matching transaction is ignored.
            if (transaction != null) {
                database.memberDao().deleteTransaction(transaction)
            }
        }
        // Success is also returned when the flag is off, so the request is used up without
        // deleting anything.
        return Result.success()
    }

    companion object {

        private const val WORKER_NAME = "DeleteTransactionWorker"
        private const val ID = "transactionId"

        @JvmStatic
        fun enqueueDelete(
            context: Context,
            id: String,
        ) {
            val inputData = Data.Builder().putString(ID, id).build()
            // The tag is WORKER_NAME, but the unique name below is a different string.
            val workRequest = OneTimeWorkRequest.Builder(DeleteTransactionWorker::class.java)
                .addTag(WORKER_NAME)
                .setInputData(inputData)
                .build()
            // A request made while earlier work under this unique name is pending or running runs after it.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "CurrenciesChangeLoadWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest,
                )
        }
    }
}
