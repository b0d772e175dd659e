package app.budget.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.report.PeriodsTransactionsTask
import app.res.AppExecutors
import app.res.SettingsStore
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.PeriodsTransactions
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.ScheduleTransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.transaction.TransactionTemplate

/**
 * Transactions and scheduled (periodic) transactions, read and written through the transaction
 * DAO. Writes called from outside a coroutine run on the disk executor.
 */
class TransactionsRepository(
    private val db: PaymasterDb,
    private val appExecutors: AppExecutors,
    private val settings: SettingsStore,
) {
    private val createdIds = MutableSharedFlow<String>(extraBufferCapacity = 16)
    private val refreshes = MutableLiveData(Unit)

    @Volatile
    private var listType: SeparatorListItemType = SeparatorListItemType.ENTITY

    private val transactions get() = db.memberDao()

    fun getTransaction(id: String): Transaction? = transactions.getTransactionById(id)

    fun getSmsTips(id: String): RecognizedSmsTips? = transactions.getSmsTipsById(id)

    fun deleteTransaction(transaction: Transaction) {
        appExecutors.diskIO.execute { transactions.deleteTransaction(transaction) }
    }

    /**
     * Puts a removed transaction back as it was.
     */
    suspend fun restoreTransaction(transaction: Transaction) = withContext(Dispatchers.IO) {
        transactions.insertTransaction(transaction)
    }

    /**
     * Cancels a pending removal: the transaction is stored again.
     */
    suspend fun cancelTransaction(transaction: Transaction) = restoreTransaction(transaction)

    fun save(transaction: Transaction) {
        appExecutors.diskIO.execute {
            transactions.insertTransaction(transaction)
            createdIds.tryEmit(transaction.id)
        }
    }

    /**
     * A new transaction from the template's transaction, dated now; its id is emitted to
     * createdTransactionIds once stored.
     */
    fun createFromTemplate(template: TransactionTemplate) {
        val source = template.transaction ?: return
        val now = System.currentTimeMillis()
        save(
            Transaction.Builder(source)
                .setId(UUID.randomUUID().toString())
                .setDate(now)
                .setCreatedAt(now)
                .setEditedAt(now)
                .setImageTitle(null)
                .build()
        )
    }

    fun createdTransactionIds(): Flow<String> = createdIds.asSharedFlow()

    /**
     * The scheduled transactions repeating with the period. While the list type last set is
     * SEPARATOR_COLLAPSED only the separators are listed.
     */
    fun periodicTransactions(period: Period): LiveData<List<PeriodicTransaction>> =
        (transactions.observePeriodicTransactions() as LiveData<List<PeriodicTransaction>>).map { list ->
            list.filter {
                it.period == period &&
                    (listType != SeparatorListItemType.SEPARATOR_COLLAPSED || it.listType != SeparatorListItemType.ENTITY)
            }
        }

    fun deletePeriodicTransaction(transaction: PeriodicTransaction) {
        appExecutors.diskIO.execute { transactions.deletePeriodicTransaction(transaction) }
    }

    fun setListType(type: SeparatorListItemType) {
        listType = type
    }

    /**
     * Incomes and expenses by week, month, quarter and year in the default currency, of the
     * transactions the charts' filter lets through.
     */
    fun observePeriodsTransactions(): Flow<PeriodsTransactions> =
        db.recognizedSmsTipsDao().observeTransactions(0L, Long.MAX_VALUE, 0, 0)
            .map { list -> PeriodsTransactionsTask(list, db, settings.defaultCurrencyCode).apply { run() }.result }
            .flowOn(Dispatchers.IO)

    fun findTransaction(id: String): Transaction? = getTransaction(id)

    /**
     * A proposed transaction the user accepted: stored as a regular one.
     */
    fun applyTransaction(transaction: Transaction) {
        transactions.insertTransaction(transaction)
    }

    /**
     * The scheduled transactions repeating with the period (ONE_SHOT: the one-off ones), read again
     * on refresh.
     */
    fun getTransactions(period: Period): LiveData<List<PeriodicTransaction>> =
        refreshes.switchMap {
            (transactions.observePeriodicTransactions() as LiveData<List<PeriodicTransaction>>).map { list ->
                list.filter { it.period == period }.sortedBy { it.order }
            }
        }

    fun refresh() {
        refreshes.postValue(Unit)
    }

    /**
     * A copy of the scheduled transaction, placed right after it.
     */
    fun duplicate(transaction: PeriodicTransaction) {
        appExecutors.diskIO.execute {
            val copy = PeriodicTransaction(
                Transaction.Builder(transaction.transaction).setId(UUID.randomUUID().toString()).build(),
                transaction.period,
                transaction.days,
                transaction.month,
                transaction.biweekStart,
                transaction.order + 1,
                transaction.separatorInfo.copy(),
            )
            transactions.insertPeriodicTransactionId(copy)
        }
    }

    /**
     * Moves current to the place of target (to the end when target is null) among the scheduled
     * transactions of the type and period; the others keep their order.
     */
    fun move(
        type: ScheduleTransactionType,
        period: Period,
        current: PeriodicTransaction,
        target: PeriodicTransaction?,
    ) {
        appExecutors.diskIO.execute {
            val shownPeriod = if (type == ScheduleTransactionType.ONE_OFF) Period.ONE_SHOT else period
            val list = (transactions.getAllPeriodicList() as List<PeriodicTransaction>)
                .filter { it.period == shownPeriod && it.id != current.id }
                .sortedBy { it.order }
                .toMutableList()
            val index = target?.let { t -> list.indexOfFirst { it.id == t.id } }?.takeIf { it >= 0 } ?: list.size
            list.add(index, current)
            list.forEachIndexed { order, item ->
                item.setOrder(order.toLong())
                transactions.updatePeriodic(item)
            }
        }
    }

    /**
     * Expands a collapsed separator or collapses an expanded one.
     */
    fun toggle(transaction: PeriodicTransaction) {
        appExecutors.diskIO.execute {
            transaction.setListType(
                if (transaction.listType == SeparatorListItemType.SEPARATOR_COLLAPSED) {
                    SeparatorListItemType.SEPARATOR_EXPANDED
                } else {
                    SeparatorListItemType.SEPARATOR_COLLAPSED
                }
            )
            transactions.updatePeriodic(transaction)
        }
    }

    fun delete(transaction: PeriodicTransaction) = deletePeriodicTransaction(transaction)

    /**
     * The transactions made by the scheduled transactions of the period with this ordinal.
     */
    fun loadTransactionsByPeriod(periodOrdinal: Int?): LiveData<MutableList<Transaction?>?> =
        transactions.observeTransactionsByPeriod(Period.values()[periodOrdinal ?: Period.MONTH.ordinal])
            as LiveData<MutableList<Transaction?>?>

    fun savePeriodicTransaction(transaction: PeriodicTransaction) {
        appExecutors.diskIO.execute { transactions.insertPeriodicTransactionId(transaction) }
    }
}
