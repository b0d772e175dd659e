package ui.accounts

import kotlinx.coroutines.Dispatchers
import account.edit.AccountEditViewModel
import accountpicker.AccountPickerItems
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.accounts.AccountAction
import app.category.PendingLiveData
import dispatchers.AppDispatchers
import logging.Logger
import app.member.MemberRepositoryCallback
import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.navigation.Destinations
import app.navigation.Router
import di.NewTransactionModule
import app.ui.common.AccountTapScreens
import app.ui.common.ScreenViewModel
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.AccountTapScreen
import su.fentelin.paymaster.model.family.Member
import ui.transactions.TransactionViewModel.SearchQuery

/**
 * Receives its repositories, member store and launch intent through newTransactionModule, which is
 * also kept for building the account list and reading the tap screen; it also acts as the member
 * callback.
 */
class AccountsViewModel(
    newTransactionModule: NewTransactionModule,
    private val dispatchers: AppDispatchers,
    private val router: Router
) : ScreenViewModel(newTransactionModule.savedState, newTransactionModule.intent()), MemberRepositoryCallback {

    private val transactionModule: NewTransactionModule = newTransactionModule
    private val memberStore = newTransactionModule.memberStore
    private val accountRepository = newTransactionModule.accountsRepository
    /**
     * Holds the current search; each new value makes loadTransactionList drop its old query and
     * start a new one.
     */
    private val filterState = MutableStateFlow(SearchQuery())

    /**
     * Starts with an empty list, so observers get a value before the first load finishes.
     */
    val accountsLiveData = MutableLiveData<PersistentList<*>>(persistentListOf<Any>())

    val actions = PendingLiveData<AccountAction>()
    val navigation = PendingLiveData<Any>()

    fun moveAccount(moved: Account, targetPosition: Int) {
        accountRepository.moveAccount(moved, targetPosition)
    }

    fun loadTransactionList(context: Context) {
        // Each call starts its own collection in viewModelScope, which ends when the ViewModel is
        // cleared; combine rebuilds the items whenever either the transactions or the
        // hidden-balance flag changes, and postValue is used because the work runs on the
        // background dispatcher.
        filterState
            .flatMapLatest { filterState ->
                combine(transactionModule.transactionsFor(filterState.query), balanceHiddenState()) { transactions, isHidden ->
                    Pair(transactions, isHidden.isHidden)
                }
            }
            .map { pair ->
                AccountPickerItems.build(context, pair.first, pair.second)
            }
            .onEach{ accountsLiveData.postValue(it) }
            .catch { error -> Logger.error("Accounts error", error) }
            .launchIn(scope = viewModelScope + dispatchers.background)
    }


    fun openAccount(account: Account) {
        // Uses the tap screen read from the intent, or the transactions list when the intent names
        // none.
        actions.value = AccountAction(accountTapScreen, account)
    }

    fun updateAccount(account: Account) {
        accountRepository.updateAccount(account)
    }

    fun deleteAccount(account: Account) {
        accountRepository.deleteAccount(account)
    }

    fun markAccountCurrent(account: Account) {
        // Runs on the IO dispatcher and is cancelled if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            accountRepository.setCurrent(account)
        }
    }

    fun refreshAccounts() {
        accountRepository.refresh()
    }

    fun updateSearchQuery(query: String?) {
        // A null query becomes empty and the offset goes back to 0, so "abc" after offset 20
        // yields query "abc", offset 0; an equal value is not re-emitted, so the same search does
        // not restart loading.
        filterState.update { previous ->
            previous.copy(
                query = query.orEmpty(),
                offset = 0
            )
        }
    }

    /**
     * Opens the add-account screen here rather than a home destination.
     */
    override fun navigateHome() {
        router.navigate(Destinations.newAccountSpec(AccountEditViewModel.AccountMode.Add))
    }

    override fun onMembersLoaded(members: List<Member>) {
        // Do nothing
    }

    override fun removeMember(member: Member) {
        // Removes by the member's tableId, not by the member object.
        memberStore.remove(member.tableId)
    }

    fun openAccountDetails(account: Account) {
        // Copy mode gets the source account's id, so the editor starts from that account.
        router.navigate(Destinations.newAccountSpec(AccountEditViewModel.AccountMode.Copy(account.id)))
    }

    fun openAccountScreen(account: Account) {
        // Only ENTITY items open the account editor; every other type opens the separator screen.
        if (account.accountType == SeparatorListItemType.ENTITY) {
            router.navigate(Destinations.newAccountSpec(AccountEditViewModel.AccountMode.Edit(account.id)))
        } else {
            router.navigate(Destinations.newSeparatorSpec(account.id))
        }
    }

    /**
     * Must stay declared after transactionModule, since property initializers run in order and
     * this one reads it.
     */
    private val accountTapScreen: AccountTapScreen =
        AccountTapScreens.fromIntent(transactionModule.intent()) ?: AccountTapScreen.TRANSACTIONS_LIST

 }
