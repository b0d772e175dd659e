/*
 * Stores transactions and adjusts account balances, turning non-transfer transactions on another
 * member's account into project records. store stamps the timezone and one shared timestamp, then
 * picks the project flag by comparing the account's memberId with the self profile id.
 * adjustAccount updates the balance through the transaction DAO with systemDb and, for
 * non-transfers only, also applies the amount converted to the configured currency. Transfer
 * adjustments reuse adjustAccount for both sides.
 */
package app.transaction

import app.budget.viewmodel.CurrencyConverter
import app.res.SettingsStore
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.ChangeLogItemHolder
import su.fentelin.paymaster.model.Transaction
import timezone.TimeZoneHolder
import java.math.BigDecimal
import java.util.Date

open class ProjectTransactionHandler(
    db: PaymasterDb,
    private val systemDb: SystemDb,
    prefs: SettingsStore,
    private val currencyConverter: CurrencyConverter
) : AbstractTransactionHandler(db, prefs) {

    /**
     * Returns false when no stored transaction has this id, and true only when the stored copy is
     * not a project.
     */
    override fun isProcessable(transaction: Transaction): Boolean {
        val found = db().memberDao().getTransactionById(transaction.id) ?: return false
        return !found.isProject
    }

    /**
     * Returns the incoming transaction, not the built copy, so callers never see the added
     * timestamps or project flag.
     */
    override fun store(transaction: Transaction, holder: ChangeLogItemHolder?): Transaction {
        val now = Date().time
        val builder = Transaction.Builder(transaction)
            .setTimezone(TimeZoneHolder.currentZone())
            .setCreatedAt(now)
            .setEditedAt(now)
        val accountMemberId = transaction.account?.memberId
        // Non-transfer transactions on another member's account are stored as project transactions
        if (transaction.transferAccount == null && !accountMemberId.isNullOrBlank()) {
            // With no self profile selfId is null, so any non-blank member id differs from it and
            // the transaction becomes a project.
            val selfId = db().recognizedAccountDao().selfProfile?.id
            if (accountMemberId != selfId) {
                val projectBuilder = builder.setProject(true).setMemberId(accountMemberId)
                db().memberDao().insertTransaction(projectBuilder.build())
                return transaction
            }
        }
        // Transfers, accounts without a member id and the user's own accounts all land here with
        // the project flag cleared.
        db().memberDao().insertTransaction(builder.setProject(false).build())
        return transaction
    }

    override fun adjustAccount(account: Account, transaction: Transaction, amount: BigDecimal) {
        db().transactionDao().updateAccount(
            Account.withTransaction(account, amount),
            systemDb
        )
        if (!transaction.isTransfer) {
            val converted = currencyConverter.convertToCurrency(transaction, prefs().currencyCode)
            // The false flag marks this as the plain-handler path; SystemAccountBalanceHandler
            // passes true for its own converted amounts.
            applyConvertedAmount(transaction, converted, false)
        }
    }

    override fun adjustTransferAccounts(
        account: Account,
        transferAccount: Account,
        transaction: Transaction,
        amount: BigDecimal,
        transferAmount: BigDecimal
    ) {
        // The source account gets the negated amount and the destination the transfer amount; both
        // are transfers, so no conversion step runs.
        adjustAccount(account, transaction, amount.negate())
        adjustAccount(transferAccount, transaction, transferAmount)
    }
}
