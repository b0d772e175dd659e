/*
 * An open PackItem that carries one client task. The type field names the task, and the other
 * fields hold whichever payload it needs: accounts, a single transaction or its id, categories,
 * synced transactions, period hashes, replacement pairs, budgets or tags. accounts defaults to an
 * empty list, while every other collection defaults to null and must be null-checked. packageId is
 * the only mutable field. version defaults to 11.
 */
package su.fentelin.paymaster.api.paymaster.vo.family

import io.nornevel.pack.vo.PackItem
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryBudget
import su.fentelin.paymaster.model.TagBudget
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.hash.PeriodHash
import tag.Tag2

open class FamilyClientTaskData(
    val type: PackTaskType,
    override var packageId: Long,
    val userId: String,
    val memberId: String,
    val accounts: List<Account> = emptyList(),
    val transaction: Transaction? = null,
    val transactionId: String? = null,
    val categories: List<Category>? = null,
    val transactions: List<SyncTransactions>? = null,
    val hash: List<PeriodHash>? = null,
    val replaceAccount: ReplaceAccount? = null,
    val replaceCategory: ReplaceCategory? = null,
    val replaceTag: ReplaceTag? = null,
    val categoryBudgets: List<CategoryBudget>? = null,
    val tagBudgets: List<TagBudget>? = null,
    val oneTimeBudgets: List<CategoryBudget>? = null,
    val tags: List<Tag2>? = null,
    val version: Int = 11,
) : PackItem
