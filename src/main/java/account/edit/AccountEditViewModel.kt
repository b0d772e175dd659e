/*
 * Backs the add, edit and copy account form: the view binds to the observable fields, setAccount
 * fills them from an existing account, and accept validates them and writes an Account through the
 * accounts repository. The mode fixes the id the account is stored under and whose transactions
 * and stats are observed. Member sync choices collect in a map keyed by member id; in Edit mode
 * each one is pushed at once, otherwise all are pushed on accept. Image state lives in LiveData,
 * is loaded on the IO dispatcher, and a pending image is saved only after the account is written.
 */
package account.edit

import android.net.Uri
import android.os.Parcelable
import android.util.ArrayMap
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.ButtonsViewModel
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.AccountsRepository
import app.budget.viewmodel.CurrencyRepository2
import app.budget.viewmodel.ImageRepository
import app.budget.viewmodel.MemberSyncer
import app.category.BlankChecker
import app.category.PendingLiveData
import currency.CurrencyFormatter
import app.form.ImageState
import logging.Logger
import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.model.Money
import app.res.SettingsRepository
import di.NewTransactionModule
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.parcelize.Parcelize
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.ChangeLogItem
import su.fentelin.paymaster.model.SyncAccount
import su.fentelin.paymaster.model.account.MemberAccountAccess

