/*
 * Runs the divider refresh as a WorkManager job. schedule queues one request under a fixed unique
 * name. WorkManager then calls doWork on its background thread, which asks the injected repository
 * to refresh. The job reports success once the refresh returns.
 */
package su.fentelin.paymaster.services.divider

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.budget.viewmodel.ChangeLogDividerRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Rebuilds the date dividers of the transactions list after many transactions were written. */
class TransactionDividerWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams), KoinComponent {

    /**
     * Koin resolves this lazily on first access, which is inside doWork, so creating the worker
     * does not touch Koin.
     */
    private val dividers: ChangeLogDividerRepository by inject()

    override fun doWork(): Result {
        dividers.refreshDividers()
        // Success is returned whatever the refresh did. Any exception it throws is not caught
        // here.
        return Result.success()
    }

    companion object {

        private const val WORKER_NAME = "TransactionDividerWorker"

        fun schedule(context: Context) {
            val workRequest = OneTimeWorkRequest.Builder(TransactionDividerWorker::class.java)
                .addTag(WORKER_NAME)
                .build()
            // REPLACE cancels a request of the same name that has not finished and queues the new
            // one. Many calls in a row therefore leave only the latest request.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(WORKER_NAME, ExistingWorkPolicy.REPLACE, workRequest)
        }
    }
}
