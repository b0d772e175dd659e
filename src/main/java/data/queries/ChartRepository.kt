package data.queries

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.dao.FilterDao
import app.res.AppExecutors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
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
) {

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
}
