/*
 * Handles transactions whose store step deletes them, optionally logging the deletion, and whose
 * updates run only for rows still in the database. After an add, non-project transactions get a
 * converted amount applied with a sign set by the category type. ensureSeparator counts stored
 * rows for the separator's period and then keeps, resets or deletes the separator transaction.
 * Balance updates skip any account that has a member id.
 */
package app.transaction

import app.budget.viewmodel.CurrencyConverter
import app.category.DateUtils
import app.res.SettingsStore
import app.ui.common.PeriodBounds
import logging.Logger
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.ChangeLogItem
import su.fentelin.paymaster.model.ChangeLogItemHolder
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.transaction.TransactionSeparator
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState
import java.math.BigDecimal
import java.util.Date

class SystemAccountBalanceHandler(
    db: PaymasterDb,
    private val systemDb: SystemDb,
    prefs: SettingsStore,
    private val currencyConverter: CurrencyConverter
) : AbstractTransactionHandler(db, prefs) {

    /**
     * Storing here removes the row; a null holder, or one with needToLog false, leaves no
     * change-log entry.
     */
    override fun store(transaction: Transaction, holder: ChangeLogItemHolder?): Transaction {
        db().memberDao().delete(transaction)
        if (holder?.needToLog == true) {
            db().nestedTagDao().insert(ChangeLogItem.delete(transaction))
        }
        return transaction
    }

    /**
     * Hands the stored copy, not the incoming one, to the base update, and does nothing when the
     * id is not found.
     */
    override fun update(transaction: Transaction, holder: ChangeLogItemHolder?) {
        val found = db().memberDao().findById(transaction.id)
        if (found != null) {
            super.update(found, holder)
        }
    }

    override fun onAdded(
        account: Account,
        transferAccount: Account?,
        transferAmount: BigDecimal?,
        amount: BigDecimal,
        transaction: Transaction
    ) {
        // The base handling runs first, so the converted amount is applied after it.
        super.onAdded(account, transferAccount, transferAmount, amount, transaction)
        if (!transaction.isProject) {
            // Expenses are applied as positive values, everything else as negative ones
            val value = currencyConverter.convertToCurrency(transaction, prefs().currencyCode3).abs()
                .multiply(
                    if (transaction.category?.type == CategoryType.EXPENSE) BigDecimal.ONE
                    else BigDecimal.ONE.negate()
                )
            // For example, a converted value of -20 on an expense becomes 20, and 50 on income
            // becomes -50; a null category counts as non-expense and turns negative.
            applyConvertedAmount(transaction, value, true)
        }
    }

    /**
     * Returns null when the transaction carries no separator.
     */
    override fun ensureSeparator(transaction: Transaction): Transaction? {
        val separator = transaction.separator ?: return null
        val period = separator.period
        val duplicateCount = when (period) {
            Period.DAY -> db().memberDao().countDay(transaction.strDate)
            Period.MONTH -> db().memberDao().countMonth(transaction.strDate)
            // Quarter counts take both the week date from DateUtils.weekOf and the transaction
            // date; periods other than DAY, MONTH and QUARTER use countDate.
            Period.QUARTER -> {
                val weekDate = DateUtils.weekOf(transaction.strDate)
                db().memberDao().countQuarter(weekDate, transaction.strDate)
            }
            else -> db().memberDao().countDate(transaction.strDate)
        }
        // Only a zero or negative count reaches this branch; any count of 1 or more returns the
        // transaction unchanged.
        if (duplicateCount < 1) {
            // An unmatched separator is reset when it belongs to the current period, otherwise removed
            val boundDate = PeriodBounds.bound(period, transaction.date)
            // Both the transaction date and the current time are reduced to their period bound, so
            // the match means they fall in the same period.
            return if (boundDate == PeriodBounds.bound(period, Date().time)) {
                // The rebuilt separator keeps its period, incomes and expenses and only switches
                // its state to EMPTY.
                Transaction.Builder(transaction)
                    .setTransactionSeparator(
                        TransactionSeparator(
                            TransactionSeparatorState.EMPTY,
                            transaction.separator?.period,
                            transaction.separator?.incomes,
                            transaction.separator?.expenses
                        )
                    ).build()
            } else {
                // Separators from past periods with no matching rows are deleted from the
                // database, and null tells the caller it is gone.
                db().memberDao().delete(transaction)
                null
            }
        }
        return transaction
    }

    override fun adjustAccount(account: Account, transaction: Transaction, amount: BigDecimal) {
        val type = transaction.currencyData
        Logger.log("updateTransactionAccount: $amount, $type")
        val memberId = account.memberId
        // Only accounts without a member id change, and the amount is negated, so an amount of 30
        // is passed as -30 to Account.withTransaction.
        if (memberId.isNullOrEmpty()) {
            db().transactionDao().updateAccount(
                Account.withTransaction(account, amount.negate()),
                systemDb
            )
        }
    }

    /**
     * The signs are the reverse of ProjectTransactionHandler: the source gets the amount as given
     * and the destination the negated transfer amount, each side skipped on its own when it has a
     * member id.
     */
    override fun adjustTransferAccounts(
        account: Account,
        transferAccount: Account,
        transaction: Transaction,
        amount: BigDecimal,
        transferAmount: BigDecimal
    ) {
        Logger.log("updateTransactionAccountAndTransferAccount: $amount, $transferAmount")
        val memberId = account.memberId
        if (memberId.isNullOrEmpty()) {
            db().transactionDao().updateAccount(
                Account.withTransaction(account, amount),
                systemDb
            )
        }
        val transferMemberId = transferAccount.memberId
        if (transferMemberId.isNullOrEmpty()) {
            db().transactionDao().updateAccount(
                Account.withTransaction(transferAccount, transferAmount.negate()),
                systemDb
            )
        }
    }
}
