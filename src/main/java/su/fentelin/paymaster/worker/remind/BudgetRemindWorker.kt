package su.fentelin.paymaster.worker.remind

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.reminder.ReminderRunnable
import su.fentelin.paymaster.model.RemindType

class BudgetRemindWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    /**
     * Do the work here--in this case, runs the reminder run.
     *
     * @return Always [Result.success]
     */
    override fun doWork(): Result {
        // run() is called directly, so the reminder completes on this worker's background thread
        // before success is returned.
        ReminderRunnable(applicationContext, RemindType.BUDGET).run()

        return Result.success()
    }
}
