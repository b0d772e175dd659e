/*
 * Each suspend method switches to Dispatchers.IO and calls the DAOs, and each flow maps a DAO flow
 * with that mapping moved to Dispatchers.IO by flowOn. Detailed fund views come from detailed(),
 * which pairs a fund with its expense categories and its members. Categories, members and template
 * portions are stored by deleting the owner's rows and inserting the given ones, so what is passed
 * replaces what was there. removeFund and restoreFund, like deleteOperation and restoreOperation,
 * are undo pairs: the first hands back what the second puts back.
 */
package app.budget.viewmodel

import app.dao.CategoryDao
import app.dao.FundDao
import app.dao.ProjectDao
import app.dao.TransactionSmsDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.FundDetailed
import su.fentelin.paymaster.model.FundMember
import su.fentelin.paymaster.model.FundOperation
import su.fentelin.paymaster.model.FundOperationVM
import su.fentelin.paymaster.model.FundReplenishmentTemplateDetailed
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.RemovedFundHolder
import su.fentelin.paymaster.model.ReplenishmentTemplateFund
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.family.Member

/**
 * Funds with their categories (nested categories owned by the fund) and members, their
 * operations, and the replenishment templates that split an amount among funds.
 */
class FundsRepository(
    private val funds: FundDao,
    private val categories: CategoryDao,
    private val nested: ProjectDao,
    private val transactions: TransactionSmsDao,
) {

    /**
     * Null when no fund has the id; otherwise detailed() adds the fund's expense categories and
     * members.
     */
    suspend fun getFundDetailed(fundId: String): FundDetailed? = withContext(Dispatchers.IO) {
        funds.getFundById(fundId)?.let { detailed(it) }
    }

    suspend fun get(fundId: String): FundDetailed? = getFundDetailed(fundId)

    fun observeFund(fundId: String): Flow<Fund?> = funds.observeFundById(fundId)

    /**
     * The funds in list order; without archived, only the funds themselves (no separators).
     */
    fun observeFunds(withArchived: Boolean): Flow<List<FundDetailed>> =
        funds.observeAllFunds().map { list ->
            list.filter { withArchived || it.separatorListItemType == SeparatorListItemType.ENTITY }
                .map { FundDetailed(it, emptyList(), funds.getMembersOfFund(it.id)) }
        }.flowOn(Dispatchers.IO)

    /**
     * The fund's operations in the period, newest first, at most limit, each with its
     * transaction and the member who made it.
     */
    fun getOperations(fundId: String, period: TransactionPeriod, limit: Int): Flow<List<FundOperationVM>> =
        funds.observeOperationsInRange(fundId, period.startTime, period.endTime, limit).map { operations ->
            val fund = funds.getFundById(fundId)
            // The fund and its members are read once for each emitted list of operations, and each
            // operation's member is then looked up among them.
            val members = funds.getMembersOfFund(fundId)
            // An operation without its own transaction falls back to the transaction stored under
            // the operation's id.
            operations.map { operation ->
                val transaction = operation.transaction ?: transactions.getTransactionById(operation.id)
                // The member is null when there is no transaction or when none of the fund's
                // members has its memberId.
                FundOperationVM(operation, transaction, members.firstOrNull { it.id == transaction?.memberId }, fund)
            }
        }.flowOn(Dispatchers.IO)

    suspend fun deleteOperation(operation: FundOperation) = withContext(Dispatchers.IO) {
        funds.deleteFundOperations(operation)
    }

    /**
     * Inserts the operation again, as it was handed to deleteOperation.
     */
    suspend fun restoreOperation(operation: FundOperation) = withContext(Dispatchers.IO) {
        funds.insertOperation(operation)
    }

    /**
     * Stores a new fund (existing null) or the edited one, with its categories and members.
     */
    suspend fun save(existing: Fund?, fund: Fund, categories: Set<NestedCategory>, members: List<Member>) =
        withContext(Dispatchers.IO) {
            // Only whether existing is null matters here: it picks insert or update, and every row
            // below is keyed by fund.id.
            if (existing == null) funds.insertFund(fund) else funds.updateFund(fund)
            // Delete then insert: the given set replaces the fund's nested categories, each
            // rewritten with fund.id as owner, so an empty set leaves the fund with none; members
            // are replaced the same way by tableId.
            nested.deleteNestedCategoriesByOwner(fund.id)
            nested.insert(categories.map { NestedCategory(fund.id, it.category) })
            funds.deleteFundMembers(fund.id)
            funds.insertFundMembers(members.map { FundMember(fund.id, it.tableId) })
        }

    /**
     * Stores the edited fund; non-empty category sets replace the fund's expense (common) and
     * income categories.
     */
    suspend fun updateFund(old: Fund, fund: Fund, common: Set<NestedCategory>, income: List<NestedCategory>) =
        withContext(Dispatchers.IO) {
            funds.updateFund(fund)
            // With both sets empty only the fund itself is written; with one set empty only the
            // other type is replaced. Example: common {A} and income empty deletes old.id's
            // expense categories, inserts A, and keeps the income ones. Deletion goes by old.id,
            // insertion by fund.id.
            if (common.isNotEmpty() || income.isNotEmpty()) {
                if (common.isNotEmpty()) nested.deleteNestedCategoriesByOwnerAndType(old.id, CategoryType.EXPENSE)
                if (income.isNotEmpty()) nested.deleteNestedCategoriesByOwnerAndType(old.id, CategoryType.INCOME)
                nested.insert((common + income).map { NestedCategory(fund.id, it.category) })
            }
        }

    suspend fun loadTemplateDetail(templateId: String): FundReplenishmentTemplateDetailed? =
        withContext(Dispatchers.IO) {
            // associateBy keeps the last portion for each fundId, and the title is left empty
            // here, unlike in observeTemplates, which builds it.
            funds.getTemplateById(templateId)?.let { template ->
                val portions = funds.getTemplateFundsByTemplateId(templateId).associateBy { it.fundId }
                FundReplenishmentTemplateDetailed(template, portions, "")
            }
        }

    suspend fun saveTemplate(detailed: FundReplenishmentTemplateDetailed) = withContext(Dispatchers.IO) {
        // The template goes in first, then its portions are cleared and reinserted, so a fund
        // dropped from detailed.funds loses its portion.
        funds.insertReplenishmentTemplate(detailed.template)
        funds.deleteTemplateFunds(detailed.template.id)
        funds.insertTemplateFunds(detailed.funds.values.toList())
    }

    /**
     * The templates in list order, each with its funds' portions; its title names those funds.
     */
    fun observeTemplates(): Flow<List<FundReplenishmentTemplateDetailed>> =
        funds.observeTemplates().map { list ->
            list.map { template ->
                val portions = funds.getFundCursor(template.id).use { cursor ->
                    generateSequence { if (cursor.moveToNext()) ReplenishmentTemplateFund(cursor) else null }.toList()
                }
                // The cursor is read to its end and closed by use; the title joins the funds'
                // titles with ", ", joinToString's default separator.
                FundReplenishmentTemplateDetailed(template, portions.associateBy { it.fundId }, portions.joinToString { it.title })
            }
        }.flowOn(Dispatchers.IO)

    suspend fun deleteTemplate(templateId: String) = withContext(Dispatchers.IO) {
        funds.deleteTemplate(templateId)
    }

    /**
     * Deletes the fund (its members, operations and template portions go with it) and hands back
     * what went, for [restoreFund].
     */
    suspend fun removeFund(fund: Fund): RemovedFundHolder = withContext(Dispatchers.IO) {
        // Everything restoreFund needs is read before deleteFund runs, because afterwards the
        // fund's members, operations and portions are gone.
        val removed = RemovedFundHolder(
            detailed(fund), funds.getFundMembersByFundId(fund.id),
            funds.getOperationsByFundId(fund.id), funds.getTemplateFundsByFundId(fund.id)
        )
        funds.deleteFund(fund)
        removed
    }

    suspend fun restoreFund(removed: RemovedFundHolder) = withContext(Dispatchers.IO) {
        // The fund goes in before the rows that refer to it by its id.
        funds.insertFund(removed.fund.fund)
        funds.insertFundMembers(removed.members)
        funds.insertOperations(removed.operations)
        funds.insertTemplateFunds(removed.templateFunds)
    }

    /** Stores the funds' order as given. */
    suspend fun reorder(list: List<Fund>) = withContext(Dispatchers.IO) {
        // Only funds whose orderIndex differs from their position are written. For [A(0), C(2),
        // B(1)], C becomes 1 and B becomes 2, while A is left alone.
        list.forEachIndexed { index, fund -> if (fund.orderIndex != index) funds.updateFund(fund.copy(orderIndex = index)) }
    }

    suspend fun updateSeparatorType(fundId: String, type: SeparatorListItemType) = withContext(Dispatchers.IO) {
        funds.updateSeparatorType(fundId, type)
    }

    private suspend fun detailed(fund: Fund): FundDetailed {
        // first() takes the flow's current list once; only EXPENSE categories are read, each
        // wrapped with the fund's id as owner.
        val owned = categories.observeForOwner(CategoryType.EXPENSE, fund.id).first()
            .map { NestedCategory(fund.id, it) }
        return FundDetailed(fund, owned, funds.getMembersOfFund(fund.id))
    }
}
