/*
 * Backs the fund details screen for the fund given by fundId. It loads the detailed fund into
 * FundDetailsViewState on creation and after each change, and streams that fund's operations from
 * FundsRepository. Deleting an operation or a transaction records the removed item in state and
 * starts a timer job that clears those fields after five seconds. confirmDeletion instead hands
 * the recorded items back to the repositories before clearing them. refreshJob and operationsJob
 * each hold at most one running job, which is replaced on each restart.
 */
package app.fund.details

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.budget.viewmodel.FundsRepository
import app.budget.viewmodel.TransactionsRepository
import app.navigation.Destinations
import app.navigation.Router
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.FundOperation
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionPeriod

class FundDetailsViewModel(
    private val fundId: String,
    private val fundsRepository: FundsRepository,
    private val transactionsRepository: TransactionsRepository,
    private val router: Router
) : BaseViewModel<FundDetailsViewState>(FundDetailsViewState()) {

    private var refreshJob: Job? = null
    private var operationsJob: Job? = null

    init { loadFund() }

    override fun onCleared() { cancelRefreshJob() }

    /* actions */
    fun navigateBack(){ router.back() }

    fun deleteOperation(operation: FundOperation) {
        viewModelScope.launch {
            fundsRepository.deleteOperation(operation)
            updateState { copy(removedOperation = operation) }
            // Restarting the loop makes the five-second window count from the latest removal; the
            // fund is then reloaded so it reflects the deletion.
            startRefreshLoop(); loadFund()
        }
    }

    fun removeTransaction(transaction: Transaction) {
        transactionsRepository.deleteTransaction(transaction)
        updateState { copy(removedTransaction = transaction) }
        startRefreshLoop(); loadFund()
    }

    fun openTransactionDetails(transaction: Transaction){
        router.navigate(Destinations.updateTransactionSpec(transaction.id))
    }

    fun loadOperations(period: TransactionPeriod, from: Int) {
        // Cancelling the earlier collection stops an old period's flow from overwriting
        // operations; the repository is asked with from+200, so from=0 requests 200.
        operationsJob?.cancel()
        operationsJob = fundsRepository
            .getOperations(fundId, period, from+200)
            .onEach { list -> updateState { copy(operations = list) } }
            .launchIn(viewModelScope)
    }

    /* internals */
    private fun loadFund(){
        viewModelScope.launch {
            val fund = fundsRepository.getFundDetailed(fundId)
            updateState { copy(fund = fund) }
        }
    }

    private fun resetState(){
        cancelRefreshJob()
        updateState { copy(removedTransaction = null, removedOperation = null) }
    }

    // Clears the removed transaction/operation every 5 seconds
    private fun startRefreshLoop() {
        cancelRefreshJob()
        refreshJob = viewModelScope.launch {
            delay(5000)
            while(true){
                updateState { copy(removedTransaction = null, removedOperation = null) }
                delay(5000)
            }
        }
    }

    private fun cancelRefreshJob(){ refreshJob?.cancel() }

    fun confirmDeletion() {
        viewModelScope.launch {
            // Only a removal still held in state is handed back, so once the loop has cleared it
            // nothing is restored.
            state.value.removedTransaction?.let { transactionsRepository.cancelTransaction(it) }
            state.value.removedOperation?.let { fundsRepository.restoreOperation(it) }
            resetState(); loadFund()
        }
    }
}
