/*
 * Updates MainWidget with the current account balance in the background. enqueueWork queues one
 * unique one-time job, and doWork reads the balance from the Koin-provided AccountsRepository and
 * passes it with SettingsStore to MainWidget.updateWidget.
 */
package su.fentelin.paymaster.services

import android.content.Context
import android.database.sqlite.SQLiteCantOpenDatabaseException
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.res.SettingsStore
import su.fentelin.paymaster.ui.widget.MainWidget
import app.budget.viewmodel.AccountsRepository

class WidgetBalanceUpdateWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params), KoinComponent {

    override fun doWork(): Result {
        try {
            // Dependencies are looked up from Koin on each run rather than held in fields.
            val repository: AccountsRepository = get()
            val balance = repository.getBalance()
            MainWidget
                .updateWidget(
                    applicationContext,
                    balance,
                    get<SettingsStore>(),
                )
        } catch (e: SQLiteCantOpenDatabaseException) {
            // Only a database that cannot be opened is caught. It is logged to Crashlytics, and
            // the job still reports success.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "WidgetBalanceUpdateWorker"

        /**
         * Lets Java callers invoke it as a static method.
         */
        @JvmStatic
        fun enqueueWork(context: Context) {
            val uploadWork: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(WidgetBalanceUpdateWorker::class.java)
                    .addTag(WORK_NAME)
                    .build()

            // KEEP ignores this request while a same-named job is pending or running.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.KEEP,
                uploadWork,
            )
        }
    }
}
