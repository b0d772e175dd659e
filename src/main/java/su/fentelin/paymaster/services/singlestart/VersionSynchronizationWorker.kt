/*
 * Background WorkManager job that reads category chart items and recognized accounts from the
 * Paymaster database, merges them into one list of UserDefinitionsPair values and passes it to the
 * system database's log DAO. It then passes every message sender address there as
 * UserShortPhoneNumber values. enqueueSync schedules it as a unique one-time job, and the
 * Koin-injected databases are resolved lazily on first use inside doWork.
 */
package su.fentelin.paymaster.services.singlestart

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb
import su.fentelin.paymaster.model.MessageSender
import su.fentelin.paymaster.model.recognize.UserDefinitionsPair
import su.fentelin.paymaster.model.recognize.UserShortPhoneNumber

class VersionSynchronizationWorker(context: Context, params: WorkerParameters) :
    Worker(context, params), KoinComponent {

    private val paymasterDb by inject<PaymasterDb>()
    private val systemDb by inject<SystemDb>()

    override fun doWork(): Result {
        val purposes = paymasterDb.budgetDao().getAllChartItems()
        val accounts = paymasterDb.transactionDao().getRecognizedAccounts()

        val userDefinitions = mutableListOf<UserDefinitionsPair>()
        // Categories are added before accounts, so handleLogList receives them in that order.
        userDefinitions.addAll(purposes.map {
            UserDefinitionsPair.category(
                it.categoryId,
                it.recognizedTitle
            )
        })
        userDefinitions.addAll(accounts.map {
            UserDefinitionsPair.account(
                it.accountId,
                it.recognizedTitle
            )
        })

        systemDb.logDao.handleLogList(userDefinitions)

        val smsWarrants = paymasterDb.memberDao().getAllMessageSenders().map { (it as MessageSender).address }
        systemDb.logDao.handleBatch(smsWarrants.map { UserShortPhoneNumber(it) })

        // Returns success unconditionally, so any exception thrown by a DAO call escapes doWork.
        return Result.success()
    }

    companion object {
        fun enqueueSync(context: Context) {
            val work = OneTimeWorkRequest.Builder(VersionSynchronizationWorker::class.java)
                .addTag("VersionSynchronizationWorker")
                .build()
            // With KEEP, a call made while work under this name is still pending or running is
            // ignored, so repeated calls do not stack runs.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "VersionSynchronizationWorker",
                    ExistingWorkPolicy.KEEP,
                    work
                )
        }
    }
}
