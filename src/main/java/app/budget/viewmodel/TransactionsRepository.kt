package app.budget.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.res.AppExecutors
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.RecognizedSmsTips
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
) {
    private val createdIds = MutableSharedFlow<String>(extraBufferCapacity = 16)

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
}
