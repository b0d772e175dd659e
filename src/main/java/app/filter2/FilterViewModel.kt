/*
 * Keeps the state of a filter picker over accounts, categories, tags and transfer flags, and hands
 * that state to the chart repository on save. On creation, observers load accounts, tags, expense
 * and income categories and the stored transfer flags into one FilterPickerState. Each disabled
 * set is seeded from the item flags only while its list in state is still empty, so later
 * emissions keep the user's toggles. User actions go through updateState, adding or removing ids
 * in the disabled sets or flipping the transfer flags. saveFilter then writes the current snapshot
 * back.
 */
package app.filter2

import androidx.lifecycle.viewModelScope
import su.fentelin.paymaster.model.account.SeparatorListItemType
import viewmodel.BaseViewModel
import logging.Logger
import di.NewTransactionModule
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.account.AccountEntity
import su.fentelin.paymaster.model.chart.filter.FilterSectionHeader
import su.fentelin.paymaster.model.filter.AccountFilterType
import tag.Tag2
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The first tab is ACCOUNTS only when filterType is CHART and chartMode is true; every other
 * combination opens on CATEGORIES.
 */
class FilterViewModel(
    private val filterType: AccountFilterType,
    private val ownerId: String?,
    private val chartMode: Boolean,
    private val newTransactionModule: NewTransactionModule,
    private val dispatchers: AppDispatchers,
) : BaseViewModel<FilterPickerState>(
    initialState = FilterPickerState(
        pickerType = if (filterType == AccountFilterType.CHART && chartMode) FilterTab.ACCOUNTS else FilterTab.CATEGORIES
    )
) {

    /**
     * All four loaders start at once and each merges its result into whatever state is current, so
     * the code does not rely on any order between their emissions.
     */
    init {
        observeAccounts()
        observeTags()
        observeCategories()
        observeTransactionFilter()
    }

    /**
     * Works on a fresh mutable copy, so the previous state's set is never changed in place; the
     * same id toggles in and out on repeated calls.
     */
    private fun toggleAccount(account: AccountEntity, state: FilterPickerState): FilterPickerState {
        val disabledAccounts = state.disabledAccounts.toMutableSet()

        if (disabledAccounts.contains(account.id)) {
            disabledAccounts.remove(account.id)
        } else {
            disabledAccounts.add(account.id)
        }

        return state.copy(disabledAccounts = disabledAccounts)
    }

    /**
     * Tags are keyed by contentId in the disabled set, not by id.
     */
    private fun toggleTagState(tag: Tag2, state: FilterPickerState): FilterPickerState {
        val disabledTags = state.disabledTags.toMutableSet()
        if (disabledTags.contains(tag.contentId)) {
            disabledTags.remove(tag.contentId)
        } else {
            disabledTags.add(tag.contentId)
        }

        return state.copy(disabledTags = disabledTags)
    }

    /**
     * A null type is stored as is; toggleCategoryState then treats every typed category as a
     * different type and resets the set.
     */
    private fun applyCategoryType(type: CategoryType?, state: FilterPickerState): FilterPickerState {
        return state.copy(categoryType = type)
    }

    fun selectCategoryType(type: CategoryType?) = updateState {
        applyCategoryType(type, this)
    }

    /**
     * Children are matched through their parent field against tag.id, but their contentIds go into
     * the set. If any child is disabled, all of them are enabled; otherwise all are disabled. For
     * children {a, b} and disabled {b}, the result is {}, and a second call gives {a, b}. With no
     * children the set is unchanged.
     */
    private fun selectTagChildren(tag: Tag2) {
        viewModelScope.launch(dispatchers.io) {
            updateState {
                val tagIds = this.tags.filter { it.parent == tag.id }.map { it.contentId }.toSet()
                val anySelected = tagIds.any { this.disabledTags.contains(it) }
                this.copy(disabledTags = if (anySelected) this.disabledTags subtract tagIds else this.disabledTags + tagIds)
            }
        }
    }

    fun selectTab(type: FilterTab) = updateState { applyTab(type, this) }

    private fun applyTab(type: FilterTab, state: FilterPickerState) = state.copy(pickerType = type)

    /**
     * The map goes from section to account list. Unselected entities seed the disabled set only
     * while the stored map is empty; an empty first emission leaves seeding open for the next one.
     * Seeding replaces the set rather than merging with it.
     */
    private fun observeAccounts() {
        newTransactionModule.chartRepository().observeAccounts(filterType).onEach { accounts ->
            val disabledAccounts = mutableSetOf<String>()
            for (accountEntities in accounts.values) {
                for (accountEntity in accountEntities) {
                    if (!accountEntity.selected) disabledAccounts.add(accountEntity.id)
                }
            }
            updateState {
                this.copy(
                    accounts = accounts,
                    disabledAccounts = if (this.accounts.isEmpty()) disabledAccounts else this.disabledAccounts
                )
            }
        }.launchIn(viewModelScope + dispatchers.default)
    }

    /**
     * Expense and income are observed separately, and both feed the one disabledCategories set.
     * Each adds its seed keys to the existing set, and only while its own map in state is empty,
     * so neither flow's seed overwrites the other's.
     */
    fun observeCategories() {
        newTransactionModule.chartRepository().observeCategories(CategoryType.EXPENSE, filterType, ownerId)
            .onEach { categories ->
                val unchoosedCategories = mutableSetOf<String>()
                for (categoryEntries in categories.values) {
                    for (categoryEntry in categoryEntries) {
                        // Keys are taken from entries whose selected flag is true, built as
                        // content id plus member id, as elsewhere.
                        if (categoryEntry.selected) unchoosedCategories.add(
                            categoryEntry.category.contentId + (categoryEntry.category.memberId ?: "")
                        )
                    }
                }
                updateState {
                    this.copy(
                        expenseCategories = categories,
                        disabledCategories = if (this.expenseCategories.isEmpty()) this.disabledCategories + unchoosedCategories
                        else this.disabledCategories
                    )
                }
            }.launchIn(viewModelScope + dispatchers.io)

        newTransactionModule.chartRepository().observeCategories(CategoryType.INCOME, filterType, ownerId)
            .onEach { categories ->
                val unchoosedCategories = mutableSetOf<String>()
                for (categoryEntries in categories.values) {
                    for (categoryEntry in categoryEntries) {
                        if (categoryEntry.selected) unchoosedCategories.add(
                            categoryEntry.category.contentId + (categoryEntry.category.memberId ?: "")
                        )
                    }
                }
                updateState {
                    this.copy(
                        incomeCategories = categories,
                        disabledCategories = if (this.incomeCategories.isEmpty()) this.disabledCategories + unchoosedCategories else this.disabledCategories
                    )
                }
            }.launchIn(viewModelScope + dispatchers.io)
    }

    /**
     * Unchecked tags seed the disabled set once the stored tag list is non-empty; after that, new
     * emissions only replace the list.
     */
    private fun observeTags() {
        newTransactionModule.chartRepository().observeTags(filterType).onEach { tags ->
            val disabledTags = mutableSetOf<String>()
            for (tag in tags) {
                if (!tag.checked) disabledTags.add(tag.contentId)
            }
            updateState {
                this.copy(
                    tags = tags,
                    disabledTags = if (this.tags.isEmpty()) disabledTags else this.disabledTags
                )
            }
        }.launchIn(viewModelScope + dispatchers.io)
    }

    /**
     * The transfer flags are read once and not observed, so later repository changes do not reach
     * this state.
     */
    private fun observeTransactionFilter() {
        viewModelScope.launch {
            val transactionFilter = newTransactionModule.chartRepository().getTransactionFilter(filterType)
            updateState {
                this.copy(
                    transfersFromAccount = transactionFilter.showTransferFrom,
                    transfersToAccount = transactionFilter.showTransferTo
                )
            }
        }
    }

    /**
     * Only flips the flag in state; nothing is persisted until saveFilter is called.
     */
    private fun flipShowTransferFrom(state: FilterPickerState): FilterPickerState {
        return state.copy(transfersFromAccount = !state.transfersFromAccount)
    }

    /**
     * Looks for children only in the MyItems section, matching parentId against account.id; the !!
     * requires that section to be in the map. Children follow the same all-enable or all-disable
     * rule as tags.
     */
    private fun selectAccountChildren(account: AccountEntity) {
        viewModelScope.launch(dispatchers.io) {
            updateState {
                val accounts = this.accounts[FilterSectionHeader.MyItems]!!.filter { it.parentId == account.id }
                val accountIds = accounts.map { it.id }.toSet()
                val anySelected = accountIds.any { this.disabledAccounts.contains(it) }
                this.copy(disabledAccounts = if (anySelected) this.disabledAccounts subtract accountIds else this.disabledAccounts + accountIds)
            }
        }
    }

    private fun flipShowTransferTo(state: FilterPickerState): FilterPickerState {
        return state.copy(transfersToAccount = !state.transfersToAccount)
    }

    /**
     * addTag and editTag make the same insertTag call; the tag list then reaches this screen again
     * through the observeTags flow.
     */
    fun addTag(tag: Tag2) {
        newTransactionModule.categoryRepository.insertTag(tag)
    }

    fun editTag(tag: Tag2) {
        newTransactionModule.categoryRepository.insertTag(tag)
    }

    /**
     * If the category's type differs from the current categoryType, the set is reset to this one
     * key. With categoryType INCOME and disabled {x, y}, tapping EXPENSE category z gives {z}.
     * Tapping a category of the current type toggles its key.
     */
    private fun toggleCategoryState(category: Category, state: FilterPickerState): FilterPickerState {
        val disabledCategories = state.disabledCategories.toMutableSet()
        // A category is keyed by its content id plus the member id, if any
        val id = (category.contentId + (category.memberId ?: ""))
        if (category.type != state.categoryType) {
            disabledCategories.clear()
            disabledCategories.add(id)
        } else {
            if (disabledCategories.contains(id)) disabledCategories.remove(id) else disabledCategories.add(id)
        }
        return state.copy(disabledCategories = disabledCategories)
    }

    fun saveCategory(category: Category) {
        newTransactionModule.categoryRepository.updateCategory(category)
    }

    /**
     * Reads state.value once at call time, so pending asynchronous updates such as section or
     * child selection may not be included.
     */
    fun saveFilter() {
        val value = state.value
        newTransactionModule.chartRepository().saveFilter(
            type = filterType,
            disabledCategories = value.disabledCategories,
            disabledAccounts = value.disabledAccounts,
            disabledTags = value.disabledTags,
            showTransferFrom = value.transfersFromAccount,
            showTransferTo = value.transfersToAccount
        )
    }

    fun deleteCategory(category: Category) {
        newTransactionModule.categoryRepository.deleteCategory(category)
    }

    fun toggleTransferFrom() = updateState { flipShowTransferFrom(this) }

    fun toggleTransferTo() = updateState {
        flipShowTransferTo(this)
    }

    fun deleteAccount(account: AccountEntity) {
        newTransactionModule.accountsRepository.delete(account)
    }

    fun saveAccount(account: AccountEntity) {
        newTransactionModule.accountsRepository.save(account)
    }

    // Re-enables all items of the section if any of them is disabled, otherwise disables them all
    fun selectSection(header: FilterSectionHeader) {
        viewModelScope.launch(dispatchers.io) {
            updateState {
                // Works on the list behind the visible tab; any other tab returns the state
                // unchanged. The !! lookups require the header to exist in the chosen map.
                when (this.pickerType) {
                    FilterTab.ACCOUNTS -> {
                        val accountIds = this.accounts[header]!!.map { it.id }.toSet()
                        val anySelected = accountIds.any { this.disabledAccounts.contains(it) }
                        this.copy(disabledAccounts = if (anySelected) this.disabledAccounts subtract accountIds else this.disabledAccounts + accountIds)
                    }

                    FilterTab.CATEGORIES -> {
                        // Only INCOME selects the income map; EXPENSE and a null categoryType both
                        // use the expense map.
                        val categories = if (this.categoryType == CategoryType.INCOME) this.incomeCategories[header]!! else this.expenseCategories[header]!!
                        val categoryIds = categories.map { it.category.contentId + (it.category.memberId ?: "") }.toSet()
                        Logger.debug("categories: " + categoryIds.size + ", disabledCategories: " + this.disabledCategories.size)
                        // Uses the same rule as child selection: if any key in the section is
                        // disabled, all are enabled, otherwise all are disabled.
                        val anySelected = categoryIds.any { this.disabledCategories.contains(it) }
                        this.copy(disabledCategories = if (anySelected) this.disabledCategories subtract categoryIds else this.disabledCategories + categoryIds)
                    }

                    else -> this
                }
            }
        }
    }

    fun selectAccount(account: AccountEntity) {
        // Rows that are not ENTITY act on their child accounts, asynchronously on the io
        // dispatcher; entity rows toggle directly through updateState.
        if (account.itemType != SeparatorListItemType.ENTITY) {
            selectAccountChildren(account)
            return
        }
        updateState { toggleAccount(account, state = this) }
    }

    fun selectCategory(category: Category) = updateState { toggleCategoryState(category, state = this) }

    fun selectTag(tag: Tag2) {
        // Uses the same split as selectAccount: non-ENTITY tag rows act on their children
        // asynchronously, while entity tags toggle their own contentId.
        if (tag.tagListItemType != SeparatorListItemType.ENTITY) {
            selectTagChildren(tag)
            return
        }
        updateState { toggleTagState(tag, state = this) }
    }
}
