/*
 * Backs a screen that creates or edits a fund, keeping the fund, its selected expense categories,
 * family members and screen flags in one CreateFundViewState. On start it loads the stored fund
 * when an id is given, then the members, then starts a collector that rebuilds the category list
 * from the repositories and the search query. User actions change the state through updateState,
 * and every action that changes category or member selection reruns observeCategoryState so the
 * selected flags follow. saveFund checks amount, title and categories in that order, writes
 * through the funds repository and navigates back.
 */
package app.fund.editor

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.categories.CategoryViewModel as CategoriesViewModel
import app.categories.CategoryItem as CategoryItem2
import app.categories.CategoryQuery
import logging.Logger
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.navigation.Router
import su.fentelin.paymaster.model.prefs.BooleanKey
import categories.CategoriesRepository
import app.budget.viewmodel.CurrencyRepository
import app.budget.viewmodel.FundsRepository
import app.budget.viewmodel.MemberRepository
import app.res.SettingsStore
import app.navigation.Destinations
import app.category.AmountParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.family.Member
import su.fentelin.paymaster.model.family.SelectableMember
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/**
 * The starting state holds a blank fund with a zero amount, empty title, default currency and the
 * current time. It takes fundId when given, otherwise a fresh random UUID, so the state always has
 * a fund id even before loading.
 */
