/*
 * Refreshes currency data in the background. It loads and decodes a currency response, then
 * applies it to the database and converter only when its timestamp is newer than the stored
 * last-update time. Otherwise it rebuilds the converter rates from the stored currency pairs, but
 * only if the converter reports that it needs them. After that it starts fraction setup, adds a
 * USD fiat entry when none exists, and updates accounts if the preferences ask for it. Koin
 * supplies the dependencies on first use, and enqueue schedules a single unique run.
 */
package su.fentelin.paymaster.services

import CurrencyTypes.CurrencyType
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.budget.viewmodel.AccountsRepository
import app.budget.viewmodel.CurrencyConverter
import app.budget.viewmodel.CurrencyRepository2
import app.category.CurrencyPairs
import app.resources2.CurrencySourceProvider
import app.resources2.JsonProvider
import ksa.paymaster.shared.entity.CurrencyResponse
import ksa.paymaster.shared.repository.PreferencesRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.data.UpdateCurrenciesTask
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.currency.CurrencyInfo

class CurrencyWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    private val settings: CurrencyRepository2 by inject()
    private val database: PaymasterDb by inject()
    private val rateStore: CurrencyConverter by inject()
    private val repository: AccountsRepository by inject()
    private val sharedRepository: PreferencesRepository by inject()

    override fun doWork(): Result {
        // A missing stored timestamp becomes 0, so on a first run any response with a positive
        // timestamp is applied.
        val lastUpdate = database.unbalanceAccountDao().getLastUpdate() ?: 0L
        val body = CurrencySourceProvider.get().load(applicationContext)
        val response = JsonProvider.json().decodeFromString<CurrencyResponse>(body)
        // The !! makes a response without updatedAt throw here, so none of the later steps run.
        val lastUpdateApi = response.updatedAt!!.toEpochMilliseconds()

        // The comparison is strict, so a response whose timestamp equals the stored one (e.g. both
        // 1000) is not applied again.
        if (lastUpdate < lastUpdateApi) {
            UpdateCurrenciesTask.applyResponse(
                response = response,
                currencyDao = database.unbalanceAccountDao(),
                currencyConverter = rateStore,
                millis = lastUpdateApi,
            )
        } else if (rateStore.needsRates()) {
            // Data is up to date, so the rates are restored from the stored currency pairs
            rateStore.setRates(CurrencyPairs.toPriceMap(database.currencyPairDao().getAllPairs()), false)
            // The second call passes true where the first passed false, and its rates are built
            // from the same pair DAO.
            rateStore.setRates(AccountsRepository.buildRates(database.currencyPairDao()), true)
        }
        settings.ensureFractionsAsync()
        // Make sure the base currency is always present
        if (database.unbalanceAccountDao()
                .count(
                    type = CurrencyType.FIAT,
                    code = "USD",
                ) == 0L
        ) {
            database.unbalanceAccountDao()
                .insert(
                    CurrencyInfo(
                        "USD",
                        CurrencyType.FIAT,
                        "$",
                        System.currentTimeMillis(),
                    )
                )
        }
        if (sharedRepository.shouldUpdateAccounts()) {
            repository.updateAccounts()
        }
        // Success is returned whichever branch ran, so WorkManager never retries a run that gets
        // this far.
        return Result.success()
    }

    companion object {

        private const val WORKER_NAME = "CurrencyWorker"

        /**
         * With KEEP, calling this while work under WORKER_NAME is pending or running drops the new
         * request instead of queueing a second run.
         */
        fun enqueue(context: Context) {
            val workRequest = OneTimeWorkRequest.Builder(CurrencyWorker::class.java)
                .addTag(WORKER_NAME)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    WORKER_NAME,
                    ExistingWorkPolicy.KEEP,
                    workRequest,
                )
        }
    }
}
