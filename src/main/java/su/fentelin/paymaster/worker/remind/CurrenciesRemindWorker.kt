package su.fentelin.paymaster.worker.remind

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.reminder.ReminderRunnable
import su.fentelin.paymaster.model.RemindType

class CurrenciesRemindWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    /**
     * Do the work here--in this case, runs the reminder run.
     *
     * @return Always [Result.success]
     */
    override fun doWork(): Result {
        // An exception from run() propagates out of doWork, so the work fails rather than
        // returning success.
        ReminderRunnable(applicationContext, RemindType.CURRENCIES_CHANGE).run()

        return Result.success()
    }
}
