/*
 * Holds the delete-data selection as an immutable DeleteDataViewState and performs the deletion.
 * The toggle methods flip one flag each through copy, while showDeleteAlert and clearSelection set
 * and reset the flag that makes the fragment open its confirmation dialog. deleteSelected reads
 * the current selection on the io dispatcher, removes joint accounting through the repository,
 * then runs the database deletions together in one runInTransaction block.
 */
package ui.deletedata

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch
import app.navigation.Router
import app.budget.viewmodel.MemberRepository
import su.fentelin.paymaster.data.db.PaymasterDb

class DeleteDataViewModel(
    private val db: PaymasterDb,
    private val memberRepository: MemberRepository,
    private val dispatchers: AppDispatchers,
    private val router: Router,
) : BaseViewModel<DeleteDataViewState>(DeleteDataViewState()) {

    /**
     * Each toggle inverts only its own flag, so two clicks on one checkbox bring the state back to
     * where it was.
     */
    fun toggleAccounts() = updateState { copy(accounts = !accounts) }
    fun toggleTransactions() = updateState { copy(transactions = !transactions) }
    fun toggleScheduledTransactions() = updateState { copy(scheduledTransactions = !scheduledTransactions) }
    fun toggleBudgets() = updateState { copy(budgets = !budgets) }
    fun toggleCategories() = updateState { copy(categories = !categories) }
    fun toggleProjects() = updateState { copy(projects = !projects) }
    fun toggleGoals() = updateState { copy(goals = !goals) }
    fun toggleTags() = updateState { copy(tags = !tags) }
    fun toggleJointAccounting() = updateState { copy(jointAccounting = !jointAccounting) }

    fun showDeleteAlert() = updateState { copy(showDeleteAlert = true) }

    // Resets only the alert flag; the checkbox selection stays as it is.
    fun clearSelection() = updateState { copy(showDeleteAlert = false) }

    /**
     * The selection is read when the coroutine runs, not when the dialog was built; for example,
     * with accounts and tags set, only transactionDao().deleteAllAccounts() and
     * chartStateDao().deleteAllEntries() are called.
     */
    fun deleteSelected() {
        viewModelScope.launch(dispatchers.io) {
            // This repository call runs before the transaction block below and outside it.
            if (state.value.jointAccounting) {
                memberRepository.removeJointAccounting()
            }
            db.runInTransaction {
                with(state.value) {
                    if (accounts) {
                        db.transactionDao().deleteAllAccounts()
                    }
                    if (transactions) {
                        db.memberDao().deleteAllTransactions()
                    }
                    if (scheduledTransactions) {
                        db.memberDao().deleteAllPeriodicTransactions()
                    }
                    if (budgets) {
                        db.accountDao().deleteBudgets()
                    }
                    if (categories) {
                        db.fixedCurrencyPairDao().deleteAll()
                    }
                    if (projects) {
                        db.timeExecuteDao().deleteAll()
                    }
                    // Goals take two calls, and both run inside the same transaction.
                    if (goals) {
                        db.recognizedPurposeDao().deleteGoals()
                        db.recognizedPurposeDao().deleteGoalData()
                    }
                    if (tags) {
                        db.chartStateDao().deleteAllEntries()
                    }
                }
            }
        }
    }

    fun navigateBack() {
        router.exit()
    }
}
