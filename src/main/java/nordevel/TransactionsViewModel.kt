/*
 * Keeps one NordeVelPickerViewState for a transaction picker screen and fills it from three
 * repository streams started in init: prepared templates, periodic transactions for the selected
 * period, and subscription options that decide whether adding items is locked. setPeriod writes
 * the period into state, which the periodic-transaction stream watches to re-query. The other
 * methods either write to repositories, mostly on the io dispatcher, or put one-shot Event values
 * into state for the UI to consume.
 */
package nordevel

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.budget.viewmodel.AccountsRepository
import repository.TransactionTemplateRepository
import app.budget.viewmodel.TransactionsRepository
import su.fentelin.paymaster.subscription.SubscriptionRepository
import dispatchers.AppDispatchers
import events.Event
import logging.Logger
import debug.DebugLog
import util.prepareTemplates
import viewmodel.BaseViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import java.util.Calendar
import java.util.UUID
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import su.fentelin.paymaster.subscription.Functionality

class TransactionsViewModel(
        private val transactionTemplateRepository: TransactionTemplateRepository,
        private val accountsRepository: AccountsRepository,
        private val transactionRepository: TransactionsRepository,
        private val subscriptionRepository: SubscriptionRepository,
        private val dispatchers: AppDispatchers,
) : BaseViewModel<NordeVelPickerViewState>(NordeVelPickerViewState()) {

    init {
        transactionTemplateRepository.templates()
                // a trailing null entry is appended after the prepared templates
                .map { list -> prepareTemplates(list) + null }
                .onEach { list -> updateState { copy(templates = list) } }
                .launchIn(viewModelScope)

        // The period is read back from this view model's own state. distinctUntilChanged keeps
        // unrelated state updates, including the scheduledTransactions write below, from
        // restarting the query. flatMapLatest drops the previous period's query once a new period
        // arrives.
        state
                .map { it.period }
                .distinctUntilChanged()
                .flatMapLatest { transactionRepository.periodicTransactions(it).asFlow() }
                .onEach { list -> updateState { copy(scheduledTransactions = list) } }
                .launchIn(viewModelScope)

        // lockAddItem is recomputed on every options emission: true whenever
        // ADD_ADVANCED_LIST_ITEM is not usable.
        subscriptionRepository.subscriberOptions().asFlow()
                .onEach { options ->
                    updateState {
                        copy(
                                lockAddItem = !options.canUse(Functionality.ADD_ADVANCED_LIST_ITEM)
                        )
                    }
                }
                .launchIn(viewModelScope)
    }

    /**
     * Emits an event to add a template for the current account.
     */
    fun loadAccount() {
        viewModelScope.launch {
            val account = accountsRepository.getAccount()
            updateState { copy(addTemplateEvent = Event(account)) }
        }
    }

    fun saveTransaction(transaction: Transaction) {
        Logger.log("apply")

        // One timestamp is shared so date, createdAt and editedAt are identical on the booked
        // record.
        val now = Clock.System.now().toEpochMilliseconds()
        // The booked transaction gets a fresh random UUID id and a cleared image title, so it
        // never carries the id of the passed-in transaction.
        val transactionCopy = Transaction.Builder(transaction)
                .setId(UUID.randomUUID().toString())
                .setDate(now)
                .setCreatedAt(now)
                .setEditedAt(now)
                .setImageTitle(null)
                .build()

        // Logs values from the original argument; the balances print as null when it has no
        // account.
        DebugLog.log(
                "amount: ${transaction.amount}, " +
                "${transaction.account?.initialBalance}, ${transaction.account?.currentBalance}"
        )

        // Booking runs on the io dispatcher in the background, so saveTransaction returns before
        // the write finishes.
        viewModelScope.launch(dispatchers.io) { transactionRepository.book(transactionCopy, null) }
    }

    fun setPeriod(period: Period) {
        // A new value here re-triggers the periodic-transaction query set up in init; setting the
        // same period again does not.
        updateState { copy(period = period) }
    }

    fun setFilterType(type: NordeVelPickerViewState.PickerType) {
        updateState { copy(type = type) }
    }

    fun deletePeriodicTransaction(separator: PeriodicTransaction) {
        // Called directly on the caller's thread, unlike the launched repository writes elsewhere.
        transactionRepository.deletePeriodicTransaction(separator)
    }

    fun toggleTemplateSeparator(separator: TransactionTemplate) {
        viewModelScope.launch(dispatchers.io) {
            // Expanded becomes collapsed; any other item type, collapsed or not, becomes expanded.
            val newState = when (separator.itemType) {
                SeparatorListItemType.SEPARATOR_EXPANDED -> SeparatorListItemType.SEPARATOR_COLLAPSED
                else -> SeparatorListItemType.SEPARATOR_EXPANDED
            }

            transactionTemplateRepository.setItemType(separator.id, newState)
        }
    }

    fun updateListType(separator: PeriodicTransaction) {
        // Only the argument's listType is used.
        transactionRepository.setListType(separator.listType)
    }

    fun toggleSeparatorState(separator: TransactionTemplate) {
        viewModelScope.launch(dispatchers.io) {
            val newState = when (separator.itemType) {
                SeparatorListItemType.SEPARATOR_EXPANDED -> SeparatorListItemType.SEPARATOR_COLLAPSED
                else -> SeparatorListItemType.SEPARATOR_EXPANDED
            }

            // Unlike toggleTemplateSeparator, no id is passed; only the new state derived from
            // this separator is stored.
            transactionTemplateRepository.setSeparatorState(newState)
        }
    }

    fun updateDateRange() {
        viewModelScope.launch {
            val account = accountsRepository.getAccount()
            // The period is taken from state when the coroutine runs, not when the method is
            // called.
            val period = state.value.period
            val calendar = Calendar.getInstance()

            // Each branch gives offsets from the start of the current period, with Calendar.MONTH
            // zero-based. For example, on 15 May (month 4) MONTH gives 0 and 14, QUARTER gives 4 %
            // 3 = 1 and 14, and YEAR gives 4 and 14.
            val (proposedMonth, proposedDays) = when (period) {
                Period.MONTH -> 0 to (calendar[Calendar.DAY_OF_MONTH] - 1)
                Period.QUARTER -> (calendar[Calendar.MONTH] % 3) to (calendar[Calendar.DAY_OF_MONTH] - 1)
                Period.YEAR -> calendar[Calendar.MONTH] to (calendar[Calendar.DAY_OF_MONTH] - 1)
                else -> {
                    // Any other period is treated as a week. DAY_OF_WEEK is 1 for Sunday and 2 for
                    // Monday, so this yields Monday 0 through Saturday 5, and Sunday's -1 is
                    // remapped to 6.
                    var dayOfWeek = calendar[Calendar.DAY_OF_WEEK] - 2 // MONDAY
                    if (dayOfWeek < 0) dayOfWeek = 6 // SUNDAY

                    0 to dayOfWeek
                }
            }

            // account?.id is null when no account is returned, and the event is still emitted.
            updateState {
                copy(
                        addScheduledTransactionEvent = Event(
                                NordeVelPickerViewState.AddScheduledTransaction(
                                        period,
                                        proposedMonth,
                                        proposedDays,
                                        account?.id
                                )
                        )
                )
            }
        }
    }
}
