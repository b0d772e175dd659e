/*
 * Room entity that records one change to a transaction or an account. It stores the before and
 * after snapshots, the time of the change and a formatted date string. The companion factories
 * stamp each entry with the current time and a random UUID. The edit variants return null when no
 * tracked field differs, while the delete variants always return an entry that holds only the old
 * snapshot. The getter-only is…Changed properties have no backing field, so they are computed from
 * the snapshot pair and are never stored as columns.
 */
package su.fentelin.paymaster.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.UUID

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

import app.category.DateUtils

import su.fentelin.paymaster.model.transaction.TransactionSeparatorState

/**
 * separatorState and separatorPeriod are nullable but have no default, so every constructor call
 * must pass them; each factory below passes null for both.
 */
@Entity(tableName = "ChangeLogItem")
data class ChangeLogItem(

    @PrimaryKey
    val id: String,

    @ColumnInfo(name = "date")
    val date: Instant,

    @ColumnInfo(name = "str_date")
    val strDate: String,

    @ColumnInfo(name = "type")
    val type: ChangeLogType,

    @ColumnInfo(name = "old_transaction")
    val oldTransaction: Transaction? = null,

    @ColumnInfo(name = "new_transaction")
    val newTransaction: Transaction? = null,

    @ColumnInfo(name = "old_account")
    val oldAccount: Account? = null,

    @ColumnInfo(name = "new_account")
    val newAccount: Account? = null,

    @ColumnInfo(name = "separator_state")
    val separatorState: TransactionSeparatorState?,

    @ColumnInfo(name = "separator_period")
    val separatorPeriod: Period?,

    ) {

    /**
     * The comparisons are null-safe. In a delete entry, where newTransaction is null, any non-null
     * old category counts as changed. When both snapshots are null, every one of these checks
     * reports false.
     */
    val isCategoryChanged: Boolean
        get() = oldTransaction?.category != newTransaction?.category

    val isTransactionAccountChanged: Boolean
        get() = oldTransaction?.account != newTransaction?.account

    val isTransferAccountChanged: Boolean
        get() = oldTransaction?.transferAccount != newTransaction?.transferAccount

    val isCurrencyDataChanged: Boolean
        get() = oldTransaction?.currencyData != newTransaction?.currencyData

    val isDateChanged: Boolean
        get() = oldTransaction?.date != newTransaction?.date

    val isAmountChanged: Boolean
        get() = oldTransaction?.amount != newTransaction?.amount

    /**
     * Combines six field checks but leaves out transaction type, which edit does compare, so an
     * entry whose snapshots differ only in type reports false here.
     */
    val isTransactionChanged: Boolean
        get() = isCategoryChanged || isTransactionAccountChanged || isTransferAccountChanged
                || isCurrencyDataChanged || isDateChanged || isAmountChanged

    val isIconChanged: Boolean
        get() = oldAccount?.icon != newAccount?.icon

    val isTitleChanged: Boolean
        get() = oldAccount?.title != newAccount?.title

    val isBalanceChanged: Boolean
        get() = oldAccount?.balance != newAccount?.balance

    val isCurrencyChanged: Boolean
        get() = oldAccount?.currencyCode != newAccount?.currencyCode

    /**
     * Covers the same four fields that edit(Account) compares, so any entry from that factory has
     * at least one of these checks true.
     */
    val isAccountChanged: Boolean
        get() = isIconChanged || isTitleChanged || isBalanceChanged || isCurrencyChanged

    companion object {

        /**
         * Returns null first when the whole objects are equal, then when all seven tracked fields
         * match. For example, an amount change from 100 to 150 with everything else equal yields
         * an EDIT_TRANSACTION entry whose isAmountChanged is true.
         */
        fun edit(
            oldTransaction: Transaction,
            newTransaction: Transaction,
        ): ChangeLogItem? {
            if (oldTransaction == newTransaction) {
                return null
            }
            if (oldTransaction.account == newTransaction.account
                && oldTransaction.category == newTransaction.category
                && oldTransaction.transferAccount == newTransaction.transferAccount
                && oldTransaction.type == newTransaction.type
                && oldTransaction.amount == newTransaction.amount
                && oldTransaction.currencyData == newTransaction.currencyData
                && oldTransaction.date == newTransaction.date
            ) {
                return null
            }
            // One instant feeds both the stored Instant and the formatted string, so the two
            // columns agree; a null result from formatDate makes the !! below throw.
            val instant = Clock.System.now()
            val strDate = DateUtils.formatDate(instant.toEpochMilliseconds())
            return ChangeLogItem(UUID.randomUUID().toString(), instant, strDate!!, ChangeLogType.EDIT_TRANSACTION, oldTransaction, newTransaction,null, null, null, null)
        }

        fun edit(
            oldAccount: Account,
            newAccount: Account,
        ): ChangeLogItem? {
            if (oldAccount == newAccount) {
                return null
            }
            if (oldAccount.icon == newAccount.icon
                && oldAccount.title == newAccount.title
                && oldAccount.balance == newAccount.balance
                && oldAccount.currencyCode == newAccount.currencyCode
            ) {
                return null
            }
            val instant = Clock.System.now()
            val strDate = DateUtils.formatDate(instant.toEpochMilliseconds())
            return ChangeLogItem(UUID.randomUUID().toString(), instant, strDate!!, ChangeLogType.EDIT_ACCOUNT, null, null, oldAccount, newAccount, null, null)
        }

        /**
         * Needs no equality check: the removed transaction becomes oldTransaction with
         * newTransaction null, so an entry is always returned.
         */
        fun delete(transaction: Transaction): ChangeLogItem {
            val instant = Clock.System.now()
            val strDate = DateUtils.formatDate(instant.toEpochMilliseconds())
            return ChangeLogItem(UUID.randomUUID().toString(), instant, strDate!!, ChangeLogType.DELETE_TRANSACTION, transaction, null, null, null, null, null)
        }

        fun delete(account: Account): ChangeLogItem {
            val instant = Clock.System.now()
            val strDate = DateUtils.formatDate(instant.toEpochMilliseconds())
            return ChangeLogItem(UUID.randomUUID().toString(), instant, strDate!!, ChangeLogType.DELETE_ACCOUNT, null, null, account, null, null, null)
        }

    }
}
