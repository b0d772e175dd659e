/*
 * Pack holds one package of finance changes, a move of accounts, transactions, categories, tags,
 * budgets and hashes from one id to another, tagged with a PackTaskType and a version. It is
 * decoded from and encoded to JSON through kotlinx.serialization, and handed to a PackQueries
 * insert through bindArgs. Most payload fields are optional, so one class covers every task type,
 * and each instance fills only the fields that its type uses. The JSON form and the insert take
 * nearly the same fields, with timeStamp left out of both.
 */
package ksa.paymaster.shared.entity

import app.entrypoint.PackQueries
import app.resources2.LocaleProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType

/**
 * Wire keys differ from property names (userId is "from_id", memberId is "to_id", accounts is
 * "bills"), so renaming a property leaves the JSON unchanged. Only packageId, type, userId,
 * memberId and version have no default and must be present; createdAt falls back to LocaleProvider.currentTime() at
 * decode or construction time.
 */
@Serializable
data class Pack(
    @SerialName("package_id") val packageId: Long,
    val createdAt: Long = LocaleProvider.currentTime(),
    val type: PackTaskType,
    @SerialName("from_id") val userId: String,
    @SerialName("to_id") val memberId: String,
    @SerialName("bills") val accounts: List<Account>? = null,
    val transaction: Transaction? = null,
    @SerialName("transaction_id") val transactionId: String? = null,
    @SerialName("bill") val account: Account? = null,
    @SerialName("from_bill") val transferFromAccount: Account? = null,
    @SerialName("to_bill") val transferToAccount: Account? = null,
    val category: Category? = null,
    @SerialName("sum") val amount: Double? = null,
    @SerialName("unix_time") val date: Long? = null,
    @SerialName("date") val dateString: String? = null,
    @SerialName("formatted_date") val formattedDate: String? = null,
    val editedAt: Long? = null,
    val timezone: String? = null,
    @SerialName("receiver_Id") val receiverId: String? = null,
    val project: Boolean? = null,
    val creationType: Int? = null,
    @SerialName("currency_data") val currencyData: CurrencyData? = null,
    val comment: String? = null,
    val tag: Tag? = null,
    val tag2: Tag? = null,
    val tag3: Tag? = null,
    val tag4: Tag? = null,
    val tag5: Tag? = null,
    val categories: List<Category>? = null,
    val transactions: List<SyncTransactions>? = null,
    @SerialName("hash_list") val hashes: List<PeriodHash>? = null,
    @SerialName("replace_account") val replaceAccount: ReplaceAccount? = null,
    @SerialName("replace_category") val replaceCategory: ReplaceCategory? = null,
    @SerialName("categories_budgets") val categoryBudgets: List<CategoryBudget>? = null,
    @SerialName("tag_budgets") val tagBudgets: List<TagBudget>? = null,
    @SerialName("one_time_budgets") val oneTimeBudgets: List<CategoryBudget>? = null,
    val tags: List<Tag>? = null,
    val version: Int,
    @Transient val timeStamp: String? = null,
    val currency: String? = null,
    @SerialName("replace_tag") val replaceTag: ReplaceTag? = null,
    @SerialName("recognize_tip") val recognizeTip: String? = null,
    @SerialName("sync_id") val syncId: String? = null,
) {
    // Passes this pack's fields to queries.insert, so the row holds the same values as the object,
    // nulls included. Because createdAt is fixed when the object is built or decoded, calling
    // bindArgs more than once on the same instance passes the same createdAt each time. Whatever
    // insert does with a duplicate packageId is up to PackQueries.
    fun bindArgs(queries: PackQueries) {
        // Arguments go by position, so their order must match insert's parameter order; adding a
        // property means adding it here in the matching slot. timeStamp is skipped, between
        // version and currency, so it is neither serialized nor stored.
        queries.insert(
            packageId,
            createdAt,
            type,
            userId,
            memberId,
            accounts,
            transaction,
            transactionId,
            account,
            transferFromAccount,
            transferToAccount,
            category,
            amount,
            date,
            dateString,
            formattedDate,
            editedAt,
            timezone,
            receiverId,
            project,
            creationType,
            currencyData,
            comment,
            tag,
            tag2,
            tag3,
            tag4,
            tag5,
            categories,
            transactions,
            hashes,
            replaceAccount,
            replaceCategory,
            categoryBudgets,
            tagBudgets,
            oneTimeBudgets,
            tags,
            version,
            currency,
            replaceTag,
            recognizeTip,
            syncId
        )
    }
}