open class AccountEditViewModel(
    newTransactionModule: NewTransactionModule,
    private val mode: AccountMode,
) : ButtonsViewModel(
    newTransactionModule.settings,
) {

    val title = ObservableField<String>()
    val balance = ObservableField<String>()
    val comment = ObservableField<String>()

    val overdraft = ObservableField<String>()

    var isOwnAccount = ObservableField<Boolean>(true)
    var selectedCurrencyCode = ObservableField<String>()
    var selectedIcon = ObservableField<Icon2>()
    var focusedField = ObservableField<FocusTarget>(FocusTarget.NONE)
    var showSync = ObservableBoolean(false)
    var overdraftEnabled = ObservableBoolean(false)
    /**
     * Text length of balance, refreshed by balanceChangedCallback only after markBalanceDirty has
     * been called.
     */
    private val balanceLength = ObservableField<Int>(0)
    private val overdraftLength = ObservableField<Int>(0)
    /**
     * Set by markBalanceDirty and cleared by the next balance change, so each mark lets exactly
     * one following change update balanceLength.
     */
    private var balanceChanged = false
    private var overdraftChanged = false
    var isBaseCurrency = ObservableBoolean(true)
    var showAccount = ObservableBoolean(true)
    var showCurrency = ObservableBoolean(false)
    private val imageData = MutableLiveData(ImageState())

    /**
     * Sync choices keyed by member id; a repeated include for the same member replaces the earlier
     * entry.
     */
    private val accounts = ArrayMap<String, SyncAccount>()
    /**
     * Written only by toggleCurrencyVisible.
     */
    private val showBalance = PendingLiveData<Boolean>()

    private val entityType = SeparatorListItemType.ENTITY

    private val accountId: String
    private val repository: AccountsRepository
    private val currencyRepository: CurrencyRepository2
    private val memberSyncer: MemberSyncer
    private val imageRepository: ImageRepository

    fun getImageData(): LiveData<ImageState> = imageData
    /**
     * Filled by setAccount; Edit-mode accept dereferences it with !!, so setAccount must have run
     * with a non-null account before then.
     */
    protected var editedAccount: Account? = null
        private set

    fun getShowBalance(): LiveData<Boolean> {
        return showBalance
    }

    /**
     * notifyChange is called after set so observers hear about the length even when it equals the
     * previous value, which set alone does not report.
     */
    private val balanceChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (balanceChanged) {
                    balanceLength.set(balance.get()?.length ?: 0)
                    balanceLength.notifyChange()
                    balanceChanged = false
                }
            }
        }

    private val overdraftChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (overdraftChanged) {
                    overdraftLength.set(overdraft.get()?.length ?: 0)
                    overdraftLength.notifyChange()
                    overdraftChanged = false
                }
            }
        }

    /**
     * Switching overdraft off clears its text, so accept then stores a null overdraft.
     */
    private val onOverdraftEnabledChanged =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, i: Int) {
                val enabled = overdraftEnabled.get()
                if (!enabled) {
                    overdraft.set(null)
                }
            }
        }

    /**
     * Keeps isBaseCurrency in step with every currency change.
     */
    private val onCurrencyChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, i: Int) {
            updateBaseCurrencyState()
        }

    }

    var balanceSyncingFlow: LiveData<*>
    val accountFlow: LiveData<*>
    val transactionsFlow: LiveData<*>
    val statsFlow: LiveData<*>

    private val nextOrder: Int

    private val currencyProvider:
            SettingsRepository

    init {
        // Edit keeps the existing id; Add and Copy each get a fresh UUID, so a copy is stored as a
        // new account.
        accountId = when (mode) {
            is AccountMode.Edit -> {
                mode.accountId
            }

            is AccountMode.Copy -> {
                UUID.randomUUID().toString()
            }

            is AccountMode.Add -> {
                UUID.randomUUID().toString()
            }
        }
        val isAdding = mode is AccountMode.Add
        val isEdit = !isAdding

        repository = newTransactionModule.accountsRepository
        currencyRepository = newTransactionModule.accountRepository
        memberSyncer = newTransactionModule.memberSyncer
        imageRepository = newTransactionModule.imageRepository
        balanceSyncingFlow = currencyRepository.observeRates(true)

        accountFlow = repository.getAccountFlow(accountId)

        // Copy observes the source account's transactions and stats, while Add uses another fresh
        // UUID that differs from accountId.
        val id = when (mode) {
            is AccountMode.Edit -> {
                mode.accountId
            }

            is AccountMode.Copy -> {
                mode.accountId
            }

            is AccountMode.Add -> {
                UUID.randomUUID().toString()
            }
        }
        transactionsFlow = repository.getTransactionsFlow(id)
        // isEdit is true for both Edit and Copy, since only Add counts as adding.
        statsFlow = repository.getStatsFlow(id, isEdit)
        selectedIcon.set(Icon2(IconImage.IC_BANK_CARD_1, AppColor.BLUE.hexColor))

        balance
            .addOnPropertyChangedCallback(balanceChangedCallback)

        overdraft
            .addOnPropertyChangedCallback(overdraftChangedCallback)

        overdraftEnabled.addOnPropertyChangedCallback(onOverdraftEnabledChanged)

        // Set after the callbacks are registered, but balanceChanged is still false, so
        // balanceLength stays 0.
        balance.set(
            CurrencyFormatter.format(
                BigDecimal(0),
                null
            )
        )

        // On a new form the title is blank, so this moves focus to the title field.
        if (isAdding) {
            validate()
        }
        // Read once here; later accounts added elsewhere do not change it.
        nextOrder = repository.getNextOrder()


        selectedCurrencyCode.addOnPropertyChangedCallback(onCurrencyChanged)
        // Must be assigned before the updateBaseCurrencyState call below, which reads it.
        currencyProvider = newTransactionModule.settings
        updateBaseCurrencyState()
    }

    private fun updateBaseCurrencyState() {
        val currencyCode = selectedCurrencyCode.get()
        val defaultCurrencyCode = currencyProvider.defaultCurrencySync()
        // With no currency selected yet, the result is whatever BlankChecker returns for a null
        // code against the default.
        val isEqual = BlankChecker.isSameCurrency(currencyCode, defaultCurrencyCode)
        isBaseCurrency.set(isEqual)
    }

    private fun imageTitle(): String? {
        // A pending image wins over a saved one; with neither, no image title is stored.
        val uri = imageData.value?.pendingUri ?: imageData.value?.savedUri
        return if (uri != null) {
            Account.createImageTitle(
                accountId, title.get()
            )
        } else null
    }

    private fun saveImageIfNeeded(account: Account) {
        // Only a newly picked image is saved; a saved URI alone needs no write.
        val uri = imageData.value?.pendingUri
        if (uri != null) {
            val title = account.createImageTitle()
            imageRepository.saveImage(uri, title)
        }
    }


    fun fetchImageUri() {
        viewModelScope.launch(Dispatchers.IO) {
            // Marks loading while keeping both current URIs, so the edit-mode accept can keep the
            // old image title in the meantime.
            imageData.postValue(
                ImageState(
                    imageData.value?.savedUri,
                    imageData.value?.pendingUri, true
                )
            )

            val uri = imageRepository.loadImageUri(accountId)

            // Replaces the saved URI with the loaded one and clears loading; the pending URI is
            // carried over.
            imageData.postValue(
                ImageState(
                    uri,
                    imageData.value?.pendingUri, false
                )
            )
        }
    }

    fun deleteImage() {
        val uri = imageData.value?.savedUri
        if (uri != null) {
            imageRepository.deleteImage(accountId, uri)
        }
        // Resets both URIs and the loading flag, then reloads so the state reflects storage after
        // the delete.
        imageData.value = ImageState()
        fetchImageUri()
    }

    open fun setSelectedCurrencyCode(code: String?) {
        // A null code leaves the current selection untouched.
        if (code == null) return
        selectedCurrencyCode.set(code)
    }

    open fun setAccount(account: Account?) {
        if (account == null) return

        editedAccount = account

        balance.set(account.balance)
        setSelectedCurrencyCode(account.currencyCode)
        title.set(account.title)
        comment.set(account.comment)
        val icon = account.icon
        val isMember = account.isMemberAccount
        // Member accounts are shown with the same image in gray and never offer sync.
        if (isMember) {
            showSync.set(false)
            val memberIcon = Icon2(icon.image, AppColor.GRAY)
            selectedIcon.set(memberIcon)
        } else {
            selectedIcon.set(icon)
        }
        overdraft.set(account.overdraft)
        // Overdraft is set before the switch, and the switch is off only when the overdraft is
        // null, so the clearing callback cannot erase a loaded value.
        overdraftEnabled.set(account.overdraft != null)
        showCurrency.set(account.isShowBalanceInDefaultCurrency)
        isOwnAccount.set(!account.isMemberAccount)
    }


    fun getAccountId(): String {
        return accountId
    }

    protected val localRepository: CurrencyRepository2
        get() = currencyRepository

    fun toggleCurrencyVisible() {
        val isSyncing = imageRepository.observeSyncing().value
        // A null syncing value counts as not syncing, so the balance is shown.
        showBalance.value = isSyncing != true
    }

    fun markBalanceDirty() {
        balanceChanged = true
    }

    fun getNextOrder(): Int {
        return nextOrder
    }

    protected open fun getEntityType(): SeparatorListItemType {
        return entityType
    }

    fun getSyncing(): LiveData<*> {
        return imageRepository.observeSyncing()
    }

    fun markOverdraftDirty() {
        overdraftChanged = true
    }


    /**
     * Returns false without saving when validation fails; otherwise writes the account, syncs
     * members, saves any pending image and returns true.
     */
    open fun accept(): Boolean {
        val isValid = validate()
        if (isValid) {
            val account: Account
            val title = title.get()
            val balance = balance.get()
            // Overdraft is stored without minus signs, e.g. "-500" becomes "500".
            val overdraft = overdraft.get()?.replace("-", "")

            when (mode) {
                is AccountMode.Add -> {
                    val icon = selectedIcon.get()
                    val currency = selectedCurrencyCode.get()
                    val entity = getEntityType()
                    val showCurrency = showCurrency.get()
                    val imageTitle = imageTitle()

                    // Built from "<code> <balance>", e.g. code "USD" and balance "100" give "USD
                    // 100"; a null balance becomes "0". validate has already required a currency.
                    val initialBalance =
                        Money("${selectedCurrencyCode.get()!!} ${balance ?: "0"}")
                    val initialBalanceDate = Clock.System.now()

                    val currentBalance =
                        Money("${selectedCurrencyCode.get()!!} ${balance ?: "0"}")

                    account =
                        Account(
                            accountId,
                            icon,
                            title,
                            balance,
                            currency,
                            0,
                            "",
                            overdraft,
                            entity,
                            showCurrency,
                            imageTitle,
                            initialBalance,
                            initialBalanceDate,
                            currentBalance,
                            comment.get()
                        )

                    // A new account has no previous version to compare, so null is passed, and
                    // orderIndex 0 with an empty member id are used.
                    repository.updateAccount(
                        account,
                        null,
                        showAccount.get(),
                        emptyArray()
                    )

                    // New accounts push all collected sync choices here, since include defers them
                    // outside Edit mode.
                    repository.pushSyncAccounts(*accounts.values.toTypedArray())
                }

                is AccountMode.Edit -> {
                    // Balance history and member id come from the loaded account and are kept
                    // unless the check below replaces them.
                    val oldAccount = editedAccount!!
                    var initialBalance = oldAccount.initialBalance
                    var initialBalanceDate = oldAccount.initialBalanceDate
                    var currentBalance = oldAccount.currentBalance

                    // A changed currency or balance restarts the balance history
                    if (selectedCurrencyCode.get() != oldAccount.currencyCode ||
                        balance != oldAccount.balance
                    ) {
                        Logger.debug("balance changed")
                        initialBalance =
                            Money("${selectedCurrencyCode.get()} ${balance ?: "0"}")
                        initialBalanceDate = Clock.System.now()

                        currentBalance =
                            Money("${selectedCurrencyCode.get()} ${balance ?: "0"}")
                    }


                    val id = oldAccount.id
                    val icon = selectedIcon.get()
                    val currency = selectedCurrencyCode.get()
                    val orderIndex = oldAccount.orderIndex
                    val memberId = oldAccount.memberId
                    val entity = getEntityType()
                    val showCurrency = showCurrency.get()
                    // While the saved URI is still loading, imageTitle could return null and drop
                    // the image, so the old title is kept.
                    val imageTitle =
                        if (imageData.value?.loading != true) imageTitle() else editedAccount?.imageTitle

                    account =
                        Account(
                            id,
                            icon,
                            title,
                            balance,
                            currency,
                            orderIndex,
                            memberId,
                            overdraft,
                            entity,
                            showCurrency,
                            imageTitle,
                            initialBalance,
                            initialBalanceDate,
                            currentBalance,
                            comment.get()
                        )

                    // Passes the old account and a change-log entry; sync choices are not pushed
                    // here because include already pushed each one in Edit mode.
                    repository.updateAccount(
                        account,
                        editedAccount,
                        showAccount.get(),
                        emptyArray(),
                        ChangeLogItem.edit(oldAccount, account)
                    )
                }

                is AccountMode.Copy -> {
                    // Built like Add: the new UUID, orderIndex 0 and empty member id, with a fresh
                    // balance history.
                    val icon = selectedIcon.get()
                    val currency = selectedCurrencyCode.get()
                    val entity = getEntityType()
                    val showCurrency = showCurrency.get()
                    val imageTitle = imageTitle()

                    val initialBalance =
                        Money("${selectedCurrencyCode.get()!!} ${balance ?: "0"}")
                    val initialBalanceDate = Clock.System.now()

                    val currentBalance =
                        Money("${selectedCurrencyCode.get()!!} ${balance ?: "0"}")

                    account =
                        Account(
                            accountId,
                            icon,
                            title,
                            balance,
                            currency,
                            0,
                            "",
                            overdraft,
                            entity,
                            showCurrency,
                            imageTitle,
                            initialBalance,
                            initialBalanceDate,
                            currentBalance,
                            comment.get()
                        )

                    repository.updateAccount(
                        account,
                        null,
                        showAccount.get(),
                        emptyArray()
                    )

                    repository.pushSyncAccounts(*accounts.values.toTypedArray())
                }
            }

            // Runs for every mode, even with an empty map.
            val browsableAccounts = accounts.values.map { it.memberId }
            memberSyncer.syncMembers(browsableAccounts)

            // After the account is written, so the saved image uses the stored account's title.
            saveImageIfNeeded(account)

            return true
        }
        return false
    }

    fun setSelectedIcon(icon: Icon2) {
        selectedIcon.set(icon)
    }


    fun setBalance(balance: String) {
        Logger.info("set balance: $balance")
        this.balance.set(balance)
    }

    fun setAccess(access: List<MemberAccountAccess>?) {
        val isMemberAccount = editedAccount?.isMemberAccount == true
        // Sync is offered only when at least one member has access and the account is not itself a
        // member account.
        val hasMembers = access != null && access.isNotEmpty() && !isMemberAccount
        showSync.set(hasMembers)

        // For Add and Copy every member access is recorded with exclude set to true, so the
        // SyncAccount's third argument is false.
        if (mode !is AccountMode.Edit) {
            access?.forEach {
                include(it, true)
            }
        }
    }

    fun setImageUri(uri: Uri?) {
        val data = imageData.value
        imageData.value = data?.copy(pendingUri = uri)
    }

    fun setOverdraft(value: String?) {
        overdraft.set(value)
    }

    fun include(memberAccountAccess: MemberAccountAccess, exclude: Boolean) {
        // Keyed by the member's tableId, so including the same member again overwrites the earlier
        // choice.
        val account = SyncAccount(
            accountId,
            memberAccountAccess.member.tableId,
            !exclude
        )
        accounts[account.memberId] = account
        // Edit pushes each choice immediately; other modes wait for accept.
        if (mode is AccountMode.Edit) {
            repository.pushSyncAccounts(account)
        }
    }

    open fun getSuggestions(): LiveData<*> {
        // Only Add offers currency pair suggestions; other modes get a LiveData with no value.
        if (mode is AccountMode.Add) {
            return currencyRepository.pairsLiveData
        }
        return MutableLiveData<Any?>()
    }


    /**
     * Checks title, then balance, then currency; the first two move focus to the blank field, and
     * a blank currency fails without moving focus.
     */
    protected open fun validate(): Boolean {
        if (BlankChecker.isBlank(title.get())) {
            focusedField.set(FocusTarget.TITLE)
            focusedField.notifyChange()
            return false
        } else if (BlankChecker.isBlank(balance.get())) {
            focusedField.set(FocusTarget.BALANCE)
            focusedField.notifyChange()
            return false
        } else return !BlankChecker.isBlank(selectedCurrencyCode.get())


    }

    override fun onCleared() {
        super.onCleared()
        // Removes each callback registered in init.
        selectedCurrencyCode.removeOnPropertyChangedCallback(onCurrencyChanged)
        balance.removeOnPropertyChangedCallback(balanceChangedCallback)
        overdraft.removeOnPropertyChangedCallback(overdraftChangedCallback)
        overdraftEnabled.removeOnPropertyChangedCallback(onOverdraftEnabledChanged)
    }

    /**
     * Parcelable so the mode, with its account id for Edit and Copy, can be passed as an argument.
     */
    sealed class AccountMode : Parcelable {
        @Parcelize
        data object Add : AccountMode() {
            override fun toString(): String {
                return "Add"
            }
        }

        @Parcelize
        data class Edit(val accountId: String) : AccountMode() {
            override fun toString(): String {
                return "Edit(accountId=$accountId)"
            }
        }

        @Parcelize
        data class Copy(val accountId: String) : AccountMode() {
            override fun toString(): String {
                return "Copy(accountId=$accountId)"
            }
        }
    }
}
