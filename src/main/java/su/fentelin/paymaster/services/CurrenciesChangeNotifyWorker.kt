/*
 * Sends scheduled currency-rate notifications and then reports unshown rate changes. For each
 * NotificationPeriod, doWork shifts the period's next time and sends notifications for all tracked
 * pairs when that time is within about 30 minutes of now. syncCurrencies then loads all unshown
 * changes and notifies those whose size reaches their period's threshold. Every loaded change is
 * then marked shown in one batch update. enqueue keeps a pending request under the same unique
 * name.
 */
package su.fentelin.paymaster.services

import app.res.SettingsStore
import app.notifications.NotificationHelper
import app.budget.viewmodel.CurrencyRepository2
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import app.category.AmountParser
import app.category.DateUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.CurrencyChanges
import su.fentelin.paymaster.model.DetailedCurrencyChanges
import su.fentelin.paymaster.model.NotificationPeriod
import su.fentelin.paymaster.model.TrackedCurrencyPair

class CurrenciesChangeNotifyWorker(appContext: Context, params: WorkerParameters) :
	Worker(appContext, params), KoinComponent {

    private val database: PaymasterDb by inject()
    private val currencyRepository: CurrencyRepository2 by inject()

    override fun doWork(): Result {
        val notificationPeriods = NotificationPeriod.values()

        Calendar.getInstance().also { calendar ->
            val diff = Date().time - DateUtils.normalizeDate(Date()).time

            notificationPeriods.forEach { period ->
                calendar.timeInMillis = period.nextPeriodTimeStar(TimeUnit.MINUTES.toMillis(10) + diff)
                calendar.add(Calendar.MILLISECOND, diff.toInt())

                val delta = calendar.timeInMillis - Date().time
                val timeAbs = abs(delta)

                // toMinutes truncates, so a delta of 30 min 59 s before or after now still passes,
                // while 31 min does not.
                if (TimeUnit.MILLISECONDS.toMinutes(abs(timeAbs)) <= 30) {
                    // The tracked pair list is fetched again for each period that matches.
                    val trackedCurrencyPairList = currencyRepository.getTrackedPairList()

                    currencyRepository.sendNotifications(
                        period,
                        trackedCurrencyPairList
                    )
                }
            }
        }

        syncCurrencies()

        return Result.success()
    }

    private fun syncCurrencies() {
        val changesList = database.currencyPairDao().getUnshownChanges()
        val trackedCurrencyPairList = currencyRepository.getTrackedPairList()

        // Pairs are keyed by id so each change can find its pair's slashName; with duplicate ids
        // the last one wins.
        val trackedPairsMap = mutableMapOf<String, TrackedCurrencyPair>().apply {
            trackedCurrencyPairList.forEach { currencyPair ->
                put(currencyPair.id, currencyPair)
            }
        }

        // A null result from getUnshownChanges throws here.
        notifyChanges(changesList!!, trackedPairsMap)
    }

    private fun notifyChanges(
        changesList: List<DetailedCurrencyChanges>,
        trackedPairsMap: Map<String, TrackedCurrencyPair>
    ) {
        NotificationHelper.prepareCurrencyNotifications(applicationContext)

        val databaseUpdate = arrayListOf<CurrencyChanges>()

        changesList.forEach { changes ->
            val notificationThreshold = changes.currencyChanges.notificationPeriod.getThreshold(
                get<SettingsStore>()
            )

            // The sign is dropped and both sides are compared as Float, so a change of -1.5 with
            // threshold 1 notifies.
            if (AmountParser.parse(changes.currencyChanges.value).abs().toFloat() >= notificationThreshold.toFloat()) {
                val pair = trackedPairsMap[changes.trackedCurrencyPair.id]
                // A change whose pair is no longer tracked still notifies, with an empty pair
                // name.
                NotificationHelper.showCurrencyChangeNotification(applicationContext, changes, pair?.slashName ?: "")
            }

            // Each change is marked shown whether or not it passed the threshold, so
            // below-threshold changes are not checked again.
            databaseUpdate += changes.currencyChanges.showed(true)
        }

        database.currencyPairDao().updateChanges(databaseUpdate)
    }

    companion object {
        fun enqueue(context: Context) {
            val workRequest = OneTimeWorkRequest.Builder(CurrenciesChangeNotifyWorker::class.java).apply {
                addTag("CurrenciesChangeNotifyWorker")
            }.build()

            // KEEP leaves a pending or running request in place and drops the new one.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "CurrenciesChangeNotifyWorker",
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }
    }
}
