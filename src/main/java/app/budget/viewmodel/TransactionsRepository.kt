package app.budget.viewmodel

import android.net.Uri
import androidx.sqlite.db.SimpleSQLiteQuery
import app.entrypoint.PackQueries
import app.mapper.toEntityTransaction
import java.util.concurrent.atomic.AtomicLong
import ksa.paymaster.shared.entity.Pack
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType
import su.fentelin.paymaster.api.paymaster.vo.family.FamilyClientTaskDataKt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.report.PeriodsTransactionsTask
import app.res.AppExecutors
import app.res.SettingsStore
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import androidx.lifecycle.asFlow
import actions.TransactionActions
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.filter.AccountFilterType
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState
import su.fentelin.paymaster.model.transaction.TransactionVM
import kotlinx.coroutines.withContext
import app.category.AmountParser
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.ChangeLogItem
import su.fentelin.paymaster.model.ChangeLogItemHolder
import su.fentelin.paymaster.model.CostPeriod
import su.fentelin.paymaster.model.Normalizable
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.PeriodsTransactions
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.ScheduleTransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import java.math.BigDecimal
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import app.transaction.ProjectTransactionHandler

/**
 * Transactions and scheduled (periodic) transactions, read and written through the transaction
 * DAO. Writes called from outside a coroutine run on the disk executor.
 */
