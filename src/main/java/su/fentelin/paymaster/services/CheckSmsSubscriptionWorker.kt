/*
 * Checks in the background whether the subscription allows SMS recognition and passes the result
 * to the main widget, which is told a subscription is required when it does not. enqueue uses KEEP
 * under a fixed unique name, so a new request is dropped while one with that name is still pending
 * or running.
 */
package su.fentelin.paymaster.services

import app.res.SettingsStore
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import su.fentelin.paymaster.subscription.Functionality
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.ui.widget.MainWidget

class CheckSmsSubscriptionWorker(
	appContext: Context,
	params: WorkerParameters,
) : Worker(appContext, params), KoinComponent {

	override fun doWork(): Result {
		// The options are read synchronously, which is allowed here because Worker.doWork runs off
		// the main thread.
		val hasSubscription = get<SubscriptionRepository>()
			.subscriberOptionsSync
			.canUse(Functionality.SMS_RECOGNITION)

		MainWidget.updateSubscriptionState(
			applicationContext,
			isSubscriptionRequired = !hasSubscription,
			settingsStore = get<SettingsStore>(),
		)

		return Result.success()
	}

	companion object {
		fun enqueue(context: Context) {
			val workRequest = OneTimeWorkRequest.Builder(CheckSmsSubscriptionWorker::class.java).apply {
				addTag("CheckSmsSubscriptionWorker")
			}.build()

			WorkManager.getInstance(context).enqueueUniqueWork(
				"CheckSmsSubscriptionWorker",
				ExistingWorkPolicy.KEEP,
				workRequest
			)
		}
	}
}
