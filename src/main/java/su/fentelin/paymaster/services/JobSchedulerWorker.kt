package su.fentelin.paymaster.services

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.sync.ServiceInfoUpdater
import app.sync.SystemDataSyncWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.TimeUnit

/**
 * Periodic job that takes over what App's cancelled JobScheduler jobs did: it refreshes the
 * currency rates through [CurrencyWorker] about twice a day, and reports the purchases not sent to
 * the server yet ([SystemDataSyncWorker]) and re-checks the subscription ([ServiceInfoUpdater]).
 */
class JobSchedulerWorker(
    appContext: Context,
    params: WorkerParameters,
) : Worker(appContext, params), KoinComponent {

    override fun doWork(): Result {
        CurrencyWorker.enqueue(applicationContext)
        SystemDataSyncWorker(get(), get()).run()
        ServiceInfoUpdater(get()).run()
        return Result.success()
    }

    companion object {

        private const val WORKER_NAME = "JobSchedulerWorker"

        /**
         * With [replace] the pending period is dropped and the job starts over; otherwise a job
         * already scheduled is kept.
         */
        fun schedule(context: Context, replace: Boolean) {
            val workRequest = PeriodicWorkRequest.Builder(JobSchedulerWorker::class.java, 12, TimeUnit.HOURS)
                .addTag(WORKER_NAME)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    WORKER_NAME,
                    if (replace) ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE else ExistingPeriodicWorkPolicy.KEEP,
                    workRequest,
                )
        }
    }
}
