package app.wordcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.binding.BaseViewModel
import app.database.WordRepository
import app.res.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import accountpicker.PickerItems
import accountpicker.buildPickerItems
import android.content.Context
import app.binding.XAndVButtonsToggle
import app.categories.CategoryViewModel
import app.picker.emptyPickerItems
import su.fentelin.paymaster.model.prefs.BooleanKey
import di.NewTransactionModule
import events.Event
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.RecognizedPurpose
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType

class WordCategoryViewModel(
    private val messageRepository: WordRepository,
    prefs: SettingsStore,
    private val newTransactionModule: NewTransactionModule,
): BaseViewModel(prefs), XAndVButtonsToggle
{

    val selectedCategory = MutableLiveData(CategoryType.EXPENSE)

    // the word typed in, the title a recognized message must carry
    val textLive = MutableLiveData<String>()

    /**
     * switchMap drops the previous query and loads the new type's list each time selectedCategory
     * changes, starting with EXPENSE.
     */
    val categories: LiveData<List<Category?>> = selectedCategory.switchMap { type ->
        loadCategories(type)
    }

    // the loaded list gets a trailing null entry
    private fun loadCategories(type: CategoryType): LiveData<List<Category?>> =
        messageRepository.categoriesOf(type).map {
            it + null
        }

    // the kind of rule being edited: a category of expenses or incomes, or an account for transfers
    private val type = MutableLiveData<TransactionType>()
    private val selected = MutableLiveData<Category?>()
    private val account = MutableLiveData<Account?>()
    private val focus = MutableLiveData<Boolean>()
    private val back = MutableLiveData<Event<Unit>>()
    // the separators whose accounts the picker folds away
    private val folded = MutableStateFlow<Set<String>>(emptySet())

    /** The rules stored, each with its category or account, again after each change. */
    val rules: LiveData<List<WordCategory>> = messageRepository.wordCategories()

    override fun showXAndVButtons(): Boolean = settings.isEnabled(BooleanKey.SHOW_X_AND_V_BUTTONS)

    /** Starts the editor on the rule for [title] (a new one when null) of [type]. */
    fun setup(title: String?, type: TransactionType) {
        textLive.value = title
        this.type.value = type
        focus.value = title == null
    }

    fun transactionType(): MutableLiveData<TransactionType> = type

    fun categories(): LiveData<List<Category>> = type.switchMap {
        messageRepository.categoriesOf(if (it == TransactionType.INCOMES) CategoryType.INCOME else CategoryType.EXPENSE)
    }

    fun focusEvents(): LiveData<Boolean> = focus

    fun navigateBackEvents(): MutableLiveData<Event<Unit>> = back

    fun isSelectable(category: CategoryViewModel?): Boolean = true

    fun onSelect(category: CategoryViewModel?) {
        selected.value = category?.category?.get()
    }

    fun onEdit(category: CategoryViewModel?) = onSelect(category)

    fun toggleCategory(category: Category) {
        selected.value = if (selected.value == category) null else category
    }

    fun onItemsCleared() {
        selected.value = null
    }

    fun selectedCategory(): LiveData<Category?> = selected

    /** The accounts a transfer rule can point at; the accounts under a folded separator are left out. */
    fun accountsFlow(context: Context): StateFlow<PickerItems> =
        combine(newTransactionModule.accountsFlow(), folded) { accounts, folded ->
            var separator: String? = null
            buildPickerItems(context, accounts.filter {
                val account = it.memberAccount.account
                if (account.isEmpty) separator = account.id
                account.isEmpty || separator !in folded
            }, false)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyPickerItems())

    fun selectedAccount(): LiveData<Account?> = account

    fun selectAccount(account: Account) {
        this.account.value = account
    }

    /** Folds or unfolds the accounts under [separator]. */
    fun onSeparatorClick(separator: Account) {
        folded.value = if (separator.id in folded.value) folded.value - separator.id else folded.value + separator.id
    }

    fun onSeparatorLongClick(separator: Account) = onSeparatorClick(separator)

    /**
     * Stores the rule: messages titled with the word typed in go to the chosen category (the
     * account for transfers). False, with nothing stored, while the word or the choice is missing.
     */
    fun save(): Boolean {
        val title = textLive.value?.trim()
        val type = type.value ?: return false
        if (title.isNullOrEmpty()) return false
        val category = if (type == TransactionType.TRANSFER) null else selected.value ?: return false
        val account = if (type == TransactionType.TRANSFER) account.value ?: return false else null
        val purpose = RecognizedPurpose(title, category?.id ?: account!!.id, type)
        viewModelScope.launch {
            messageRepository.insert(WordCategory(purpose, category, account))
            back.value = Event(Unit)
        }
        return true
    }

    fun saveWord(word: WordCategory) {
        // The insert runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            messageRepository.insert(word)
        }
    }
}
