package app.form

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.net.Uri
import app.fields.FieldKind
import form.TransactionSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import app.binding.XAndVButtonsToggle
import app.category.AmountParser
import app.category.DateUtils
import app.events.BudgetServiceRequests
import su.fentelin.paymaster.model.prefs.BooleanKey
import currency.CurrencyFormatter
import di.NewTransactionModule
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.goal.GoalExecutionTemplateDetailed
import tag.Tag2
import timezone.TimeZoneHolder
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import java.util.zip.DataFormatException

/**
 * The transaction form: an expense, income or transfer from the account [sourceId] (the first
 * account when null), or the stored transaction [transactionId] being edited (with [copy], a new
 * transaction filled from it). A new transaction starts in the category [categoryId] when given. Saving stores the
 * transaction, moves the balances of the accounts it touches and tells the budgets.
 */
open class BaseTransactionViewModel(
    newTransactionModule: NewTransactionModule,
    protected val numberFormatter: CurrencyFormatter,
    private val sourceId: String?,
    private val transactionId: String?,
    private val copy: Boolean = false,
    private val categoryId: String? = null,
) : ViewModel(), XAndVButtonsToggle {

    /** Which field keeps the form from saving; LOADING while the form's data is read. */
    enum class FormState { NONE, LOADING, AMOUNT, ACCOUNT, TRANSFER_ACCOUNT }

    /** What a tap on the form asks of its screen. */
    enum class Command { SUBMIT, SAVE, DELETE, PICK_ACCOUNT, PICK_TYPE, PICK_ICON, COMMENT, CLOSE }

    protected val transactionsRepository = newTransactionModule.transactionsRepository
    private val db = newTransactionModule.db
    private val accountDao = db.transactionDao()
    protected val imageUploader = newTransactionModule.imageRepository
    private val budgetService = newTransactionModule.budgetService
    protected val executors = newTransactionModule.executors
    private val settings = newTransactionModule.scope

    @JvmField val commentInput = ObservableField("")
    @JvmField val commentValue = ObservableField<String>()
    @JvmField val commentEditable = ObservableBoolean(true)
    @JvmField val spacerVisible = ObservableBoolean(true)
    @JvmField val composeVisible = ObservableBoolean(false)
    @JvmField val detailsVisible = ObservableBoolean(true)
    @JvmField val dateEnabled = ObservableBoolean(true)
    @JvmField val balanceVisible = ObservableBoolean(true)
    @JvmField val feeVisible = ObservableBoolean(false)
    @JvmField val feeAmount = ObservableField<String>()
    @JvmField val feeCode = ObservableField<String>()
    @JvmField val minAmount = ObservableField<String>()
    @JvmField val maxAmount = ObservableField<String>()
    @JvmField val totalAmount = ObservableField<String>()
    @JvmField val items = ObservableField<List<*>>()
    @JvmField val reloadLabel = ObservableField<String>()
    @JvmField val categoryValue = ObservableField<String>()
    @JvmField val tagValue = ObservableField<String>()

    /** The currency code shown beside the amount. */
    @JvmField val title = ObservableField<String>()

    /** The text of the form's period row (the periodic forms'). */
    @JvmField val onAccountClick = ObservableField<String>()

    /** The date row's text. */
    @JvmField val amountValue = ObservableField<String>()
    @JvmField val formState = ObservableField(FormState.NONE)
    @JvmField val selectedAccount = MutableLiveData<Account>()
    @JvmField val goalDetails = MediatorLiveData<GoalExecutionTemplateDetailed>()

    val isLoading = ObservableBoolean(true)
    val isDetailsOpen = ObservableBoolean(false)
    val iconTinted: LiveData<Boolean> = MutableLiveData(true)
    val amountVisible: LiveData<Boolean> = MutableLiveData(false)
    val stateVisible = MediatorLiveData(true)
    val transactionType = MutableLiveData(TransactionType.EXPENSES)
    val transferAccount = MutableLiveData<Account?>()
    val commands = MutableLiveData<Command?>()

    /** Which categories the category picker offers: those of the transaction's type. */
    data class CategoryFilter(val categoryType: CategoryType = CategoryType.EXPENSE)

    val categoriesFlow = MutableStateFlow(CategoryFilter())
    @JvmField val categoryEnabled = ObservableBoolean(true)
    @JvmField val balanceDivider = ObservableBoolean(true)

    /** The photo of the receipt attached to the form. */
    val attachmentLiveData = MutableStateFlow(TransactionSummary(null))
    private var category: Category? = null

    /** What the pickers have chosen, cleared when the transaction's type makes it void. */
    val selector = Selector()

    inner class Selector {
        fun clearCategory() = setCategory(null)

        fun clearAccount() = setTransferAccount(null)
    }

    var inputAmount: BigDecimal = BigDecimal.ZERO

    /** The tags picked on the form's tags row, the first five of which the transaction keeps. */
    var tags: List<Tag2> = emptyList()
        set(value) {
            field = value
            tagValue.set(value.joinToString { it.title })
        }

    var isNew = true

    /** How far apart, in milliseconds, the form's repeats are at the least. */
    protected var interval: Long = 0L
    private var date: Long = System.currentTimeMillis()
    private var originalTransaction: Transaction? = null

    init {
        formState.set(FormState.LOADING)
        executors.diskIO.execute { load() }
    }

    private fun load() {
        val original = transactionId?.let { transactionsRepository.getTransaction(it) }
        val account = (original?.account?.id ?: sourceId)?.let { accountDao.findById(it) }
            ?: accountDao.getAccounts().firstOrNull()
        val category = categoryId?.let { db.fixedCurrencyPairDao().getById(it) }
        executors.mainThread.execute {
            account?.let { setAccount(it) }
            category?.let { setCategory(it) }
            if (original != null && copy) {
                prepareCopy(original)
            } else if (original != null) {
                originalTransaction = original
                isNew = false
                setTransaction(original)
            } else {
                setDate(date)
            }
            if (formState.get() == FormState.LOADING) formState.set(FormState.NONE)
            isLoading.set(false)
        }
    }

    fun getOriginalTransaction(): Transaction? = originalTransaction

    val description: String?
        get() = commentInput.get()

    fun setAccount(account: Account) {
        selectedAccount.value = account
        title.set(account.currencyCode)
    }

    fun setTransferAccount(account: Account?) {
        transferAccount.value = account
        showChoice()
    }

    open fun setTransactionType(type: TransactionType?) {
        if (type == null) return
        transactionType.value = type
        if (type != TransactionType.TRANSFER) transferAccount.value = null
        showChoice()
        categoryEnabled.set(type != TransactionType.TRANSFER)
        if (type == TransactionType.EXPENSES) categoriesFlow.update { it.copy(categoryType = CategoryType.EXPENSE) }
        if (type == TransactionType.INCOMES) categoriesFlow.update { it.copy(categoryType = CategoryType.INCOME) }
    }

    fun setCategory(category: Category?) {
        this.category = category
        showChoice()
    }

    /** The category's place on the form: a transfer shows its target account there. */
    private fun showChoice() =
        categoryValue.set(if (transactionType.value == TransactionType.TRANSFER) transferAccount.value?.title else category?.title)

    /** The account's currency and the one the amount is typed in. */
    fun setCurrencies(accountCode: String?, transactionCode: String?) {
        title.set(transactionCode ?: accountCode)
    }

    /** Hands the stored accounts to [show] on the main thread: the account pickers' rows. */
    fun loadAccounts(show: (List<Account>) -> Unit) = executors.diskIO.execute {
        val accounts = accountDao.getAccounts()
        executors.mainThread.execute { show(accounts) }
    }

    /** Hands the categories the picker offers ([categoriesFlow]) to [show] on the main thread. */
    fun loadCategories(show: (List<Category>) -> Unit) = executors.diskIO.execute {
        val categories = db.fixedCurrencyPairDao().getByType(categoriesFlow.value.categoryType)
        executors.mainThread.execute { show(categories) }
    }

    /** Reads the chosen account again, with its balance as stored now. */
    fun refresh() {
        val id = selectedAccount.value?.id ?: return
        executors.diskIO.execute {
            val account = accountDao.findById(id) ?: return@execute
            executors.mainThread.execute { setAccount(account) }
        }
    }

    /** The stored account [id], followed as it changes. */
    protected fun observeAccount(id: String): LiveData<Any?> =
        db.invalidationTracker.createLiveData(arrayOf("Account"), false) { accountDao.findById(id) as Any? }

    /** The account the form starts from, followed as it changes. */
    open fun getSourceData(): LiveData<Any?> = sourceId?.let { observeAccount(it) } ?: MutableLiveData(null)

    /** A field of the form gained or lost focus. */
    open fun onFieldChanged(currentFormState: FieldKind?, hasFocus: Boolean) {
        if (hasFocus && currentFormState == FieldKind.AMOUNT && formState.get() == FormState.AMOUNT) {
            formState.set(FormState.NONE)
        }
    }

    fun attachImage(uri: Uri) {
        attachmentLiveData.value = attachmentLiveData.value.copy(uri)
    }

    open fun clearAttachment() {
        attachmentLiveData.value = TransactionSummary(null)
    }

    fun currentTransactionData(): StateFlow<TransactionSummary> = attachmentLiveData

    fun setDate(date: Long) {
        this.date = date
        amountValue.set(DateUtils.formatDate(Date(date)))
    }

    /** The amount as typed on the keypad; what doesn't parse counts as zero. */
    fun onAmountChanged(amount: String?) {
        inputAmount = AmountParser.parse(amount)
        if (formState.get() == FormState.AMOUNT) formState.set(FormState.NONE)
    }

    fun getAmount(): BigDecimal = inputAmount

    /** Fills the form from [transaction]: the transaction being edited, or one to copy. */
    open fun setTransaction(transaction: Transaction) {
        transaction.account?.let { setAccount(it) }
        setTransactionType(transaction.type ?: TransactionType.EXPENSES)
        transferAccount.value = transaction.transferAccount
        setCategory(transaction.category)
        inputAmount = AmountParser.parse(transaction.amount).abs()
        feeAmount.set(inputAmount.toPlainString())
        tags = transaction.tags
        commentInput.set(transaction.comment ?: "")
        setDate(transaction.date)
    }

    /** A new transaction with the fields of [transaction]. */
    open fun prepareCopy(transaction: Transaction) {
        originalTransaction = null
        isNew = true
        setTransaction(transaction)
        setDate(System.currentTimeMillis())
    }

    /** The amount still left to place; the form itself has no remainder. */
    open fun getDifference(): String = BigDecimal.ZERO.toPlainString()

    open fun validate(): Boolean {
        val state = when {
            inputAmount.signum() == 0 -> FormState.AMOUNT
            selectedAccount.value == null -> FormState.ACCOUNT
            transactionType.value == TransactionType.TRANSFER &&
                (transferAccount.value == null || transferAccount.value?.id == selectedAccount.value?.id) ->
                FormState.TRANSFER_ACCOUNT
            else -> FormState.NONE
        }
        formState.set(state)
        return state == FormState.NONE
    }

    /** The transaction the form holds, under the id of the one edited or a new one. */
    @Throws(DataFormatException::class)
    fun getTransaction(): Transaction {
        val account = selectedAccount.value ?: throw DataFormatException("no account")
        val type = transactionType.value ?: TransactionType.EXPENSES
        val target = if (type == TransactionType.TRANSFER) transferAccount.value else null
        val now = System.currentTimeMillis()
        val original = originalTransaction
        // Stored with the sign of its type, as the first commit's own transactions are: an expense negative.
        val amount = if (type == TransactionType.EXPENSES) inputAmount.abs().negate() else inputAmount.abs()
        return Transaction.Builder(original?.id ?: UUID.randomUUID().toString(), account, amount.toPlainString(), date)
            .setType(type)
            .setTransferAccount(target)
            .setCategory(if (type == TransactionType.TRANSFER) null else category)
            .setTag(tags.getOrNull(0)).setTag2(tags.getOrNull(1)).setTag3(tags.getOrNull(2)).setTag4(tags.getOrNull(3)).setTag5(tags.getOrNull(4))
            .setComment(commentInput.get()?.takeIf { it.isNotBlank() })
            .setCurrencyData(CurrencyData(account.currencyCode))
            .setTimezone(original?.timezone ?: TimeZoneHolder.currentTimeZone())
            .setCreatedAt(original?.createdAt ?: now)
            .setImageTitle(original?.imageTitle)
            .setEditedAt(now)
            .build()
    }

    /**
     * Stores the form's transaction; null when the form doesn't validate. An edited transaction
     * first takes back what it had done to the balances.
     */
    open fun save(): String? {
        if (!validate()) return null
        var transaction = try {
            getTransaction()
        } catch (e: DataFormatException) {
            showError()
            return null
        }
        val original = originalTransaction
        isLoading.set(true)
        // The receipt's photo is stored under the transaction's image title, where its details find it.
        attachmentLiveData.value.uri?.let {
            val imageTitle = Transaction.createImageTitle(transaction.category?.title.orEmpty(), transaction.id, transaction.strDate)
            imageUploader.saveImage(it, imageTitle)
            transaction = Transaction.Builder(transaction).setImageTitle(imageTitle).build()
        }
        executors.diskIO.execute {
            val touched = transactionsRepository.book(transaction, original)
            budgetService.submit(BudgetServiceRequests.TransactionChanged(transaction.id))
            budgetService.submit(BudgetServiceRequests.AccountsChanged(touched))
            executors.mainThread.execute { isLoading.set(false) }
        }
        originalTransaction = transaction
        isNew = false
        return transaction.id
    }

    /** Removes the edited transaction and takes back what it did to the balances. */
    fun delete() {
        val original = originalTransaction ?: return
        executors.diskIO.execute {
            val touched = transactionsRepository.unbook(original)
            budgetService.submit(BudgetServiceRequests.TransactionChanged(original.id))
            budgetService.submit(BudgetServiceRequests.AccountsChanged(touched))
        }
        closeScreen()
    }

    /**
     * Hands the form's transaction to the split screens as the one to split; null when the form
     * doesn't validate.
     */
    fun split(): Transaction? {
        if (!validate()) return null
        val transaction = try {
            getTransaction()
        } catch (e: DataFormatException) {
            showError()
            return null
        }
        transactionsRepository.transactions.apply {
            clear()
            add(transaction)
        }
        return transaction
    }

    protected fun showError() {
        formState.set(FormState.AMOUNT)
    }

    protected fun closeScreen() {
        commands.value = Command.CLOSE
    }

    protected fun notifySaved(transaction: Transaction) {
        budgetService.submit(BudgetServiceRequests.TransactionChanged(transaction.id))
    }

    protected fun newTransactionId(): String = UUID.randomUUID().toString()

    override fun showXAndVButtons(): Boolean = settings.isEnabled(BooleanKey.SHOW_X_AND_V_BUTTONS)

    fun onTypeClick() {
        commands.value = Command.PICK_TYPE
    }

    fun onIconClick() {
        commands.value = Command.PICK_ICON
    }

    fun onCommentClick() {
        isDetailsOpen.set(!isDetailsOpen.get())
        commands.value = Command.COMMENT
    }

    fun onAccountClick() {
        commands.value = Command.PICK_ACCOUNT
    }

    fun onSaveClick() {
        commands.value = Command.SAVE
    }

    fun onDeleteClick() {
        commands.value = Command.DELETE
    }

    fun onSubmitClick() {
        commands.value = Command.SUBMIT
    }

    /** The text a recognised transaction came from (the SMS form's). */
    val sourceLiveData = MediatorLiveData<String>()

    /** Puts money aside for the form's goal ([goalDetails]). */
    fun getGoalProcessor(): GoalProcessor = GoalProcessor(db, executors)
}
