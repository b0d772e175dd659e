/*
 * Schedules a reminder's next run as one-time WorkManager work, delayed until the given clock
 * time. The delay is measured from the current time. The RemindType selects the worker class. The
 * work is enqueued as unique work named by the type's key, so scheduling the same type again keeps
 * only the newest request.
 */
package app.reminder

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.Calendar
import java.util.concurrent.TimeUnit
import su.fentelin.paymaster.model.RemindType
import su.fentelin.paymaster.worker.remind.BudgetRemindWorker
import su.fentelin.paymaster.worker.remind.CurrenciesRemindWorker
import su.fentelin.paymaster.worker.remind.TransactionRemindWorker

object ReminderScheduler {

    /**
     * Because this is an operator invoke, callers can write ReminderScheduler(context, type,
     * timeMillis).
     */
    operator fun invoke(context: Context, remindType: RemindType, timeMillis: Long) {
        val nowCalendar = Calendar.getInstance()

        val scheduledCalendar = Calendar.getInstance()
        scheduledCalendar.timeInMillis = timeMillis

        // A time that has already passed is moved 24 hours ahead
        if (scheduledCalendar.before(nowCalendar)) {
            // For example, at 20:00 a target of 08:00 today becomes 08:00 tomorrow, which gives a
            // delay of 12 hours, or 43,200,000 ms.
            scheduledCalendar.add(Calendar.HOUR_OF_DAY, 24)
        }

        val delay = scheduledCalendar.timeInMillis - nowCalendar.timeInMillis

        when (remindType) {
            RemindType.TRANSACTION -> {
                val workReference = OneTimeWorkRequest.Builder(TransactionRemindWorker::class.java)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .build()

                // REPLACE under the type's key cancels any still-pending request of that type, so
                // each type has at most one scheduled reminder.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    remindType.key,
                    ExistingWorkPolicy.REPLACE,
                    workReference
                )
            }

            RemindType.CURRENCIES_CHANGE -> {
                val workReference = OneTimeWorkRequest.Builder(CurrenciesRemindWorker::class.java)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .build()

                WorkManager.getInstance(context).enqueueUniqueWork(
                    remindType.key,
                    ExistingWorkPolicy.REPLACE,
                    workReference
                )
            }

            RemindType.BUDGET -> {
                val workReference = OneTimeWorkRequest.Builder(BudgetRemindWorker::class.java)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .build()

                WorkManager.getInstance(context).enqueueUniqueWork(
                    remindType.key,
                    ExistingWorkPolicy.REPLACE,
                    workReference
                )
            }
        }
    }
}
