/*
 * Feeds the template picker screen. In init it collects the repository's template flow and its
 * created-transaction ids into view state, and the public handlers pass user actions to the
 * template, account and transaction repositories. State changes go only through updateState with
 * copy, so each emission replaces one field and keeps the rest. The ListItem handlers cast their
 * argument to TransactionTemplate, so callers must pass templates or the cast throws.
 */
package nordevel

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import dispatchers.AppDispatchers
import events.Event
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.model.ListItem
import app.budget.viewmodel.AccountsRepository
import repository.TransactionTemplateRepository
import app.budget.viewmodel.TransactionsRepository
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import util.prepareTemplates

class NordeVelPickerViewModel(
    private val transactionTemplateRepository: TransactionTemplateRepository,
    private val accountsRepository: AccountsRepository,
    private val transactionRepository: TransactionsRepository,
    dispatchers: AppDispatchers
) : BaseViewModel<NordeVelViewState>(NordeVelViewState()) {

    /**
     * Both collections start as soon as the view model is constructed and run in viewModelScope,
     * so they stop when it is cleared.
     */
    init {
        transactionTemplateRepository.templates()
            // a trailing null entry is appended after the templates
            .map { prepareTemplates(it) + null }
            .onEach { items ->
                updateState { copy(items = items) }
            }
            .launchIn(viewModelScope)

        // Every id the transaction repository reports is wrapped in a new Event and stored in
        // transactionCreatedEvent, replacing any earlier one.
        transactionRepository.createdTransactionIds()
            .onEach { id ->
                updateState { copy(transactionCreatedEvent = Event(id)) }
            }
            .launchIn(viewModelScope)
    }

    fun onItemDelete(item: ListItem) {
        deleteTemplate(item as TransactionTemplate)
    }

    fun onCreateItemType(type: SeparatorListItemType) {
        transactionTemplateRepository.createTemplate(type)
    }

    fun onCreateItem(id: String, type: SeparatorListItemType) {
        transactionTemplateRepository.createTemplate(id, type)
    }

    /**
     * Runs the account pick in a coroutine and publishes its result as addTemplateEvent once it
     * returns.
     */
    fun requestAccountEvent() {
        viewModelScope.launch {
            val account = accountsRepository.pickAccount()
            updateState { copy(addTemplateEvent = Event(account)) }
        }
    }

    fun onItemSelect(item: ListItem) {
        selectTemplate(item as TransactionTemplate)
    }

    /**
     * Resets deletedItem, the field that selectTemplate fills, back to null.
     */
    fun onInitialize() {
        updateState { copy(deletedItem = null) }
    }

    fun onItemInsert(item: ListItem) {
        insertTemplate(item as TransactionTemplate)
    }

    fun applyTemplate(template: TransactionTemplate) {
        Logger.debug("apply")
        transactionRepository.createFromTemplate(template)
    }

    /**
     * Сохранить шаблон.
     */
    protected fun insertTemplate(item: TransactionTemplate) {
        transactionTemplateRepository.insert(item)
    }

    fun insertTemplateAt(position: Int, item: TransactionTemplate) {
        transactionTemplateRepository.insertAt(position, item)
    }

    /**
     * Удалить шаблон.
     */
    protected fun deleteTemplate(item: TransactionTemplate) {
        transactionTemplateRepository.delete(item)
    }

    /**
     * Selecting only records the template in deletedItem; the repository is not touched, and
     * deletion happens only through onItemDelete.
     */
    protected fun selectTemplate(item: TransactionTemplate) {
        updateState { copy(deletedItem = item) }
    }
}
