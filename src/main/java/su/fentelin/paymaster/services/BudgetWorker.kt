/*
 * Runs budget checks in the background through WorkManager. enqueue builds a one-time job with the
 * transaction id and action as input data. doWork either handles that single transaction when the
 * action is "ALERT" or recomputes suggestions for all budgets. The single-transaction path submits
 * a BudgetsExceeded request listing the budgets in deficit. The full check refreshes notifications
 * for budgets in deficit or at risk of one. Both paths return success.
 */
package su.fentelin.paymaster.services

import app.events.BudgetService
import app.events.BudgetServiceRequests
import app.budget.viewmodel.BudgetViewModel
import app.notifications.NotificationHelper
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.time.Duration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.BudgetExpenses
import currency.CurrencyFormatter

class BudgetWorker(appContext: Context, params: WorkerParameters) :
	CoroutineWorker(appContext, params),
	KoinComponent {

	private val budgetService: BudgetService by inject()
	private val expenseRepository: BudgetViewModel by inject()
	private val database: PaymasterDb by inject()
	private val notifier: CurrencyFormatter by inject()

	override suspend fun doWork(): Result {
		// Any other action, including a missing one, falls through to the full check.
		if ("ALERT" == inputData.getString("action")) {
			processAlert(inputData)
		} else {
			checkAllBudgets()
		}

		return Result.success()
	}

	private suspend fun processAlert(data: Data) {
		// A missing id throws here; enqueue always puts one.
		val id = data.getString("id")!!

		// If the transaction has been deleted since enqueuing, the work ends with nothing
		// submitted.
		val transactionWithCurrency = database.memberDao().getTransactionById(id)
			?: return

		val suggestions = expenseRepository.computeTransactionSuggestions(
			transactionWithCurrency, true,
		)

		if (suggestions.isNotEmpty()) {
			submitDeficits(suggestions, id)
		}
	}

	private fun checkAllBudgets() {
		val suggestions = expenseRepository.computeTransactionSuggestions(
			null, true,
		)

		updateNotifications(suggestions)
	}

	private suspend fun submitDeficits(
		suggestions: List<BudgetExpenses>,
		transactionId: String,
	) {
		// Only deficits are submitted on this path, while at-risk budgets are shown only by the
		// full check.
		val deficitExpenses = suggestions.filter { it.isBudgetDeficit() }

		if (deficitExpenses.isNotEmpty()) {
			val request = BudgetServiceRequests.BudgetsExceeded(
				transactionId,
				deficitExpenses,
			)

			budgetService.submit(request)
		}
	}

	private fun updateNotifications(suggestions: List<BudgetExpenses>) {
		// Notification setup runs before any budget notification is shown, even when no suggestion
		// qualifies.
		NotificationHelper.prepareBudgetNotifications(applicationContext)

		suggestions.forEach { suggestion ->
			if (suggestion.isBudgetDeficit()
				||
				suggestion.isBudgetWithDeficitRisk()) {
				NotificationHelper.showBudgetNotification(applicationContext, suggestion, notifier)
			}
		}
	}

	companion object {
		fun enqueue(
			context: Context,
			transactionId: String,
			action: String,
		) {
			val workRequest = OneTimeWorkRequest.Builder(BudgetWorker::class.java).apply {
				addTag("BudgetWorker_${transactionId}_$action")

				// None of these constraints hold the job back, so it can run as soon as
				// WorkManager picks it up.
				setConstraints(
					Constraints.Builder().apply {
						setRequiredNetworkType(NetworkType.NOT_REQUIRED)
						setRequiresCharging(false)
						setRequiresStorageNotLow(false)
					}.build(),
				)

				setInitialDelay(Duration.ZERO)

				setInputData(
					Data.Builder().apply {
						putString("id", transactionId)
						putString("action", action)
					}.build(),
				)
			}.build()

			// The unique name matches the tag, e.g. id t1 with action ALERT gives
			// BudgetWorker_t1_ALERT. With REPLACE, a pending job under that name is cancelled, so
			// only the newest request for that pair runs.
			WorkManager.getInstance(context).enqueueUniqueWork(
				"BudgetWorker_${transactionId}_$action",
				ExistingWorkPolicy.REPLACE,
				workRequest,
			)
		}
	}
}
