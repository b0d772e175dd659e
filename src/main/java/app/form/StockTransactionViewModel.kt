/*
 * Creates transactions that split an amount in stock, given as amountInStock. The amount field is
 * capped at the stock amount on blur, on validation and when a copy is prepared. The repository's
 * first transaction seeds transactionLiveData and the account source. The last transaction
 * restricts type changes once more than one exists. save stores each transaction with its image
 * URIs as pending, but commits and uploads images only when the saved amount matches the stock
 * amount.
 */
package app.form

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.category.AmountParser
import app.fields.FieldKind
import logging.Logger
import di.NewTransactionModule
import currency.CurrencyFormatter
import kotlinx.coroutines.flow.update
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import java.math.BigDecimal
import java.util.UUID
import java.util.zip.DataFormatException

class StockTransactionViewModel constructor(
    newTransactionModule: NewTransactionModule,
    numberFormatter: CurrencyFormatter,
    sourceId: String?,
    private val amountInStock: String
) : BaseTransactionViewModel(newTransactionModule, numberFormatter, sourceId, null) {
    @JvmField
    val transactionLiveData: MediatorLiveData<Transaction?> = MediatorLiveData<Transaction?>()
    /**
     * Held by reference to the repository's list; first and last are read only once, in init.
     */
    private val transactions: MutableList<Transaction?> = transactionsRepository.transactions
    private val imageUris = HashMap<String, Uri>()
    private val firstTransaction: Transaction?
    private val lastTransaction: Transaction?

    init {
        firstTransaction = first
        lastTransaction = last

        if (firstTransaction != null) {
            transactionLiveData.setValue(firstTransaction)
        }
        // Seeding from the repository means a later commit also uploads images stored earlier.
        imageUris.putAll(transactionsRepository.getImageUris())
    }

    /**
     * Switching between expenses and incomes clears the category. Leaving transfer clears the
     * transfer account and resets both currencies to the account's currency, or to the default
     * when no account is selected. Any other type disables the category. Every non-null type
     * refreshes the form and hides the balance divider.
     */
    private fun applyTransactionType(type: TransactionType?) {
        if (type == null) {
            return
        }
        val previousType = transactionType.value
        val account = selectedAccount.value
        val currencyCode = account?.currencyCode ?: CurrencyDefaults.defaultCurrencySync()
        transactionType.setValue(type)
        spacerVisible.set(type != TransactionType.EXPENSES)

        if (type == TransactionType.EXPENSES) {
            categoriesFlow.update { it.copy(categoryType = CategoryType.EXPENSE) }
            categoryEnabled.set(true)
            if (previousType == TransactionType.INCOMES) {
                setCategory(null)
                selector.clearCategory()
            }
            if (previousType == TransactionType.TRANSFER) {
                selector.clearAccount()
                setTransferAccount(null)
                setCurrencies(currencyCode, currencyCode)
            }
        } else if (type == TransactionType.INCOMES) {
            categoriesFlow.update { it.copy(categoryType = CategoryType.INCOME) }
            categoryEnabled.set(true)
            if (previousType == TransactionType.EXPENSES) {
                setCategory(null)
                selector.clearCategory()
            }
            if (previousType == TransactionType.TRANSFER) {
                selector.clearAccount()
                setTransferAccount(null)
                setCurrencies(currencyCode, currencyCode)
            }
        } else {
            categoryEnabled.set(false)
        }

        refresh()
        balanceDivider.set(false)
    }

    private val last: Transaction?
        get() = transactions.lastOrNull()

    private val first: Transaction?
        get() = transactions.firstOrNull()

    private fun saveTransaction(transaction: Transaction) {
        transactionsRepository.saveWithImages(transaction, false, imageUris)
    }

    private fun commitPending() {
        transactionsRepository.commit()
    }

    override fun setTransactionType(type: TransactionType?) {
        // With more than one transaction and a last one that has a category or transfer account, a
        // type is applied only if it matches the last's income or non-income kind. For example,
        // last INCOMES with a request for EXPENSES is ignored.
        if (transactionCount > 1 && lastTransaction != null && (lastTransaction.category != null || lastTransaction.transferAccount != null)) {
            if (type == TransactionType.INCOMES && lastTransaction.type == TransactionType.INCOMES) {
                applyTransactionType(type)
            } else if (type != TransactionType.INCOMES && lastTransaction.type != TransactionType.INCOMES) {
                applyTransactionType(type)
            }
        } else {
            applyTransactionType(type)
        }
    }

    /**
     * Signs are ignored: stock "100" and amount -30 give "70".
     */
    override fun getDifference(): String {
        val totalOnStock = BigDecimal(amountInStock).abs()
        Logger.debug("amount in stock: " + totalOnStock.subtract(getAmount().abs()))
        return totalOnStock.subtract(getAmount().abs()).toString()
    }

    /**
     * An amount above stock is replaced by the stock amount, focus moves to the amount field, and
     * validation fails; an equal amount passes.
     */
    override fun validate(): Boolean {
        if (super.validate()) {
            val amount = inputAmount.abs()
            val totalOnStock = BigDecimal(amountInStock).abs()
            if (totalOnStock.compareTo(amount) < 0) {
                onAmountChanged(amountInStock)
                inputAmount = AmountParser.parse(amountInStock)
                formState.set(FormState.AMOUNT)
                return false
            }
            return true
        }
        return false
    }

    override fun clearAttachment() {
        attachmentLiveData.value = attachmentLiveData.value.copy(null)
    }

    /**
     * The copy takes the repository's default category and drops tag and comment. It is marked not
     * new and gets the whole stock amount.
     */
    override fun prepareCopy(transaction: Transaction) {
        super.prepareCopy(
            Transaction.Builder(transaction)
                .setCategory(transactionsRepository.defaultCategory)
                .setTag(null)
                .setComment(null)
                .build()
        )

        isNew = false

        onAmountChanged(amountInStock)
        inputAmount = AmountParser.parse(amountInStock)
    }

    val transactionCount: Int
        get() = transactionsRepository.count()

    /**
     * Uses the first transaction's account, whose account must be non-null, or the inherited
     * source when the list is empty.
     */
    override fun getSourceData(): LiveData<Any?> {
        return if (firstTransaction != null)
            observeAccount(firstTransaction.account!!.id)
        else super.getSourceData()
    }

    override fun onFieldChanged(currentFormState: FieldKind?, hasFocus: Boolean) {
        super.onFieldChanged(currentFormState, hasFocus)
        // Only when the amount field loses focus, and only if it exceeds stock, is it reset to the
        // stock amount.
        if (!hasFocus && currentFormState == FieldKind.AMOUNT) {
            val amount = inputAmount.abs()
            val totalOnStock = BigDecimal(amountInStock).abs()
            if (totalOnStock.compareTo(amount) >= 0) {
                return
            }
            onAmountChanged(amountInStock)
            inputAmount = AmountParser.parse(amountInStock)
        }
    }

    override fun save(): String? {
        val transaction: Transaction
        try {
            // Each save gets a random id, so repeated saves never overwrite one another.
            transaction =
                Transaction.Builder(getTransaction()).setId(UUID.randomUUID().toString()).build()
        } catch (e: DataFormatException) {
            showError()
            return null
        }

        val uri = attachmentLiveData.value.uri
        if (uri != null) {
            imageUris.put(
                Transaction.createImageTitle(
                    transaction.category?.title.orEmpty(),
                    transaction.id,
                    transaction.strDate
                ), uri
            )
        }

        saveTransaction(transaction)

        val amountBigDecimal = getAmount().abs()

        val assetsAmountBigDecimal = AmountParser.parse(amountInStock).abs()
        // Matches within 1e-15 after dropping signs: amount 100 against stock "100" commits, while
        // 99.99 leaves the transaction pending.
        val result =
            amountBigDecimal.subtract(assetsAmountBigDecimal).abs().compareTo(BigDecimal.valueOf(1e-15)) <= 0

        if (result) {
            commitPending()

            for ((key, value) in imageUris) {
                imageUploader.saveImage(value, key)
            }
        }
        // A saved but uncommitted transaction still returns null, the same as a parse failure.
        return if (result) transaction.id else null
    }
}
