package su.fentelin.paymaster.services.pack.family

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.ledger.FundOperationRecorder
import app.ledger.ProjectTransactionNotifier
import app.mapper.toModelTransaction
import app.res.AppExecutors
import app.res.SettingsStore
import app.resources2.AppDatabase
import endpoints.ServerEndpoint
import io.nornevel.pack.vo.Session
import ksa.paymaster.shared.entity.Pack
import org.koin.android.ext.android.inject
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType
import su.fentelin.paymaster.api.paymaster.vo.PacksType
import su.fentelin.paymaster.api.paymaster.vo.family.FamilyClientTaskData
import su.fentelin.paymaster.data.db.PaymasterDb
import sync.SyncManager

/**
 * Started by App each time the program comes to the foreground and stopped when it goes to the
 * background with sync off, so the process keeps a started service while family and web sync run.
 * Each start syncs the family data of the user's profile: the family packs waiting here are sent,
 * the tasks the members sent are fetched and written to PaymasterDb, then taken off the server.
 * A transaction a member made goes in as new ones do: with its fund operations, and a project
 * transaction made for the user waits in a notification to be applied.
 */
class SyncDataService : Service() {
    private val db: PaymasterDb by inject()
    private val syncManager: SyncManager by inject()
    private val appExecutors: AppExecutors by inject()
    private val prefs: SettingsStore by inject()
    private val store: AppDatabase by inject()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        appExecutors.networkIO.execute { sync() }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /** Without a profile the user shares nothing, and there is nothing to sync. */
    private fun sync() {
        val profile = db.recognizedAccountDao().getSelfProfile() ?: return
        val session = Session(profile.id, PacksType.FAMILY.id, mutableMapOf(ServerEndpoint.API.address to 100))
        syncManager.addSession(session)
        val packs = store.packQueries.selectAll(::Pack).executeAsList().map {
            FamilyClientTaskData(it.type, it.packageId, it.userId, it.memberId, transaction = it.transaction?.toModelTransaction(),
                transactionId = it.transactionId, version = it.version)
        }
        store.packQueries.deleteByIds(syncManager.post(session, packs))
        val tasks = syncManager.receive(session).filterIsInstance<FamilyClientTaskData>()
        db.runInTransaction { tasks.forEach { apply(it) } }
        syncManager.remove(session, tasks.map { it.packageId })
    }

    private fun apply(task: FamilyClientTaskData) {
        val transactions = db.memberDao()
        val budgets = db.accountDao()
        val created = FundOperationRecorder(transactions, db.prefsDao(), db.currencyPairDao(),
            ProjectTransactionNotifier(this, transactions, prefs, null))
        when (task.type) {
            PackTaskType.INCOME_EXPENSE_TRANSACTION_CREATION,
            PackTaskType.TRANSFER_TRANSACTION_CREATION,
            PackTaskType.MEMBER_INCOME_EXPENSE_TRANSACTION_CREATION -> task.transaction?.let { created.processChain(it) }
            PackTaskType.TRANSACTION_CHANGE -> task.transaction?.let { transactions.insertTransaction(it) }
            PackTaskType.TRANSACTION_DELETION ->
                task.transactionId?.let { transactions.getTransactionById(it) }?.let { transactions.deleteTransaction(it) }
            PackTaskType.PERIOD_TRANSACTIONS ->
                task.transactions?.forEach { period -> period.transactions.forEach { transactions.insertTransaction(it) } }
            PackTaskType.BUDGETS -> {
                (task.categoryBudgets.orEmpty() + task.oneTimeBudgets.orEmpty()).forEach {
                    budgets.insertBudgetWithCategories(it.budget, it.categories.orEmpty())
                }
                task.tagBudgets?.forEach { budgets.insertBudgetWithTags(it.budget, it.tags.orEmpty()) }
            }
            else -> {}
        }
    }
}
