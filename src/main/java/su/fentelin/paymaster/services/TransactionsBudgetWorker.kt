/*
 * Runs the check for exceeded budget transactions in the background. enqueueWork queues one unique
 * one-time WorkManager job, and doWork calls the Koin-provided BudgetViewModel once, then reports
 * success.
 */
package su.fentelin.paymaster.services

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.budget.viewmodel.BudgetViewModel

class TransactionsBudgetWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params), KoinComponent {
    /**
     * Resolved lazily from Koin on first access, which happens inside doWork.
     */
    private val service: BudgetViewModel by inject<BudgetViewModel>()

    override fun doWork(): Result {
        // If this call throws, the exception propagates out of doWork instead of reaching the
        // success result.
        service.updateExceededTransactions()
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "TransactionsBudgetWorker"

        fun enqueueWork(context: Context) {
            val uploadWork: OneTimeWorkRequest = OneTimeWorkRequest.Builder(TransactionsBudgetWorker::class.java)
                .addTag(WORK_NAME)
                .build()
            // KEEP drops this request while a job with the same name is still queued or running.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.KEEP,
                uploadWork
            )
        }
    }
}
