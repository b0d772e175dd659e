/*
 * Turns the account list and the current subscription plan into picker items for the UI, and keeps
 * the search query, the selected account and the save result. buildSyncFlow drops separator rows,
 * combines the remaining accounts with the plan on the io dispatcher and shares the result as a
 * StateFlow. updateSearchQuery stores the query and, when it is not null, looks up a match that
 * can overwrite the selection. save needs a non-empty query and a selected id, then saves in
 * viewModelScope and posts a one-shot event.
 */
package app.accountsync

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import accountpicker.buildPickerItems
import app.binding.XAndVButtonsToggle
import app.coding.CharsetCoder
import app.database.WordRepository
import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.picker.emptyPickerItems
import su.fentelin.paymaster.model.prefs.BooleanKey
import app.res.OneShot
import app.res.SettingsStore
import di.NewTransactionModule
import dispatchers.AppDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.SyncMemberAccount
import su.fentelin.paymaster.subscription.SubscriptionPlan

class AccountSyncViewModel(
    private val newTransactionModule: NewTransactionModule,
    private val messageRepository: WordRepository,
    private val prefs: SettingsStore,
    private val dispatchers: AppDispatchers,
    application: Application
) : AndroidViewModel(application), XAndVButtonsToggle {
    // Текст запроса
    val searchQuery = MutableLiveData<String?>()

    // Id выбранного аккаунта
    private val selectedAccountId = MutableLiveData<String?>()

    /**
     * Read-only view of the selection, so only this class changes it.
     */
    val selectedAccountIdLive: LiveData<String?> = selectedAccountId

    // true, если запрос не задан
    val emptyState = MutableLiveData<Boolean>()

    // Событие успешного сохранения
    val saveResult = MutableLiveData<OneShot<Unit>>()

    // Результат поиска по запросу
    var linkedAccount: CharsetCoder? = null

    private var isQueryEmpty = false
    private var hasPendingSave = false
    private var isSyncing = false

    /**
     * Each call builds a new StateFlow, and context is passed on to buildPickerItems.
     */
    fun buildSyncFlow(context: Context): StateFlow<*> {
        val accountFlow = newTransactionModule.accountsFlow()
        // Разделители в список не попадают
        val normalFlow: Flow<List<SyncMemberAccount>> = flow {
            // Every list from accountFlow is filtered and emitted again, and rows with a null
            // memberAccount or account are kept.
            accountFlow.collect { accounts ->
                val filtered = accounts.filterNot { account ->
                    account.memberAccount?.account?.accountType == SeparatorListItemType.BASE_SEPARATOR
                }
                emit(filtered)
            }
        }
        val subscriptionFlow = newTransactionModule.subscriptions().currentPlan()
        // Emits only after both flows have emitted at least once, then again on every change to
        // either one.
        val combinedFlow = combine(normalFlow, subscriptionFlow) { accounts, subscriptionState ->
            val isPremium = subscriptionState.subscriptionTariff.subscriptionPlan == SubscriptionPlan.TRACK
            buildPickerItems(context, accounts, isPremium)
        }
        // flowOn moves the upstream, buildPickerItems included, to io, and WhileSubscribed(5000)
        // keeps it running for 5 s after the last collector leaves. Collectors see
        // emptyPickerItems until the first combined list arrives.
        return combinedFlow.flowOn(dispatchers.io).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyPickerItems()
        )
    }

    override fun showXAndVButtons(): Boolean = prefs.getFlag(BooleanKey.SHOW_X_AND_V_BUTTONS)

    fun activateAccount(account: Account) {
        newTransactionModule.accounts().activate(account)
    }

    fun deactivateAccount(account: Account) {
        newTransactionModule.accounts().deactivate(account)
    }

    fun selectMemberAccount(account: SyncMemberAccount) {
        // Throws if account.account is null, and setValue must be called on the main thread.
        selectedAccountId.setValue(account.account!!.id)
    }

    fun updateSearchQuery(query: String?) {
        searchQuery.value = query

        // A null query skips the lookup, so linkedAccount and the selection keep their earlier
        // values.
        if (query == null) {
            isQueryEmpty = true
            emptyState.value = true
            hasPendingSave = false
            isSyncing = true
        } else {
            isQueryEmpty = false
            emptyState.value = false

            viewModelScope.launch {
                val result = messageRepository.findByQuery(query)
                // A match replaces the user's selection, even with a null id; no match changes
                // nothing.
                if (result != null) {
                    linkedAccount = result
                    selectedAccountId.value = result.account?.id
                }
            }
        }
    }

    fun save(): Boolean {
        // A null or "" query, or no selected id, returns false and starts no save.
        val query = searchQuery.value ?: return false
        if (query.isEmpty()) return false

        val accId = selectedAccountId.value ?: return false

        viewModelScope.launch {
            // Null when no lookup has matched yet.
            val amounts = linkedAccount?.recognizedAccount()
            messageRepository.saveAccount(amounts, query, accId)
            // Set only after saveAccount returns, so a true return from save means only that the
            // save was started.
            saveResult.value = OneShot(Unit)
        }

        return true
    }


}
