package data.queries

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.dao.FilterDao
import app.res.AppExecutors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.asFlow
import app.filter2.FilterCategory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.account.AccountEntity
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.chart.filter.FilterModelAccount3
import su.fentelin.paymaster.model.chart.filter.FilterSectionHeader
import su.fentelin.paymaster.model.filter.FilterModelCategory3
import su.fentelin.paymaster.model.filter.FilterModelTag
import tag.Tag2
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.filter.AccountFilterType
import su.fentelin.paymaster.model.filter.FilterData
import su.fentelin.paymaster.model.filter.FilterTransactionData

/**
 * The filter of a screen's charts or lists: which accounts, categories and tags are switched off
 * and whether transfers to or from them still show.
 */
class ChartRepository(
    private val dao: FilterDao,
    private val appExecutors: AppExecutors,
) : KoinComponent {
    private val db: PaymasterDb by inject()

    fun filterFlow(filterType: AccountFilterType): Flow<FilterData> = combine(
        dao.observeAccountFilter(filterType),
        dao.observeCategoryFilter(CategoryType.EXPENSE, filterType),
        dao.observeCategoryFilter(CategoryType.INCOME, filterType),
        dao.observeTagFilter(filterType),
        dao.observeFilterData(filterType),
    ) { accounts, expenses, incomes, tags, options ->
        FilterData(
            hasDisabledAccounts = accounts.any { it.disabled },
            hasDisabledCategories = expenses.any { it.disabled } || incomes.any { it.disabled },
            hasDisabledTags = tags.isNotEmpty(),
            showTransfersFromDisabled = options?.showTransferFrom ?: false,
            showTransfersToDisabled = options?.showTransferTo ?: false,
            allExpensesDisabled = expenses.isNotEmpty() && expenses.all { it.disabled },
            allIncomesDisabled = incomes.isNotEmpty() && incomes.all { it.disabled },
        )
    }

    /** The filter the filter screen opens on. */
    var shownFilterType = AccountFilterType.TRANSACTION
        private set

    fun setFilterType(type: AccountFilterType) {
        shownFilterType = type
    }

    /**
     * Whether anything is filtered out.
     */
    fun observeFilter(filterType: AccountFilterType): LiveData<Boolean> =
        filterFlow(filterType).map { it.isHasDisabledFilter }.asLiveData()

    /**
     * Switches everything on again; the other options stay.
     */
    fun clearFilter(filterType: AccountFilterType) {
        appExecutors.diskIO.execute {
            dao.clearAccountFilter(filterType)
            dao.clearCategoryFilter(filterType)
            dao.clearTagFilter(filterType)
            dao.getTransactionFilter(filterType)?.let {
                dao.insertTransactionFilter(
                    FilterTransactionData(filterType, it.withMembers, it.withDeletedAccounts, it.withDeletedCategories, false, false)
                )
            }
        }
    }

    /**
     * The accounts by owner (mine, then each member's), each selected unless the filter leaves it
     * out; an account after a group row belongs to that group.
     */
    fun observeAccounts(filterType: AccountFilterType): Flow<Map<FilterSectionHeader, List<AccountEntity>>> =
        dao.observeAccountFilter(filterType).map { items ->
            var group: String? = null
            val accounts = items.map { item ->
                val type = item.type ?: SeparatorListItemType.ENTITY
                if (type != SeparatorListItemType.ENTITY) group = item.id
                AccountEntity(
                    item.id!!, item.title, item.icon, type, item.memberId, item.orderIndex,
                    if (type == SeparatorListItemType.ENTITY) group else null, selected = !item.disabled, member = item.member,
                )
            }
            accounts.groupBy { it.memberId.orEmpty() }.entries.associate { (memberId, list) ->
                (if (memberId.isEmpty()) FilterSectionHeader.MyItems else FilterSectionHeader.MemberItems(list.first().member!!)) to list
            }
        }

    /**
     * The categories of [type] (of the owner's nested ones, for an [ownerId]), then those that
     * only transactions still name; an entry is selected when the filter leaves it out.
     */
    fun observeCategories(type: CategoryType, filterType: AccountFilterType, ownerId: String?): Flow<Map<FilterSectionHeader, List<FilterCategory>>> =
        combine(
            db.fixedCurrencyPairDao().observeByType(type).asFlow(),
            dao.observeCategoryFilter(type, filterType),
            dao.observeAccountFilterByName(filterType, ownerId),
        ) { categories, deleted, rows ->
            val off = rows.filter { it.disabled }.map { it.id + it.memberId.orEmpty() }.toSet()
            mapOf(
                FilterSectionHeader.MyItems to categories.map { FilterCategory(it, it.contentId + it.memberId.orEmpty() in off) },
                FilterSectionHeader.DeletedItems to deleted.mapNotNull { entry -> entry.category?.let { FilterCategory(it, entry.disabled) } },
            ).filterValues { it.isNotEmpty() }
        }

    /** The tags, each checked while the filter takes it in (all, while it names none). */
    fun observeTags(filterType: AccountFilterType): Flow<List<Tag2>> =
        combine(db.chartStateDao().getPagingAll() as Flow<List<Tag2>>, dao.observeSelectedAccounts(filterType)) { tags, rows ->
            val on = rows.filter { !it.disabled }.map { it.id }.toSet()
            tags.onEach { it.checked = rows.isEmpty() || it.contentId in on }
        }

    /** Whether transfers from and to left-out accounts show; both, while nothing is stored. */
    suspend fun getTransactionFilter(filterType: AccountFilterType): FilterTransactionData = withContext(Dispatchers.IO) {
        dao.getTransactionFilter(filterType) ?: FilterTransactionData(filterType, false, false, false, true, true)
    }

    /**
     * Stores what the filter of [type] leaves out: categories by content id and member, accounts
     * by id, tags by content id (the others are then the ones taken in, with untagged rows).
     */
    fun saveFilter(
        type: AccountFilterType,
        disabledCategories: Set<String>,
        disabledAccounts: Set<String>,
        disabledTags: Set<String>,
        showTransferFrom: Boolean,
        showTransferTo: Boolean,
    ) {
        appExecutors.diskIO.execute {
            val categories = runBlocking {
                CategoryType.entries.flatMap { categoryType ->
                    db.fixedCurrencyPairDao().getByType(categoryType) + dao.observeCategoryFilter(categoryType, type).first().mapNotNull { it.category }
                }
            }
            val tags = runBlocking { (db.chartStateDao().getPagingAll() as Flow<List<Tag2>>).first() }
            db.runInTransaction {
                dao.clearAccountFilter(type)
                dao.insertAccountFilters(disabledAccounts.map { FilterModelAccount3(it, true, type) })
                dao.clearCategoryFilter(type)
                dao.insertCategoryFilters(
                    categories.filter { it.contentId + it.memberId.orEmpty() in disabledCategories }
                        .map { FilterModelCategory3(it.contentId, true, type, it.memberId) }
                        .distinctBy { it.id + it.memberId.orEmpty() }
                )
                dao.clearTagFilter(type)
                if (disabledTags.isNotEmpty()) {
                    tags.forEach { dao.insertTagFilter(FilterModelTag(it.contentId, it.contentId in disabledTags, type)) }
                    dao.insertTagFilter(FilterModelTag("", false, type))
                }
                val stored = dao.getTransactionFilter(type)
                dao.insertTransactionFilter(
                    FilterTransactionData(
                        type, stored?.withMembers ?: false, stored?.withDeletedAccounts ?: false,
                        stored?.withDeletedCategories ?: false, showTransferFrom, showTransferTo,
                    )
                )
            }
        }
    }
}
