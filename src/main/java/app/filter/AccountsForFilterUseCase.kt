/*
 * Reads and writes which accounts two filters take in. The notification's choice lives in
 * notification_show_account, where a row means shown. The overall balance's choice lives in
 * unbalance_account, where balanceExcluded = 1 means left out. observe builds one Room LiveData
 * query, which reruns whenever any of four tables changes, and exposes it as a Flow of accounts
 * grouped by owner. Writes go to the disk executor and return at once; the flows then pick up the
 * change.
 */
package app.filter

import androidx.lifecycle.asFlow
import app.res.AppExecutors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.UnbalanceAccount
import su.fentelin.paymaster.model.account.AccountEntity
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.chart.filter.FilterSectionHeader

/**
 * The accounts of the [FilterDialog]s, each marked selected or not: for the notification, the
 * accounts it shows (notification_show_account); for the overall balance, those it counts (not
 * excluded in unbalance_account). Each change is written at once.
 */
class AccountsForFilterUseCase(
    private val db: PaymasterDb,
    private val executors: AppExecutors,
) {
    private val searchQuery = MutableStateFlow("")

    /** The accounts by owner (mine, then each member's); an account after a group row belongs to it. */
    private fun observe(selected: (Set<String>, String) -> Boolean, sql: String): Flow<Map<FilterSectionHeader, List<AccountEntity>>> =
        db.invalidationTracker.createLiveData(arrayOf("Account", "Member", "notification_show_account", "unbalance_account"), false) {
            // The ids returned by sql are collected into a set, and selected decides for each
            // account whether membership in that set means checked or unchecked.
            val ids = db.query(sql, null).use { cursor -> buildSet { while (cursor.moveToNext()) add(cursor.getString(0)) } }
            val members = db.recognizedAccountDao().loadAllMembers().associateBy { it.id }
            // group holds the id of the last non-entity row seen. Because rows are walked in
            // orderIndex order, each entity gets the nearest group above it as parent, and
            // entities before any group get null.
            var group: String? = null
            db.transactionDao().getAccounts().sortedBy { it.orderIndex }
                .filter { it.entityItemType != SeparatorListItemType.BASE_SEPARATOR }
                .map { account ->
                    if (account.entityItemType != SeparatorListItemType.ENTITY) group = account.id
                    // An account whose memberId matches no loaded member falls into MyItems, just
                    // like one with no memberId.
                    val member = account.memberId?.let { members[it] }
                    AccountEntity(
                        account.id, account.title, account.icon, account.entityItemType, account.memberId, account.orderIndex,
                        if (account.entityItemType == SeparatorListItemType.ENTITY) group else null,
                        selected = selected(ids, account.id), member = member,
                    )
                }
                .groupBy { it.member?.let { member -> FilterSectionHeader.MemberItems(member) } ?: FilterSectionHeader.MyItems }
        }.asFlow()

    fun observeNotificationAccounts() = observe({ ids, id -> id in ids }, "SELECT id FROM notification_show_account")

    /**
     * This table lists exclusions, so selection is inverted: an account with no row, or with
     * balanceExcluded = 0, counts as selected.
     */
    fun observeOverallBalanceAccounts() = observe({ ids, id -> id !in ids }, "SELECT id FROM unbalance_account WHERE balanceExcluded = 1")

    /** The text the overall balance's accounts are searched by. */
    fun observeSearchQuery(): Flow<String> = searchQuery

    /**
     * All statements run in one transaction on the disk executor, so a clear and its inserts are
     * applied together.
     */
    private fun write(vararg statements: Pair<String, Array<Any>>) = executors.diskIO.execute {
        db.runInTransaction { statements.forEach { (sql, args) -> db.openHelper.writableDatabase.execSQL(sql, args) } }
    }

    /**
     * INSERT OR REPLACE means showing an already shown account only refreshes its createDate.
     */
    private fun show(id: String) = "INSERT OR REPLACE INTO notification_show_account (id, createDate) VALUES (?, ?)" to arrayOf<Any>(id, System.currentTimeMillis())

    private fun hide(id: String) = "DELETE FROM notification_show_account WHERE id = ?" to arrayOf<Any>(id)

    fun includeInNotifications(id: String) = write(show(id))

    fun excludeFromNotifications(id: String) = write(hide(id))

    fun includeAllInNotifications(vararg ids: String) = write(*ids.map(::show).toTypedArray())

    fun excludeAllFromNotifications(vararg ids: String) = write(*ids.map(::hide).toTypedArray())

    /** The notification shows exactly these accounts. */
    fun setNotificationIncludedIds(ids: List<String>) =
        write("DELETE FROM notification_show_account" to arrayOf(), *ids.map(::show).toTypedArray())

    fun includeInOverallBalance(id: String) = includeAllInOverallBalance(id)

    fun excludeFromOverallBalance(id: String) = excludeAllFromOverallBalance(id)

    /**
     * Including writes a row with balanceExcluded false instead of deleting the row; the observe
     * query skips such rows, so the account counts as selected.
     */
    fun includeAllInOverallBalance(vararg ids: String) = executors.diskIO.execute {
        db.transactionDao().insertUnbalanceAccounts(ids.map { UnbalanceAccount(it, false) })
    }

    fun excludeAllFromOverallBalance(vararg ids: String) = executors.diskIO.execute {
        db.transactionDao().insertUnbalanceAccounts(ids.map { UnbalanceAccount(it, true) })
    }

    /** The overall balance leaves out exactly these accounts. */
    fun setOverallBalanceExcludedIds(ids: Set<String>) = executors.diskIO.execute {
        // Clearing the table and inserting the new set share one transaction.
        db.runInTransaction {
            db.transactionDao().deleteAllUnbalanceAccounts()
            db.transactionDao().insertUnbalanceAccounts(ids.map { UnbalanceAccount(it, true) })
        }
    }

    /**
     * In the overall balance picker, selecting an account means counting it. Both of these touch
     * only unbalance_account.
     */
    fun selectAccount(account: AccountEntity) = includeInOverallBalance(account.id)

    fun deselectAccount(account: AccountEntity) = excludeFromOverallBalance(account.id)
}