class FundEditViewModel(
    private val fundId: String?,
    private val isNew: Boolean,
    private val fundsRepository: FundsRepository,
    private val categoriesRepository: CategoriesRepository,
    private val membersRepository: MemberRepository,
    private val currencyRepository: CurrencyRepository,
    prefs: SettingsStore,
    private val router: Router,
) : BaseViewModel<CreateFundViewState>(
    CreateFundViewState(
        initialFund = Fund(
            id = fundId ?: UUID.randomUUID().toString(),
            icon = Icon2(IconImage.IC_COIN_KEEPER_1, AppColor.BLUE),
            title = "",
            amount = BigDecimal.ZERO,
            currencyCode = prefs.getDefaultCurrencyCode(),
            separatorListItemType = SeparatorListItemType.ENTITY,
            orderIndex = Int.MAX_VALUE,
            createdAt = Date().time,
        ),
        showBottomButtons = prefs.isEnabled(BooleanKey.SHOW_X_AND_V_BUTTONS),
    ),
) {
    /**
     * Holds the text from setPendingAmount until confirmAmount applies it and clears it.
     */
    private var pendingAmount: String? = null
    /**
     * Search text for the category list; every change restarts the flatMapLatest chain in
     * observeCategoryState.
     */
    private val query = MutableStateFlow(CategoryQuery.State())
    /**
     * The collector started by the last observeCategoryState call, kept so the next call can
     * cancel it.
     */
    private var categoryJob: Job? = null

    /**
     * Loading starts here, so the state is filled in asynchronously after construction.
     */
    init {
        loadFund()
    }

    /**
     * Sets both initialFund and fund from storage, so saveFund can pass the stored version
     * alongside the edited one. Categories load only after this, in the same coroutine.
     */
    private fun loadFund() {
        viewModelScope.launch {
            val fid = fundId
            // With no id the title is still empty, so the title error is raised at once.
            if (fid == null) {
                updateState { copy(isTitleError = true) }
                loadCategories()
                return@launch
            }
            val fundDetails = fundsRepository.get(fid)

            updateState {
                copy(
                    initialFund = fundDetails!!.fund,
                    fund = fundDetails.fund,
                    selectedCategories = fundDetails.categories.toSet(),
                )
            }
            loadCategories()
        }
    }

    private fun loadCategories() {
        viewModelScope.launch {
            // Runs after loadFund has set the fund, so members are fetched for the loaded fund's
            // id.
            val members = membersRepository.getMembers(state.value.fund.id)
            updateState { copy(members = members) }
            observeCategoryState()
        }
    }

    fun observeCategoryState() {
        // flatMapLatest drops the previous queries whenever the search query changes. Selection is
        // read from viewState inside map, so callers run this again after a selection change to
        // rebuild the selected flags; each run cancels the collector the previous one started.
        categoryJob?.cancel()
        categoryJob = query.flatMapLatest { categoryState ->
            val type = CategoryType.EXPENSE
            combine(
                categoriesRepository.observeCategories(type, categoryState.text.orEmpty()).distinctUntilChanged(),
                categoriesRepository.observeMemberCategories(type, categoryState.text.orEmpty()).distinctUntilChanged(),
                membersRepository.observeMembers().distinctUntilChanged(),
            ) { categories, memberCategories, members ->
                Triple(categories, memberCategories, members)
            }
        }.map { (categories, memberCategories, members) ->
            val current = state.value
            val items = mutableListOf<CategoryItem2>()
            for (category in categories) {
                // A category counts as selected when a selected entry has the same type and
                // contentId. deleteCategoryFromFund and the toggles compare by id instead.
                val selected = current.selectedCategories.firstOrNull {
                    it.category.type == category.type && it.category.contentId == category.contentId
                } != null
                items.add(CategoryItem2(0L, category, null, CategoryItem2.ItemType.CATEGORY, selected))
            }
            if (categories.isNotEmpty()) {
                // One item with no category is added after the common categories, but only when
                // there are some.
                items.add(CategoryItem2(0L, null, null, CategoryItem2.ItemType.CATEGORY))
            }
            // Member categories are grouped by memberId, so each one must carry a member id or the
            // assertion throws.
            items.addAll(
                CategoriesViewModel.buildMemberItems(
                    members,
                    memberCategories.groupBy { it.memberId!! },
                    current.selectedCategories,
                )
            )
            items
        }.onEach { items ->
            updateState { copy(categories = items) }
        }.launchIn(viewModelScope)
    }

    /**
     * Hides the amount keyboard that saveFund shows when the amount is zero.
     */
    fun dismissAmountError() = updateState { copy(isShowAmountKeyboard = false) }

    fun dismissCategoriesError() = updateState { copy(isCategoriesSelectionError = false) }

    fun dismissError() = updateState { copy(isTitleError = false) }

    fun clearSavingFlags() = updateState { copy(updated = false) }

    fun setPendingAmount(amount: String?) {
        Logger.log("onChangeAmount: $amount")
        pendingAmount = amount
    }

    /**
     * A non-null currency list in the state opens the picker; dismissCurrencyPicker sets it back
     * to null.
     */
    fun loadCurrency() {
        viewModelScope.launch {
            val currencies = currencyRepository.fetchGroups(true)
            updateState { copy(showCurrencySelector = currencies) }
        }
    }

    fun dismissCurrencyPicker() = updateState {
        copy(showCurrencySelector = null)
    }

    /**
     * Only sets isShowIconKeyboard; nothing is deleted here.
     */
    fun requestDelete() = updateState {
        copy(isShowIconKeyboard = true)
    }

    fun cancelDelete() = updateState {
        copy(isShowIconKeyboard = false)
    }

    fun deleteCategoryFromFund(category: Category) {
        viewModelScope.launch(Dispatchers.Default) {
            updateState {
                // Removes every selected entry whose category id matches, whichever fund id it
                // carries.
                val newSet = selectedCategories.filter { it.category.id != category.id }.toSet()
                copy(selectedCategories = newSet)
            }
            observeCategoryState()
        }
    }

    /**
     * Only the first failing check sets its flag and returns; nothing is saved until all three
     * pass.
     */
    fun saveFund() {
        val state = state.value
        if (state.fund.amount == BigDecimal.ZERO) {
            updateState { copy(isShowAmountKeyboard = true) }
            return
        } else if (state.fund.title.isBlank()) {
            updateState { copy(isTitleError = true) }
            return
        } else if (state.selectedCategories.isEmpty()) {
            updateState { copy(isCategoriesSelectionError = true) }
            return
        }

        viewModelScope.launch {
            // A new id is generated on every call but used only when isNew is true. Then the fund
            // and every selected category are rebound to it.
            val fundId = UUID.randomUUID().toString()
            val selectedCategories = if (isNew) {
                state.selectedCategories.map { NestedCategory(fundId, it.category) }.toSet()
            } else {
                state.selectedCategories
            }

            // Passes no existing fund for new funds and when no id was given, so the repository
            // receives only the new one.
            val existingFund = if (this@FundEditViewModel.fundId == null || isNew) null else state.initialFund
            val resultFund = if (isNew) state.fund.copy(id = fundId) else state.fund
            // Only members whose isSelected flag is set are saved with the fund.
            val members = state.members.filter { it.isSelected }.map { it.member }
            fundsRepository.save(existingFund, resultFund, selectedCategories, members)
            router.back()
        }
    }

    fun setCurrencyCode(currencyCode: String) = updateState {
        copy(fund = fund.copy(currencyCode = currencyCode))
    }

    fun setIcon(icon: Icon2) = updateState {
        copy(fund = fund.copy(icon = icon))
    }

    /**
     * Returning the same state when the title is unchanged avoids emitting an equal copy.
     */
    fun setTitle(title: String) = updateState {
        if (title != fund.title) {
            copy(fund = fund.copy(title = title))
        } else this
    }

    fun addCategory(category: Category) {
        Logger.log("add category ${category.id}")
        viewModelScope.launch(Dispatchers.Default) {
            updateState {
                // Built as a set, so adding an entry equal to one already selected leaves the
                // selection as it was.
                val newCategoryList = mutableSetOf<NestedCategory>()
                newCategoryList.addAll(selectedCategories)
                newCategoryList.add(NestedCategory(fund.id, category))
                copy(selectedCategories = newCategoryList)
            }
            observeCategoryState()
        }
    }

    fun openCategoryPicker() = router.navigate(Destinations.newCategorySpec(CategoryType.EXPENSE, null))

    // Applies the amount passed to setPendingAmount, if any.
    fun confirmAmount() = updateState {
        // pendingAmount is cleared after use, so a second confirm without a new setPendingAmount
        // leaves the state unchanged.
        val text = pendingAmount
        if (text != null) {
            // AmountParser reads unreadable text as zero rather than failing, so the assertion
            // below never throws; the fragment only passes formatted amounts.
            val amount = AmountParser.parse(text)
            // updated is set to true with the new amount; clearSavingFlags resets it.
            pendingAmount = null
            copy(
                fund = fund.copy(amount = amount!!),
                updated = true,
            )
        } else {
            this
        }
    }

    fun goBack() = router.back()

    fun showCategory(category: Category) {
        categoriesRepository.showCategory(category)
    }

    fun hideCategory(category: Category) {
        categoriesRepository.hideCategory(category)
    }

    /**
     * Flips isSelected only on entries equal to the given member. For example, with members A
     * (selected) and B (not), toggling B leaves both selected.
     */
    fun toggleMember(member: Member) {
        viewModelScope.launch(Dispatchers.Default) {
            val members = state.value.members.map { m ->
                val selected = if (m.member == member) !m.isSelected else m.isSelected
                SelectableMember(m.member, selected)
            }
            updateState { copy(members = members) }
            observeCategoryState()
        }
    }

    // Deselects all of the member's categories if any of them is selected, otherwise selects them all.
    fun toggleMemberCategories(member: Member) {
        viewModelScope.launch(Dispatchers.Default) {
            val value = state.value
            val fund = value.fund
            var selected = value.selectedCategories
            // Works from the list currently shown, so only categories that match the search text
            // are toggled, and import-project categories are left as they are.
            val memberItems = value.categories.filter { item ->
                item.category != null && item.member?.id == member.id && !item.category!!.isImportProject
            }
            // If A is selected and B is not, both are removed. If neither is selected, both are
            // added with the current fund's id, skipping any already present by id.
            if (memberItems.find { it.selected } != null) {
                for (item in memberItems) {
                    selected = selected.filter { it.category.id != item.category!!.id }.toSet()
                }
            } else {
                for (item in memberItems) {
                    if (selected.any { it.category.id == item.category!!.id }) continue
                    selected = (selected + NestedCategory(fund.id, item.category!!)).toSet()
                }
            }
            updateState { copy(selectedCategories = selected) }
            observeCategoryState()
        }
    }

    // Same as toggleMemberCategories, for the categories that belong to no member.
    fun toggleCommonCategories() {
        viewModelScope.launch(Dispatchers.Default) {
            val value = state.value
            val fund = value.fund
            var selected = value.selectedCategories
            // The item with no category is excluded by the null check, leaving only categories
            // with no member.
            val commonItems = value.categories.filter { item ->
                item.category != null && item.member == null
            }
            if (commonItems.find { it.selected } != null) {
                for (item in commonItems) {
                    selected = selected.filter { it.category.id != item.category!!.id }.toSet()
                }
            } else {
                for (item in commonItems) {
                    if (selected.any { it.category.id == item.category!!.id }) continue
                    selected = (selected + NestedCategory(fund.id, item.category!!)).toSet()
                }
            }
            updateState { copy(selectedCategories = selected) }
            observeCategoryState()
        }
    }

    /**
     * Only the text changes; the new query value restarts category loading through flatMapLatest.
     */
    fun setSearchQuery(query: String?) {
        this.query.update { it.copy(text = query) }
    }

}
