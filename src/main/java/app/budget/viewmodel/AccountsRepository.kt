package app.budget.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.dao.CurrencyPairDao
import app.res.AppExecutors
import app.res.SettingsStore
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.ChangeLogItem
import su.fentelin.paymaster.model.SyncAccount
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.account.AccountEntity
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.services.WidgetBalanceUpdateWorker

/**
 * The accounts (not their separators), read and written through the account DAO, and the total
 * balance in the default currency that the widget and the web session show.
 */
class AccountsRepository(
    private val context: Context,
    private val db: PaymasterDb,
    private val systemDb: SystemDb,
    private val appExecutors: AppExecutors,
    private val settings: SettingsStore,
) {
    private fun accounts(): List<Account> =
        db.transactionDao().getAccounts()
            .filter { it.entityItemType == SeparatorListItemType.ENTITY }
            .sortedBy { it.orderIndex }

    fun getAccount(accountId: String): Account? = db.transactionDao().findById(accountId)

    /**
     * The account new transactions go to: the first one in list order.
     */
    suspend fun getAccount(): Account? = withContext(Dispatchers.IO) { accounts().firstOrNull() }

    suspend fun pickAccount(): Account? = getAccount()

    /** The account new transactions start from: the one marked current, else the first; again on each change. */
    fun currentAccount(): LiveData<Account> =
        db.invalidationTracker.createLiveData(arrayOf(ACCOUNT_TABLE), false) {
            settings.activeAccountId()?.let { getAccount(it) } ?: accounts().firstOrNull()
        }

    fun getAccountFlow(accountId: String): LiveData<Account?> =
        db.invalidationTracker.createLiveData(arrayOf(ACCOUNT_TABLE), false) { getAccount(accountId) }

    fun getTransactionsFlow(accountId: String): LiveData<List<Transaction>> =
        db.memberDao().observeTransactionByAccountId(accountId) as LiveData<List<Transaction>>

    /**
     * How many transactions the account has; a new account has none.
     */
    fun getStatsFlow(accountId: String, isEdit: Boolean): LiveData<Int> =
        getTransactionsFlow(accountId).map { if (isEdit) it.size else 0 }

    /**
     * Asked for when an editor opens, on the main thread, where Room may not read: read on IO.
     */
    fun getNextOrder(): Int = runBlocking(Dispatchers.IO) { (accounts().maxOfOrNull { it.orderIndex } ?: -1) + 1 }

    fun updateAccount(
        account: Account,
        editedAccount: Account?,
        showAccount: Boolean,
        ids: Array<String>,
        changeLog: ChangeLogItem? = null,
    ) {
        appExecutors.diskIO.execute {
            // A new account (nothing edited) is inserted; an UPDATE would store nothing.
            if (editedAccount == null) {
                db.transactionDao().insertAccounts(listOf(account), systemDb)
            } else {
                db.transactionDao().updateAccount(account, systemDb)
            }
            changeLog?.let { db.nestedTagDao().insertItem(it) }
            notifyChanged(account.id)
        }
    }

    fun updateAccount(account: Account) {
        appExecutors.diskIO.execute {
            db.transactionDao().updateAccount(account, systemDb)
            notifyChanged(account.id)
        }
    }

    /** An account or group of a filter's list: its place and kind written back. */
    fun save(account: AccountEntity) = appExecutors.diskIO.execute {
        getAccount(account.id)?.let { updateAccount(Account.withAccountType(Account.withOrder(it, account.order), account.itemType)) }
    }

    fun delete(account: AccountEntity) = appExecutors.diskIO.execute { getAccount(account.id)?.let(::deleteAccount) }

    fun deleteAccount(account: Account) {
        appExecutors.diskIO.execute {
            db.transactionDao().deleteById(account.id)
            notifyChanged(account.id)
        }
    }

    /**
     * Puts the account at [targetPosition] of the list (groups included) and numbers the list anew
     * from 0; only the rows whose place changed are written.
     */
    fun moveAccount(moved: Account, targetPosition: Int) {
        appExecutors.diskIO.execute {
            val list = db.transactionDao().getAccounts().sortedBy { it.orderIndex }.filter { it.id != moved.id }.toMutableList()
            list.add(targetPosition.coerceIn(0, list.size), moved)
            list.forEachIndexed { index, account ->
                if (account.orderIndex != index || account.id == moved.id) {
                    db.transactionDao().update(Account.withOrder(account, index))
                }
            }
            notifyChanged()
        }
    }

    /** The account new transactions start from, until another is marked. */
    fun setCurrent(account: Account) {
        settings.setActiveAccountId(account.id)
    }

    fun activate(account: Account) = setCurrent(account)

    /** The account is no longer the current one; another account marked current stays so. */
    fun deactivate(account: Account) {
        if (settings.activeAccountId() == account.id) settings.setActiveAccountId(null)
    }

    /**
     * Stores which members the accounts are shared with.
     */
    fun pushSyncAccounts(vararg accounts: SyncAccount) {
        appExecutors.diskIO.execute { db.transactionDao().insertSyncAccounts(accounts.toList()) }
    }

    /**
     * The accounts changed: the widget balance is brought up to date.
     */
    fun notifyChanged(vararg ids: String) {
        WidgetBalanceUpdateWorker.enqueueWork(context)
    }

    /**
     * The sum of the accounts' balances in the default currency.
     */
    fun getBalance(): BigDecimal {
        val code = settings.defaultCurrencyCode
        return accounts().fold(BigDecimal.ZERO) { sum, account ->
            sum + convert(BigDecimal(account.balance ?: "0"), account.currencyCode, code)
        }
    }

    /**
     * Every stored rate is USD to the quote currency, so an amount goes through USD.
     */
    private fun convert(amount: BigDecimal, from: String, to: String): BigDecimal {
        if (from == to) return amount
        val fromRate = rateOf(from) ?: return amount
        val toRate = rateOf(to) ?: return amount
        return amount.multiply(toRate).divide(fromRate, 2, RoundingMode.HALF_UP)
    }

    private fun rateOf(code: String): BigDecimal? =
        db.currencyPairDao().getCurrencyPair(code)?.price?.toBigDecimalOrNull()?.takeIf { it.signum() != 0 }

    fun getBalanceText(): String = "${getBalance().toPlainString()} ${settings.defaultCurrencyCode}"

    /**
     * After the rates change: the accounts are stored again so their balances are recomputed.
     */
    fun updateAccounts() {
        accounts().forEach { db.transactionDao().update(it) }
        notifyChanged()
    }

    /** The accounts are stored again, off the main thread, so their balances are recomputed. */
    fun refresh() {
        appExecutors.diskIO.execute { updateAccounts() }
    }

    companion object {
        private const val ACCOUNT_TABLE = "Account"

        /**
         * The rates the user fixed, by pair id, in both directions.
         */
        @JvmStatic
        fun buildRates(dao: CurrencyPairDao): Map<String, String> =
            dao.getFixedPairs().flatMap { listOf(it, it.reverse()) }.associate { it.id to it.price }
    }
}
