/*
 * Shows accounts grouped under section headers and lets the user toggle each one in or out of
 * either the overall balance or notifications, depending on the filter type given at construction.
 * Account lists and the search query arrive as flows from the filter use case, and those flows are
 * the only writers of state. Every click handler reads the current state, decides a direction, and
 * sends an include or exclude call back to the use case without changing state itself.
 * saveSelection then persists a selection built from the ids recorded on the first load.
 */
package app.filter

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import dispatchers.AppDispatchers
import su.fentelin.paymaster.model.account.SeparatorListItemType
import di.NewTransactionModule
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import su.fentelin.paymaster.model.account.AccountEntity
import su.fentelin.paymaster.model.chart.filter.FilterSectionHeader

/**
 * The type is fixed for the view model's lifetime and decides, in every method, which pair of use
 * case calls is made.
 */
class TransactionFilterViewModel(
    private val type: FilterDialog.FilterType,
    private val newTransactionModule: NewTransactionModule,
    private val dispatchers: AppDispatchers,
) : BaseViewModel<TransactionFilterState>(TransactionFilterState()) {

    /**
     * Collection starts during construction, so state begins filling as soon as the view model
     * exists; only the overall balance filter tracks the search query.
     */
    init {
        if (type == FilterDialog.FilterType.OVERALL_BALANCE) {
            observeSearchQuery()
        }
        observeAccounts()
    }

    private fun observeAccounts() {
        val flow = when (type) {
            FilterDialog.FilterType.OVERALL_BALANCE -> newTransactionModule.getAccountsForFilterUseCase().observeOverallBalanceAccounts()
            FilterDialog.FilterType.NOTIFICATION -> newTransactionModule.getAccountsForFilterUseCase().observeNotificationAccounts()
        }
        // Each emission maps section headers to account lists; for example, sections {A: [1
        // selected, 2 not], B: [3 not]} give off = {2, 3}, which replaces unselectedIds wholesale.
        flow
            .onEach { accounts ->
                val off = accounts.flatMap { (_, list) -> list.filter { !it.selected }.map { it.id } }.toSet()
                updateState {
                    copy(
                        sections = accounts,
                        unselectedIds = off,
                        // The unselected set of the first load is kept as the starting point
                        initialUnselectedIds = if (sections.isEmpty()) off else initialUnselectedIds,
                    )
                }
            }
            .launchIn(viewModelScope + dispatchers.computation)
    }

    /**
     * The query is copied into state unchanged; this collection runs on the scope's own dispatcher
     * rather than the computation one used for accounts.
     */
    private fun observeSearchQuery() {
        newTransactionModule.getAccountsForFilterUseCase().observeSearchQuery()
            .onEach { query ->
                updateState { copy(searchQuery = query) }
            }
            .launchIn(viewModelScope)
    }

    fun selectAccount(account: AccountEntity) {
        newTransactionModule.getAccountsForFilterUseCase().selectAccount(account)
    }

    fun deselectAccount(account: AccountEntity) {
        newTransactionModule.getAccountsForFilterUseCase().deselectAccount(account)
    }

    /**
     * Both branches read initialUnselectedIds, the set captured while sections was still empty,
     * not the current unselectedIds; the overall balance stores that set directly as its excluded
     * ids.
     */
    fun saveSelection() {
        when (type) {
            FilterDialog.FilterType.OVERALL_BALANCE -> {
                newTransactionModule.getAccountsForFilterUseCase().setOverallBalanceExcludedIds(state.value.initialUnselectedIds)
            }
            FilterDialog.FilterType.NOTIFICATION -> {
                val off = state.value.initialUnselectedIds
                // Notifications store the complement instead: every listed account id not in that
                // set, so sections holding accounts 1, 2, 3 with an initial set {2} save [1, 3].
                val legacy = state.value.sections.values.flatten()
                    .mapNotNull { account ->
                        if (off.contains(account.id)) null else account.id
                    }
                newTransactionModule.getAccountsForFilterUseCase().setNotificationIncludedIds(legacy)
            }
        }
    }

    /**
     * Handles a click on a non-entity row by toggling its children, meaning the MyItems accounts
     * whose parentId equals the clicked row's id; MyItems must be a key of sections or the !!
     * throws, and a row with no children gives an empty set, which leads to an exclude call with
     * no ids.
     */
    private fun applyChildSelection(account: AccountEntity) {
        viewModelScope.launch(dispatchers.io) {
            // State is read once when the coroutine starts, so the decision uses that snapshot,
            // not updates the use case produces afterwards.
            val state = state.value
            val children = state.sections[FilterSectionHeader.MyItems]!!
                .filter { it.parentId == account.id }
                .map { it.id }
                .toSet()

            // If any child is unselected, all of them get selected; otherwise all get unselected
            val isSelected = children.any { it in state.unselectedIds }

            // For example, children {4, 5} with unselectedIds {5} are both included; with neither
            // of them unselected, both are excluded.
            when (type) {
                FilterDialog.FilterType.OVERALL_BALANCE -> {
                    if (isSelected) {
                        newTransactionModule.getAccountsForFilterUseCase().includeAllInOverallBalance(*children.toTypedArray())
                    } else {
                        newTransactionModule.getAccountsForFilterUseCase().excludeAllFromOverallBalance(*children.toTypedArray())
                    }
                }
                FilterDialog.FilterType.NOTIFICATION -> {
                    if (isSelected) {
                        newTransactionModule.getAccountsForFilterUseCase().includeAllInNotifications(*children.toTypedArray())
                    } else {
                        newTransactionModule.getAccountsForFilterUseCase().excludeAllFromNotifications(*children.toTypedArray())
                    }
                }
            }
        }
    }

    /**
     * Entity rows toggle a single account, while every other item type is treated as a parent and
     * handed to applyChildSelection; unlike the group handlers, this path runs on the caller's
     * thread.
     */
    fun onAccountClicked(account: AccountEntity) {
        if (account.itemType != SeparatorListItemType.ENTITY) {
            applyChildSelection(account)
            return
        }

        // isSelected is true when the account is in the unselected set, and in that case both
        // branches below include it again; otherwise it is excluded.
        val isSelected = account.id in state.value.unselectedIds
        when (type) {
            FilterDialog.FilterType.OVERALL_BALANCE -> {
                if (!isSelected) {
                    newTransactionModule.getAccountsForFilterUseCase().excludeFromOverallBalance(account.id)
                } else {
                    newTransactionModule.getAccountsForFilterUseCase().includeInOverallBalance(account.id)
                }
            }
            FilterDialog.FilterType.NOTIFICATION -> {
                if (isSelected) {
                    newTransactionModule.getAccountsForFilterUseCase().includeInNotifications(account.id)
                } else {
                    newTransactionModule.getAccountsForFilterUseCase().excludeFromNotifications(account.id)
                }
            }
        }
    }

    /**
     * Uses the same toggle rule as applyChildSelection, applied to every account under the given
     * header; the header must be a key of sections or the !! throws.
     */
    fun onSectionClicked(header: FilterSectionHeader) {
        viewModelScope.launch(dispatchers.io) {
            val state = state.value
            val children = state.sections[header]!!
                .map { it.id }
                .toSet()

            val isSelected = children.any { it in state.unselectedIds }

            when (type) {
                FilterDialog.FilterType.OVERALL_BALANCE -> {
                    if (isSelected) {
                        newTransactionModule.getAccountsForFilterUseCase().includeAllInOverallBalance(*children.toTypedArray())
                    } else {
                        newTransactionModule.getAccountsForFilterUseCase().excludeAllFromOverallBalance(*children.toTypedArray())
                    }
                }
                FilterDialog.FilterType.NOTIFICATION -> {
                    if (isSelected) {
                        newTransactionModule.getAccountsForFilterUseCase().includeAllInNotifications(*children.toTypedArray())
                    } else {
                        newTransactionModule.getAccountsForFilterUseCase().excludeAllFromNotifications(*children.toTypedArray())
                    }
                }
            }
        }
    }

    /**
     * If even one account in any section is unselected, all are included, otherwise all are
     * excluded, so repeated clicks alternate between everything on and everything off.
     */
    fun onSelectAllClicked() {
        viewModelScope.launch(dispatchers.io) {
            val state = state.value
            // Collecting into a set means an account listed under several headers is sent only
            // once.
            val allChildren = state.sections.values.flatten().map { it.id }.toSet()
            val isSelected = allChildren.any { it in state.unselectedIds }

            when (type) {
                FilterDialog.FilterType.OVERALL_BALANCE -> {
                    if (isSelected) {
                        newTransactionModule.getAccountsForFilterUseCase().includeAllInOverallBalance(*allChildren.toTypedArray())
                    } else {
                        newTransactionModule.getAccountsForFilterUseCase().excludeAllFromOverallBalance(*allChildren.toTypedArray())
                    }
                }
                FilterDialog.FilterType.NOTIFICATION -> {
                    if (isSelected) {
                        newTransactionModule.getAccountsForFilterUseCase().includeAllInNotifications(*allChildren.toTypedArray())
                    } else {
                        newTransactionModule.getAccountsForFilterUseCase().excludeAllFromNotifications(*allChildren.toTypedArray())
                    }
                }
            }
        }
    }
}
