/*
 * Holds the transactions screen's state: it turns the search, the inherited period and the chosen
 * account into a paged rows query whose rows carry the repository's marked ids, and carries the
 * user's list actions to the repository. The search, account and member flags live in state flows,
 * and any change restarts the dependent repository flows through flatMapLatest. One-shot UI events
 * (bubble taps, positions to refresh, the account for a new entry) leave through LiveData.
 * Subclasses change which rows are queried and filtered by overriding getFilterType.
 */
package ui.transactions

import logging.Logger
import di.NewTransactionModule
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.budget.viewmodel.TransactionsRepository
import app.binding.PeriodViewModel
import app.category.DateUtils
import app.category.DialogUtils
import app.category.PendingLiveData
import app.res2.StringIds
import debug.DebugLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.filter.AccountFilterType
import su.fentelin.paymaster.model.filter.FilterData
import su.fentelin.paymaster.model.transaction.TransactionItem
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState
import su.fentelin.paymaster.model.transaction.TransactionVM
import su.fentelin.paymaster.model.prefs.BooleanKey
import java.math.BigDecimal
import actions.TransactionActions

open class TransactionViewModel(
    private val transactionModule: NewTransactionModule
) : PeriodViewModel(transactionModule.settingsRepository), TransactionActions {

    private val repository: TransactionsRepository = transactionModule.transactionsRepository
    private val filterManager = transactionModule.filterManager()

    /**
     * Each change to any field makes the rows query and the observeHasTransactions flow start
     * again.
     */
    private val searchState = MutableStateFlow(SearchQuery())

    /** The chosen account; a change makes the rows query run again. */
    private val accountState = MutableStateFlow<Account?>(null)

    /**
     * Set only by onAddClick, to the current account, so an observer can open a new entry for it.
     */
    val accountResult = MediatorLiveData<Account?>()

    /**
     * The rows of the shown period and account that the search and the filter let through, one
     * page (200 rows) past the offset the list has reached.
     */
    val transactions = combine(searchState, periodLiveData.asFlow(), accountState) { search, period, _ ->
        search to period
    }.flatMapLatest { (search, period) ->
        repository.queryTransactions(search.query, period.startTime, period.endTime, getFilterType(), currentAccount?.id, search.offset + PAGE_SIZE)
    }.combine(repository.markedIds()) { rows, marked ->
        // While any row is marked the list is in selection mode: a tap marks or unmarks a row.
        rows.onEach { it.selectionMode = marked.isNotEmpty(); it.checked = it.id in marked }
    }.asLiveData(transactionModule.dispatchers().io)
    /**
     * Flipped by toggleMemberFilter and reset to false by reloadTransactions; memberFilterLive and
     * observeEmptyState read it.
     */
    val memberFilterState = MutableStateFlow(false)
    /**
     * True only while the member filter is on and the repository count is above zero; it is
     * recomputed only when the count emits, not when the flag flips.
     */
    val emptyStateVisible = MutableLiveData(false)
    /**
     * Written only by onTransactionTap and exposed read-only as bubbleEvents.
     */
    private val bubbleRequests = PendingLiveData<TransactionTapAction>()
    val bubbleEvents: LiveData<TransactionTapAction> get() = bubbleRequests
    /**
     * Receives adapter positions from checkSeparator when a row's separator differs from the
     * repository's.
     */
    val positionUpdates = PendingLiveData<Int>()

    /**
     * Mirrors accountState; the rows query reads its id instead of the combined account value.
     */
    private var currentAccount: Account? = null

    /**
     * currentAccount must be set before accountState, because the query that accountState's change
     * restarts reads currentAccount.
     */
    fun setAccount(account: Account?) {
        currentAccount = account
        accountState.value = account
    }

    /**
     * offset is how far the list has scrolled; the query asks for offset + 200 rows.
     */
    data class SearchQuery(
        val query: String = "",
        val withMember: Boolean = false,
        val offset: Int = 0
    )

    /**
     * The period is switched to months and a month picked before the flows below read
     * periodLiveData.
     */
    init {
        showMonthPeriod.set(true)
        selectMonth()
        loadInitialData()
        observeEmptyState()
        /**
         * This collection only logs each emission; it lives as long as viewModelScope.
         */
        combine(searchState, periodLiveData.asFlow()) { search, label ->
            search to label
        }.flatMapLatest { (search, label) ->
            repository.observeHasTransactions(search.query, label.startTime, label.endTime, label.period, getFilterType())
        }.onEach { empty ->
            DebugLog.log("filtered transactions is empty: ${!empty}")
        }.launchIn(viewModelScope)
    }

    /** The transactions (with the member flag, only a member's) among the rows the page's filter lets through. */
    val memberFilterLive = memberFilterState
        .flatMapLatest { repository.memberFilterFlow(it) }
        .combine(transactions.asFlow()) { rows, shown -> shown.map { it.id }.toSet().let { ids -> rows.filter { it.id in ids } } }
        .asLiveData(transactionModule.dispatchers().io)

    val periodsLive = repository.periodsFlow()
        .asLiveData(transactionModule.dispatchers().io)

    /**
     * Exposed as a raw flow, unlike periodsLive, so the caller collects it.
     */
    val periodFilter = transactionModule.transactionsRepository.periodFilterFlow()

    /**
     * For example, offset 200 gives a query limit of 400 rows.
     */
    fun setOffset(offset: Int) {
        searchState.update { it.copy(offset = offset) }
    }

    fun setQuery(query: String?) {
        // a new query starts again from offset 0
        searchState.update { it.copy(query = query.orEmpty(), offset = 0) }
    }

    /**
     * The offset is kept; the rows query still restarts, though it reads only query and offset.
     */
    fun setMemberFilter(withMember: Boolean) {
        searchState.update { it.copy(withMember = withMember) }
    }

    /**
     * Read afresh each time a query starts, so an override applies to every query, applyFilter and
     * getFilteredTransactions.
     */
    protected open fun getFilterType() = AccountFilterType.TRANSACTION

    private fun observeEmptyState() {
        repository.countFlow().onEach { count ->
            emptyStateVisible.value = memberFilterState.value && count > 0
        }.launchIn(viewModelScope)
    }

    private fun loadInitialData() {
        viewModelScope.launch {
            repository.loadAccounts()
        }
    }

    /**
     * The member filter is cleared only after loadTransactions returns.
     */
    fun reloadTransactions() {
        viewModelScope.launch {
            repository.loadTransactions()
            memberFilterState.value = false
        }
    }

    /**
     * Turning the filter off also reloads the accounts; turning it on does not.
     */
    fun toggleMemberFilter() {
        viewModelScope.launch {
            memberFilterState.value = !memberFilterState.value

            if (!memberFilterState.value) {
                repository.loadAccounts()
            }
        }
    }

    fun applyFilter() {
        filterManager.setFilterType(getFilterType())
    }

    fun refresh() {
        repository.refresh()
    }

    /** Whether the dividers hide their sums; the dividers' toggle flips it. */
    val sumsHidden = MutableLiveData(false)

    /**
     * A null value counts as false, so the first toggle from null gives true.
     */
    fun toggleSums() {
        sumsHidden.value = sumsHidden.value != true
    }

    /**
     * [rows] with a divider (Transaction.createDivider) over each day's rows while the settings show a sum
     * per day: the day's incomes and expenses, in the currency of its first row.
     */
    fun withDayDividers(rows: List<TransactionItem>): List<TransactionItem> =
        if (!transactionModule.settings.getFlag(BooleanKey.SHOW_SUM_PER_DAY)) rows
        else rows.groupBy { DateUtils.startOfDay(it.date) }.flatMap { (day, group) ->
            val amounts = group.filter { it.type == TransactionType.INCOMES || it.type == TransactionType.EXPENSES }
                .map { it.transaction.bigDecimalAmount }
            // Returns null rather than zero for an empty list, so a day with no incomes passes
            // null as its income sum.
            fun sum(part: List<BigDecimal>) = part.takeIf { it.isNotEmpty() }?.reduce(BigDecimal::add)
            // Incomes and expenses are split by sign, not type: amounts 100, -30 and -20 give 100
            // and -50, and the count is all of the day's rows.
            val divider = Transaction.createDivider(
                day, sum(amounts.filter { it.signum() > 0 }), sum(amounts.filter { it.signum() < 0 }), Period.DAY,
                CurrencyData(group.first().transaction.steadyCurrencyCode), TransactionSeparatorState.EXPANDED, group.size
            ).build()
            // Days keep the order in which groupBy first meets them, each preceded by its divider.
            listOf(TransactionVM(divider, null)) + group
        }

    /**
     * Each call builds a new LiveData over the filter and the search state.
     */
    fun getFilteredTransactions(): LiveData<Pair<FilterData, SearchQuery>> {
        return filterManager.filterFlow(getFilterType())
            .combine(searchState) { filter, search ->
                filter to search
            }
            .asLiveData(transactionModule.dispatchers().io)
    }

    /** A tap on a row's icon selects the transaction and marks it, which starts selection mode. */
    override fun onTransactionSelected(transaction: TransactionItem) {
        repository.selectTransaction(transaction.transaction)
        // Once marked, the transactions flow's marked set is no longer empty and every row enters
        // selection mode.
        repository.markTransaction(transaction.transaction)
    }

    /**
     * Rows that cannot show a bubble only log; postValue allows calls off the main thread.
     */
    override fun onTransactionTap(transaction: TransactionItem, anchor: View) {
        Logger.log("onClick: " + transaction.isCanShowBubble)

        if (transaction.isCanShowBubble) {
            bubbleRequests.postValue(TransactionTapAction(transaction, anchor))
        }
    }

    /**
     * A divider row updates its separator and stops; any other row posts its position only when
     * the repository finds no same separator.
     */
    override fun checkSeparator(transaction: TransactionItem, position: Int) {
        viewModelScope.launch {
            if (transaction.separator != null) {
                repository.updateSeparator(transaction.transaction)
                return@launch
            }

            val hasSameSeparator = repository.hasSameSeparator(transaction.transaction)

            if (!hasSameSeparator) {
                positionUpdates.postValue(position)
            }
        }
    }

    override fun onCopyTransaction(transaction: TransactionItem, copyCallback: TransactionActions.CopyCallback) {
        repository.copyTransaction(transaction.transaction, copyCallback)
    }

    /**
     * Only for divider rows: a row without a separator throws.
     */
    override fun onPeriodOpen(transaction: TransactionItem) {
        repository.openPeriod(transaction.transaction.separator!!.period)
    }

    /**
     * Nothing is done on stop.
     */
    override fun onStop() {
    }

    /**
     * Like onPeriodOpen, needs a row with a separator.
     */
    override fun onPeriodRemove(transaction: TransactionItem) {
        repository.removePeriod(transaction.transaction.separator!!.period)
    }

    /**
     * With no account chosen the user is asked to select one and accountResult stays unchanged.
     */
    override fun onAddClick(view: View) {
        val account = currentAccount

        if (account == null) {
            DialogUtils.showMessageResource(view.context, StringIds.string_select_account)
        } else {
            accountResult.value = account
        }
    }

    override fun onTransactionHold(transaction: TransactionItem) {
        repository.holdTransaction(transaction.transaction)
    }

    override fun onTransactionMark(transaction: TransactionItem) {
        repository.markTransaction(transaction.transaction)
    }

    /**
     * The unbooking runs on the io dispatcher within viewModelScope.
     */
    override fun onTransactionDelete(transaction: TransactionItem) {
        // Takes back what the transaction did to the balances, as the form's delete does.
        viewModelScope.launch(transactionModule.dispatchers().io) { repository.unbook(transaction.transaction) }
    }

    private companion object {
        /**
         * Each offset step enlarges the query limit by this many rows.
         */
        const val PAGE_SIZE = 200
    }
}
