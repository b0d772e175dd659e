package app.budget.viewmodel

import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.UUID
import app.dao.FundDao
import app.dao.MemberDaoBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.BalanceAccount
import su.fentelin.paymaster.model.SyncAccount
import su.fentelin.paymaster.model.family.Member
import su.fentelin.paymaster.model.family.SelectableMember
import su.fentelin.paymaster.model.family.SelfProfile

/**
 * The members of the joint accounting, the user's own profile, and which accounts each member's
 * balance leaves out.
 */
class MemberRepository(
    private val db: PaymasterDb,
    private val members: MemberDaoBase,
    private val funds: FundDao,
    private val accounts: AccountsRepository,
) {

    fun observeMembers(): Flow<List<Member>> = members.observeAllMembers()

    /**
     * The members, each marked whether it shares the fund.
     */
    suspend fun getMembers(fundId: String): List<SelectableMember> = withContext(Dispatchers.IO) {
        val shared = funds.getMembersOfFund(fundId).map { it.tableId }.toSet()
        members.listAllMembers().map { SelectableMember(it, it.tableId in shared) }
    }

    /** The member stored under [id] (its tableId); for an empty id a new member, stored when it is saved. */
    suspend fun getMember(id: String): Member? = withContext(Dispatchers.IO) {
        if (id.isEmpty()) Member(UUID.randomUUID().toString(), null, null, null, false, false, System.currentTimeMillis(), 0, false, false)
        else members.findMemberById(id)
    }

    /**
     * The user's own profile; the first call creates it.
     */
    suspend fun getSelfProfile(): SelfProfile = withContext(Dispatchers.IO) {
        members.getSelfProfileTransactional()
            ?: SelfProfile(UUID.randomUUID().toString()).also { members.insertSelfProfile(it) }
    }

    suspend fun hasMember(id: String): Boolean = withContext(Dispatchers.IO) { members.findMemberById(id) != null }

    /**
     * Stores the member and which of the accounts its balance leaves out.
     */
    suspend fun updateMember(member: Member, accounts: List<SyncAccount>, synced: Boolean) =
        withContext(Dispatchers.IO) {
            if (members.findMemberById(member.tableId) == null) members.insertMember(member) else members.updateMember(member)
            this@MemberRepository.accounts.pushSyncAccounts(*accounts.toTypedArray())
        }

    fun saveAll(list: List<Member>) {
        members.insertMembers(list)
    }

    /** The member leaves the list; its accounts and transactions stay. */
    fun remove(tableId: String) {
        db.queryExecutor.execute { members.deleteMemberByKey(tableId) }
    }

    /**
     * Writes the member again so that its observers read it anew.
     */
    fun refreshById(tableId: String) {
        members.listAllMembers().firstOrNull { it.tableId == tableId }?.let { members.updateMember(it) }
    }

    /**
     * The accounts, each marked whether the member's balance leaves it out.
     */
    fun observeBalanceAccounts(memberTableId: String): Flow<List<BalanceAccount>> = flow {
        val excluded = HashSet<String>()
        db.query(
            SimpleSQLiteQuery("SELECT accountId FROM sync_account WHERE memberId = ? AND notSync = 1", arrayOf(memberTableId))
        ).use { cursor ->
            while (cursor.moveToNext()) excluded.add(cursor.getString(0))
        }
        val accounts = db.transactionDao().getAccounts()
        emit(accounts.map {
            BalanceAccount(it.id, it.balance, it.currencyCode, it.title, it.memberId, it.icon, it.id in excluded)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Ends the joint accounting: the other members go, with their accounts, categories and
     * transactions; the user's own data stays.
     */
    suspend fun removeJointAccounting() = withContext(Dispatchers.IO) {
        db.runInTransaction {
            members.listAllMembers().forEach { member ->
                member.id?.let {
                    members.deleteTransactionsByMemberId(it)
                    members.deleteAccountsByMemberId(it)
                    members.deleteCategoriesByMemberId(it)
                }
            }
            members.deleteAllMembers()
        }
    }
}
