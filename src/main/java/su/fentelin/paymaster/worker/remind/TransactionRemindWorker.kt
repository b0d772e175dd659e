/*
 * Runs the transaction reminder as background work: builds a ReminderRunnable with the application
 * context and RemindType.TRANSACTION, runs it on the worker thread and reports success when it
 * returns.
 */
package su.fentelin.paymaster.worker.remind

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.reminder.ReminderRunnable
import su.fentelin.paymaster.model.RemindType

class TransactionRemindWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        ReminderRunnable(applicationContext, RemindType.TRANSACTION).run()

        return Result.success()
    }
}
