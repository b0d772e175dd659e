/*
 * Holds the state of a goal details screen and the actions on it. Creation loads the goal, and
 * loadOperations streams the goal's operations into state. Deleting a transaction or operation
 * records it as the removed item, restarts a timer that clears that record, and reloads the goal,
 * while removeSelected puts the recorded items back through the repositories. The operations
 * collector and the timer each live in one job field, so starting either again cancels the old
 * one.
 */
package app.goal.detail

import viewmodel.BaseViewModel
import app.budget.viewmodel.TransactionsRepository
import app.goals.GoalsRepository
import app.navigation.Destinations
import app.navigation.Router
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.goal.GoalOperation

class GoalDetailsViewModel(
    private val goalId: String,
    private val goalsRepository: GoalsRepository,
    private val transactionsRepository: TransactionsRepository,
    private val router: Router,
) : BaseViewModel<GoalDetailsViewState>(GoalDetailsViewState()) {

    /**
     * The active operations collector, replaced on each loadOperations call.
     */
    private var operationsJob: Job? = null
    /**
     * The timer loop from startPolling, cancelled by clearRemovedState and by onCleared.
     */
    private var pollingJob: Job? = null

    init {
        loadGoal()
    }

    /**
     * Each call launches a separate fetch, so when calls overlap the state ends up holding
     * whichever fetch finishes last.
     */
    private fun loadGoal() {
        viewModelScope.launch {
            val goal = goalsRepository.getGoalDetailed(goalId)
            updateState { copy(goal = goal) }
        }
    }

    private fun clearRemovedState() {
        cancelPolling()
        updateState {
            copy(
                removedTransaction = null,
                removedOperation = null,
            )
        }
    }

    // Drops the pending removal after every five-second interval.
    private fun startPolling() {
        cancelPolling()
        // The loop runs until cancelled. The first five-second tick clears the record, and later
        // ticks only write the same nulls again.
        pollingJob = viewModelScope.launch {
            while (true) {
                delay(5000L)
                updateState { copy(removedTransaction = null, removedOperation = null) }
            }
        }
    }

    private fun cancelPolling() {
        pollingJob?.cancel()
    }

    fun navigateBack() {
        router.exit()
    }

    /**
     * Despite the name, this deletes the operation, and it records the operation only after
     * deleteOperation returns. Restarting the timer keeps that record for about five seconds.
     */
    fun submitOperation(operation: GoalOperation) {
        viewModelScope.launch {
            goalsRepository.deleteOperation(operation)
            updateState { copy(removedOperation = operation) }
            startPolling()
            loadGoal()
        }
    }

    /**
     * Unlike submitOperation, the delete call runs directly on the calling thread rather than in a
     * coroutine, before the record is set.
     */
    fun removeTransaction(transaction: Transaction) {
        transactionsRepository.deleteTransaction(transaction)
        updateState { copy(removedTransaction = transaction) }
        startPolling()
        loadGoal()
    }

    fun openTransaction(transaction: Transaction) {
        router.navigate(Destinations.updateTransactionSpec(transaction.id))
    }

    fun loadOperations(period: TransactionPeriod, maxCount: Int) {
        operationsJob?.cancel()
        // Requests 200 more than maxCount; for example, maxCount 50 requests 250. Cancelling the
        // previous job first means only the newest flow writes to state.
        operationsJob = goalsRepository.getOperations(goalId, period, maxCount + 200)
            .onEach { operations ->
                updateState { copy(operations = operations) }
            }.launchIn(viewModelScope)
    }

    /**
     * Only the timer is cancelled explicitly here; the collector runs in viewModelScope, which the
     * framework cancels when the ViewModel is cleared.
     */
    override fun onCleared() {
        cancelPolling()
    }

    // Restores the pending removed transaction or operation.
    fun removeSelected() {
        viewModelScope.launch {
            // Both fields are read before any restore, and either may be null, so one call
            // restores zero, one or both items.
            val t = state.value.removedTransaction
            if (t != null) {
                transactionsRepository.restoreTransaction(t)
            }
            val o = state.value.removedOperation
            if (o != null) {
                goalsRepository.restoreOperation(o)
            }
            // Clearing afterwards cancels the timer and nulls the record, so the same item is not
            // restored twice.
            clearRemovedState()
            loadGoal()
        }
    }
}