class TransactionsRepository(
    private val db: PaymasterDb,
    private val appExecutors: AppExecutors,
    private val settings: SettingsStore,
    private val packs: PackQueries,
    private val projects: ProjectTransactionHandler,
) {
    private val createdIds = MutableSharedFlow<String>(extraBufferCapacity = 16)
    private val refreshes = MutableLiveData(Unit)

    @Volatile
    private var listType: SeparatorListItemType = SeparatorListItemType.ENTITY

    private val dao get() = db.memberDao()

    /**
     * The transaction being split, then the parts saved so far; kept until the last part takes
     * the rest.
     */
    val transactions: MutableList<Transaction?> = mutableListOf()
    private val splitImages = HashMap<String, Uri>()

    fun getTransaction(id: String): Transaction? = dao.getTransactionById(id)

    /**
     * Stores [transaction] and moves the balances of the accounts it touches, after taking back
     * what [replaced] (the stored version of an edited transaction) had done. Runs on the
     * calling thread in one database transaction; returns the ids of the accounts moved.
     */
    fun book(transaction: Transaction, replaced: Transaction?): List<String> = db.runInTransaction<List<String>> {
        val touched = LinkedHashSet<String>()
        replaced?.let { touched += applyBalances(it, BigDecimal.ONE.negate()) }
        val stored = withTransferRate(transaction)
        dao.insertTransaction(stored)
        queuePacks(stored, when {
            replaced != null -> PackTaskType.TRANSACTION_CHANGE
            stored.isTransfer -> PackTaskType.TRANSFER_TRANSACTION_CREATION
            else -> PackTaskType.INCOME_EXPENSE_TRANSACTION_CREATION
        })
        touched += applyBalances(stored, BigDecimal.ONE)
        createdIds.tryEmit(stored.id)
        touched.toList()
    }

    /** Removes a stored transaction and takes back what it did to the balances. */
    fun unbook(transaction: Transaction): List<String> = db.runInTransaction<List<String>> {
        dao.deleteTransaction(transaction)
        queuePacks(transaction, PackTaskType.TRANSACTION_DELETION)
        applyBalances(transaction, BigDecimal.ONE.negate())
    }

    private val packageIds = AtomicLong()

    /**
     * Queues the change as a family pack from the user's profile to each member with access to an
     * account it is on (members whose sharing of the account is not turned off); SyncDataService
     * sends them. Without a profile the user shares nothing.
     */
    private fun queuePacks(transaction: Transaction, type: PackTaskType) {
        val profile = db.recognizedAccountDao().getSelfProfile() ?: return
        val members = listOfNotNull(transaction.account, transaction.transferAccount).flatMap { account ->
            db.query(SimpleSQLiteQuery("SELECT member_entity_id FROM Member WHERE IFNULL(member_entity_id, '') <> '' AND " +
                "member_entity_id NOT IN (SELECT memberId FROM sync_account WHERE accountId = ? AND notSync = 1) AND " +
                "member_entity_table_id NOT IN (SELECT memberId FROM sync_account WHERE accountId = ? AND notSync = 1)",
                arrayOf(account.id, account.id))).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        }.distinct()
        val shared = if (type == PackTaskType.TRANSACTION_DELETION) null else transaction.toEntityTransaction()
        for (member in members) {
            Pack(packageIds.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }, type = type, userId = profile.id, memberId = member,
                transaction = shared, transactionId = transaction.id, version = FamilyClientTaskDataKt.versionFamilyClientTaskData).bindArgs(packs)
        }
    }

    /**
     * A transfer between accounts of different currencies carries the rate between them: the
     * target's currency against the source's.
     */
    private fun withTransferRate(transaction: Transaction): Transaction {
        val source = transaction.account
        val target = transaction.transferAccount
        if (transaction.type != TransactionType.TRANSFER || source == null || target == null ||
            source.currencyCode == target.currencyCode
        ) return transaction
        return Transaction.Builder(transaction)
            .setCurrencyData(db.currencyPairDao().getCurrencyData(target.currencyCode, source.currencyCode))
            .build()
    }

    /**
     * Adds [sign] times the transaction's effect to the stored balances: an expense or income
     * moves its account by its signed amount; a transfer takes the amount from the source and
     * gives the target the amount in the target's currency.
     */
    private fun applyBalances(transaction: Transaction, sign: BigDecimal): List<String> {
        val changes = LinkedHashMap<String, BigDecimal>()
        val source = transaction.account?.id ?: return emptyList()
        if (transaction.type == TransactionType.TRANSFER) {
            val amount = AmountParser.parse(transaction.amount).abs()
            changes[source] = amount.negate()
            transaction.transferAccount?.id?.let { target ->
                val data = transaction.currencyData
                val received = if (data != null && data.isDiffCurrency) data.getAmountInCurrency(amount.toPlainString()) else amount
                changes[target] = (changes[target] ?: BigDecimal.ZERO) + received
            }
        } else {
            changes[source] = transaction.bigDecimalAmount
        }
        val accounts = db.transactionDao()
        for ((id, change) in changes) {
            val account = accounts.findById(id) ?: continue
            account.balance = (AmountParser.parse(account.balance) + change.multiply(sign)).toPlainString()
            accounts.update(account)
        }
        return changes.keys.toList()
    }

    /**
     * Books the scheduled transactions that fall due on the days from [from] to [to], and the one-offs
     * due by [to]: each occurrence as a transaction of its own; a one-off one, once booked, leaves the schedule.
     * Returns how many were booked.
     */
    fun bookDue(from: Long, to: Long): Int {
        var booked = 0
        for (periodic in dao.getAllPeriodicList() as List<PeriodicTransaction>) {
            if (periodic.listType != SeparatorListItemType.ENTITY || periodic.transaction == null) continue
            val due = periodic.getFutureTransactions(Date(if (periodic.period == Period.ONE_SHOT) 0L else from), Date(to))
            due.forEach { book(Transaction.Builder(it).build(), null) }
            booked += due.size
            if (due.isNotEmpty() && periodic.period == Period.ONE_SHOT) dao.deletePeriodicTransaction(periodic)
        }
        return booked
    }

    /** The category the parts of a split start with: the split transaction's. */
    val defaultCategory: Category?
        get() = transactions.firstOrNull()?.category

    fun count(): Int = transactions.size

    fun getImageUris(): Map<String, Uri> = splitImages

    fun saveWithImages(transaction: Transaction, commit: Boolean, images: Map<String, Uri>) {
        transactions += transaction
        splitImages.putAll(images)
        if (commit) commit()
    }

    /** Books the parts of the split (not the transaction split) and starts over. */
    fun commit() {
        val parts = transactions.drop(1).filterNotNull()
        transactions.clear()
        splitImages.clear()
        appExecutors.diskIO.execute { parts.forEach { book(it, null) } }
    }

    fun getSmsTips(id: String): RecognizedSmsTips? = dao.getSmsTipsById(id)

    fun deleteTransaction(transaction: Transaction) {
        appExecutors.diskIO.execute { dao.deleteTransaction(transaction) }
    }

    /**
     * Puts a removed transaction back as it was.
     */
    suspend fun restoreTransaction(transaction: Transaction) = withContext(Dispatchers.IO) {
        dao.insertTransaction(transaction)
    }

    /**
     * Cancels a pending removal: the transaction is stored again.
     */
    suspend fun cancelTransaction(transaction: Transaction) = restoreTransaction(transaction)

    /** Stores a pending transaction as [applyTransaction] does, on the disk executor. */
    fun save(transaction: Transaction) {
        appExecutors.diskIO.execute { applyTransaction(transaction) }
    }

    /**
     * A new transaction from the template's transaction, dated now and booked (the balances move);
     * its id is emitted to createdTransactionIds once stored.
     */
    fun createFromTemplate(template: TransactionTemplate) {
        val source = template.transaction ?: return
        val now = System.currentTimeMillis()
        val copy =
            Transaction.Builder(source)
                .setId(UUID.randomUUID().toString())
                .setDate(now)
                .setCreatedAt(now)
                .setEditedAt(now)
                .setImageTitle(null)
                .build()
        appExecutors.diskIO.execute { book(copy, null) }
    }

    fun createdTransactionIds(): Flow<String> = createdIds.asSharedFlow()

    /**
     * The scheduled transactions repeating with the period. While the list type last set is
     * SEPARATOR_COLLAPSED only the separators are listed.
     */
    fun periodicTransactions(period: Period): LiveData<List<PeriodicTransaction>> =
        (dao.observePeriodicTransactions() as LiveData<List<PeriodicTransaction>>).map { list ->
            list.filter {
                it.period == period &&
                    (listType != SeparatorListItemType.SEPARATOR_COLLAPSED || it.listType != SeparatorListItemType.ENTITY)
            }
        }

    fun deletePeriodicTransaction(transaction: PeriodicTransaction) {
        appExecutors.diskIO.execute { dao.deletePeriodicTransaction(transaction) }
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

    /**
     * The expenses of each week, month, quarter and year (as observePeriodsTransactions totals them), for the
     * costs chart.
     */
    fun observePeriodCosts(): Flow<PeriodCosts> = observePeriodsTransactions().map { periods ->
        val costs = LinkedHashMap<Period, List<Normalizable>>()
        for (period in listOf(Period.WEEK, Period.MONTH, Period.QUARTER, Period.YEAR)) {
            costs[period] = periods.forPeriod(period).values.map { CostPeriod(CostPeriod.Key(period, it.date), it.expense.toFloat()) }
        }
        PeriodCosts(costs, costs.values.flatten().maxOfOrNull { it.value() } ?: 1f)
    }

    fun findTransaction(id: String): Transaction? = getTransaction(id)

    /**
     * A proposed transaction the user accepted, stored by [ProjectTransactionHandler.store]: still pending on
     * another member's account, otherwise stored as not pending and booked (its accounts move).
     */
    fun applyTransaction(transaction: Transaction) {
        db.runInTransaction {
            projects.store(transaction, null)
            val stored = dao.getTransactionById(transaction.id)
            if (stored.isProject) createdIds.tryEmit(stored.id) else book(stored, null)
        }
    }

    /**
     * The scheduled transactions repeating with the period (ONE_SHOT: the one-off ones), read again
     * on refresh.
     */
    fun getTransactions(period: Period): LiveData<List<PeriodicTransaction>> =
        refreshes.switchMap {
            (dao.observePeriodicTransactions() as LiveData<List<PeriodicTransaction>>).map { list ->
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
            dao.insertPeriodicTransactionId(copy)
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
            val list = (dao.getAllPeriodicList() as List<PeriodicTransaction>)
                .filter { it.period == shownPeriod && it.id != current.id }
                .sortedBy { it.order }
                .toMutableList()
            val index = target?.let { t -> list.indexOfFirst { it.id == t.id } }?.takeIf { it >= 0 } ?: list.size
            list.add(index, current)
            list.forEachIndexed { order, item ->
                item.setOrder(order.toLong())
                dao.updatePeriodic(item)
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
            dao.updatePeriodic(transaction)
        }
    }

    fun delete(transaction: PeriodicTransaction) = deletePeriodicTransaction(transaction)

    /**
     * The scheduled transaction with this id, followed as it changes.
     */
    fun loadTransactionsByPeriod(id: Int?): LiveData<PeriodicTransaction?> =
        (dao.getPeriodicFlowById((id ?: 0).toLong()) as Flow<PeriodicTransaction?>).asLiveData()

    fun savePeriodicTransaction(transaction: PeriodicTransaction) {
        appExecutors.diskIO.execute { dao.insertPeriodicTransactionId(transaction) }
    }

    // The transactions list (ui.transactions.TransactionViewModel).

    private val reloads = MutableStateFlow(0)
    private val selected = MutableStateFlow<Transaction?>(null)
    private val marked = MutableStateFlow<Set<String>>(emptySet())
    private val shownPeriod = MutableStateFlow<Period?>(null)

    /** The accounts the list shows transactions of, as last loaded. */
    var accounts: List<Account> = emptyList()
        private set

    /** Every stored transaction, newest first, read again on each reload. */
    private fun allTransactions(): Flow<List<Transaction>> = reloads.flatMapLatest {
        (dao.observeAllTransactions() as LiveData<List<Transaction>>).asFlow()
    }

    fun countFlow(): Flow<Int> = allTransactions().map { list -> list.count { it.type != TransactionType.DIVIDER } }

    suspend fun loadAccounts() = withContext(Dispatchers.IO) {
        accounts = db.transactionDao().accounts
    }

    suspend fun loadTransactions() {
        reloads.update { it + 1 }
    }

    /**
     * Whether a transaction dated within [start]..[end] has the query in its comment, category or
     * account (any, for an empty query).
     */
    fun observeHasTransactions(query: String, start: Long, end: Long, period: Period?, filterType: AccountFilterType): Flow<Boolean> =
        queryTransactions(query, start, end, filterType, null, 1).map { it.isNotEmpty() }

    /**
     * Up to [limit] transactions (no dividers) dated within [start]..[end] that have the query in
     * their texts, amount, currency or date (as [ParsedQuery] reads it), of the account (any, for
     * null) and let through by the filter of [filterType].
     */
    fun queryTransactions(
        query: String, start: Long, end: Long, filterType: AccountFilterType, accountId: String?, limit: Int
    ): Flow<List<TransactionVM>> = ParsedQuery.parse(query, start, end).let { parsed ->
        db.recognizedSmsTipsDao().queryTransactions(
            parsed.searchQuery, parsed.searchQueryLowerCased, parsed.searchQueryUpperCased, parsed.searchQueryCapitalized,
            parsed.amount, parsed.code, parsed.date, parsed.from, parsed.until, parsed.other, filterType, accountId, limit
        )
    }

    /** The transactions; with [withMember] only those a member of the joint accounting made. */
    fun memberFilterFlow(withMember: Boolean): Flow<List<Transaction>> = allTransactions().map { list ->
        list.filter { it.type != TransactionType.DIVIDER && (!withMember || !it.memberId.isNullOrEmpty()) }
    }

    /** The periods the list has dividers of. */
    fun periodsFlow(): Flow<List<Period>> = allTransactions().map { list ->
        list.mapNotNull { it.separator?.period }.distinct()
    }

    /** The period whose dividers were opened last; null while none is. */
    fun periodFilterFlow(): StateFlow<Period?> = shownPeriod.asStateFlow()

    fun selectedTransaction(): StateFlow<Transaction?> = selected.asStateFlow()

    fun markedIds(): StateFlow<Set<String>> = marked.asStateFlow()

    fun selectTransaction(transaction: Transaction) {
        selected.value = transaction
    }

    /** A held (long-pressed) row becomes the selected one. */
    fun holdTransaction(transaction: Transaction) = selectTransaction(transaction)

    /** Marks the transaction, or takes the mark off again. */
    fun markTransaction(transaction: Transaction) {
        marked.update { if (transaction.id in it) it - transaction.id else it + transaction.id }
    }

    /** Expands a collapsed divider or collapses an expanded one. */
    suspend fun updateSeparator(transaction: Transaction) = withContext(Dispatchers.IO) {
        val separator = transaction.separator ?: return@withContext
        val state = if (separator.separatorState == TransactionSeparatorState.EXPANDED) {
            TransactionSeparatorState.COLLAPSED
        } else TransactionSeparatorState.EXPANDED
        dao.updateSeparatorState(state, transaction.id)
    }

    /** Whether a divider of the same day as the transaction is stored. */
    suspend fun hasSameSeparator(transaction: Transaction): Boolean = withContext(Dispatchers.IO) {
        val day = transaction.date - Math.floorMod(transaction.date, DAY_MILLIS)
        (dao.getAllTransactions() as List<Transaction>).any {
            it.type == TransactionType.DIVIDER && it.date - Math.floorMod(it.date, DAY_MILLIS) == day
        }
    }

    /**
     * Hands [transaction] to [callback] as the one to copy: the copy form it opens stores the copy,
     * dated now, and moves the balances.
     */
    fun copyTransaction(transaction: Transaction, callback: TransactionActions.CopyCallback) = callback.onCopied(transaction)

    fun openPeriod(period: Period) {
        shownPeriod.value = period
        appExecutors.diskIO.execute { dao.updateSeparatorStateForPeriod(TransactionSeparatorState.EXPANDED, period) }
    }

    fun removePeriod(period: Period) {
        if (shownPeriod.value == period) shownPeriod.value = null
        appExecutors.diskIO.execute { dao.updateSeparatorStateForPeriod(TransactionSeparatorState.COLLAPSED, period) }
    }

    private companion object {
        const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }

    // The form of a recognised transaction (app.form.SmsTransactionViewModel).

    /** What the transaction [transactionId] was recognised from, followed as it changes. */
    fun getRecognizedTips(transactionId: String): LiveData<RecognizedSmsTips?> =
        db.invalidationTracker.createLiveData(arrayOf("RecognizedSmsTips"), false) { dao.getSmsTipsById(transactionId) }

    /** Puts [edited] in the place of the stored pending [original], stored as [applyTransaction] does. */
    fun updateTransaction(original: Transaction, edited: Transaction) {
        appExecutors.diskIO.execute {
            db.runInTransaction {
                dao.deleteTransaction(original)
                applyTransaction(edited)
            }
        }
    }

    /** Books [transaction] as [book] does; with [holder]'s needToLog the change of a stored version goes to the change log. */
    fun saveWithChangeLog(transaction: Transaction, holder: ChangeLogItemHolder) {
        appExecutors.diskIO.execute {
            val stored = getTransaction(transaction.id)
            if (holder.needToLog && stored != null) {
                ChangeLogItem.edit(stored, transaction)?.let { db.nestedTagDao().insertItem(it) }
            }
            book(transaction, stored)
        }
    }
}
