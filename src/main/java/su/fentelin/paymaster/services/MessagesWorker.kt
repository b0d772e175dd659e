package su.fentelin.paymaster.services

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

/**
 * Daily check whether message (SMS) recognition may still be used; [CheckSmsSubscriptionWorker]
 * does the check and updates the widget.
 */
class MessagesWorker(
    appContext: Context,
    params: WorkerParameters,
) : Worker(appContext, params) {

    override fun doWork(): Result {
        CheckSmsSubscriptionWorker.enqueue(applicationContext)
        return Result.success()
    }

    companion object {

        private const val WORKER_NAME = "MessagesWorker"

        fun schedule(context: Context) {
            val workRequest = PeriodicWorkRequest.Builder(MessagesWorker::class.java, 1, TimeUnit.DAYS)
                .addTag(WORKER_NAME)
                .build()
            // KEEP: a schedule already in place keeps its period.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORKER_NAME, ExistingPeriodicWorkPolicy.KEEP, workRequest)
        }
    }
}
