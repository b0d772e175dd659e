package app.transaction

import app.res.SettingsStore
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.ChangeLogItemHolder
import su.fentelin.paymaster.model.Transaction
import java.math.BigDecimal

/**
 * A way of storing a transaction (store) and of moving the accounts it touches (adjustAccount,
 * adjustTransferAccounts), over the database and the settings.
 */
abstract class AbstractTransactionHandler(private val db: PaymasterDb, private val prefs: SettingsStore) {
    protected fun db(): PaymasterDb = db

    protected fun prefs(): SettingsStore = prefs

    open fun isProcessable(transaction: Transaction): Boolean = true

    abstract fun store(transaction: Transaction, holder: ChangeLogItemHolder?): Transaction

    abstract fun adjustAccount(account: Account, transaction: Transaction, amount: BigDecimal)

    abstract fun adjustTransferAccounts(
        account: Account,
        transferAccount: Account,
        transaction: Transaction,
        amount: BigDecimal,
        transferAmount: BigDecimal
    )

    /**
     * The transaction's amount in the default currency, once its account has moved. Nothing in this build
     * keeps a total of it (balances move through TransactionsRepository.book), so it is taken no further.
     */
    protected open fun applyConvertedAmount(transaction: Transaction, amount: BigDecimal, removed: Boolean) {}
}
