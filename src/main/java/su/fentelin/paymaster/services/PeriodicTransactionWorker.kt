package su.fentelin.paymaster.services

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.budget.viewmodel.TransactionsRepository
import app.category.DateUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Books the scheduled transactions as they fall due: each run books the occurrences of the days
 * since the last run up to today, so a day is booked once; a one-off is booked on any run once its day
 * has come.
 */
class PeriodicTransactionWorker(
    appContext: Context,
    params: WorkerParameters,
) : Worker(appContext, params), KoinComponent {
    private val repository: TransactionsRepository by inject()

    override fun doWork(): Result {
        val prefs = applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val today = DateUtils.endOfDay(Date(now)).time
        val bookedUntil = prefs.getLong(KEY_BOOKED_UNTIL, 0L)
        // A day already booked books only the one-offs planned since (a booked one leaves the schedule).
        val from = if (bookedUntil > 0L) bookedUntil + 1 else now
        repository.bookDue(from, now)
        prefs.edit().putLong(KEY_BOOKED_UNTIL, today).apply()
        return Result.success()
    }

    companion object {
        private const val WORKER_NAME = "PeriodicTransactionWorker"
        private const val PREFS = "periodic_transactions"
        private const val KEY_BOOKED_UNTIL = "booked_until"

        /** Schedules the run again (a few times a day), first run now: the schedule changed. */
        fun restart(context: Context) {
            val request = PeriodicWorkRequest.Builder(PeriodicTransactionWorker::class.java, 6, TimeUnit.HOURS)
                .addTag(WORKER_NAME)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORKER_NAME, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, request)
        }
    }
}
