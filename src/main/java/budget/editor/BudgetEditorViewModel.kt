/*
 * Backs a budget editing form: observable fields hold its title, icon, amount, period, currency
 * and notification flag; an existing budget can be loaded into them, checked with validate and
 * written through budgetRepository. A non-tag budget keeps its chosen categories in a
 * CategoryItemList, and a query flow of category type plus search text drives categoriesByQuery. A
 * tag budget keeps chosen tags in selectedTags and builds categoryItems from the observed tag
 * list. Member access is observed from init and records which member already has access.
 * setMemberAccess changes that choice, and saveBudget applies it after writing the budget.
 */
package budget.editor

import di.NewTransactionModule
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.binding.ButtonsViewModel
import app.binding.CategoryListener
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.BudgetNotifier
import app.budget.viewmodel.BudgetViewModel
import app.budget.viewmodel.CategoryRepository
import app.budget.viewmodel.CurrencyRepository2
import app.category.BlankChecker
import app.categories.CategoryItemList
import app.categories.CategoryQuery
import app.categories.CategoryViewModel
import app.categories.ProjectEntry
import currency.CurrencyFormatter
import CurrencyTypes.FractionType
import account.edit.FocusTarget
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import tag.Tag2
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.CategoriesPack
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryBudget
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.TagBudget
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.budget.MemberBudgetAccess
import su.fentelin.paymaster.model.budget.SyncBudget
import su.fentelin.paymaster.model.period.NestedTag

/**
 * budgetId defaults to a fresh random UUID. A null budgetType, like any value other than
 * TAG_BUDGET, puts the editor in category mode.
 */
open class BudgetEditorViewModel(
    module: NewTransactionModule,
    period: Period,
    val budgetType: BudgetType?,
    val budgetId: String = UUID.randomUUID().toString()
) :
    ButtonsViewModel(module.scope), CategoryListener {

    val refresher: BudgetNotifier
    // Set here, before categoriesByQuery, whose switchMap runs at once on the query's first state.
    protected val budgetRepository: BudgetViewModel = module.budgetRepository
    private val categoryRepository: CategoryRepository
    private val amountFormatter: CurrencyFormatter
    private val accountRepository: CurrencyRepository2
    /**
     * selectedMemberTableId is the member currently chosen in the form, and memberTableId is the
     * member found with access in the latest observed list; saveBudget compares the two to link or
     * delete.
     */
    protected var selectedMemberTableId: String? = null
    protected var memberTableId: String? = null
    private var categoryList: CategoryItemList? = null
    protected var selectedTags: MutableSet<Tag2> = mutableSetOf()
    /**
     * Copied from a loaded budget and written back by buildBudget, so saving keeps the budget's
     * position; it stays 0 when nothing was loaded.
     */
    private var order: Long = 0
    val titleField = ObservableField<String>()
    val periodField: ObservableField<Period>
    val transactionTypeField = ObservableField<TransactionType>()
    val currencyField = ObservableField<String>()
    /**
     * NONE means no error; validate sets TITLE or CATEGORY to point the form at the first failing
     * input.
     */
    val errorField = ObservableField(FocusTarget.NONE)
    @JvmField
    val subtitleField = ObservableField<String>()
    private var separatorType = SeparatorListItemType.ENTITY
    val notificationsField = ObservableBoolean(true)
    val amountField = ObservableField<String>()
    val iconField: ObservableField<Icon2>
    /**
     * Holds the category type and search text; every update re-runs loadCategories through
     * categoriesByQuery.
     */
    private val queryFlow = MutableStateFlow(CategoryQuery.State())
    val categoriesByQuery: LiveData<List<Category>> = queryFlow.asLiveData()
        .switchMap {
            loadCategories(it)
        }

    /**
     * Carries only the type, and distinctUntilChanged stops search-text edits from emitting again.
     */
    val queryLiveData: LiveData<CategoryType?> = queryFlow.map { it.type }.distinctUntilChanged().asLiveData()

    /**
     * The base returns a LiveData that never receives a value; MonthlyBudgetViewModel overrides
     * both getters with repository-backed sources.
     */
    open fun getCategoriesLive(): LiveData<CategoryBudget?>? {
        return MutableLiveData()
    }

    open fun getTagsLive(): LiveData<TagBudget?>? {
        return MutableLiveData()
    }

    /**
     * Only filled in tag mode, from the tag source added in init.
     */
    private val categoryItems: MediatorLiveData<List<ProjectEntry>> = MediatorLiveData()

    val accounts2
        get() = accountRepository.observeRates(true)

    private val memberAccessList: MediatorLiveData<List<MemberBudgetAccess>> = MediatorLiveData()

    fun getMemberAccess(): MediatorLiveData<List<MemberBudgetAccess>> {
        return memberAccessList
    }

    fun reset() {}
    private var categoryBudget: CategoryBudget? = null
    private var tagBudget: TagBudget? = null

    /**
     * Property initializers and this block run in text order, so categoryItems and
     * memberAccessList above already exist when sources are added here.
     */
    init {
        refresher = module.budgetNotifier
        categoryRepository = module.categoryRepository
        amountFormatter = module.currencyFormatter
        accountRepository = module.accountRepository
        currencyField.set(budgetRepository.getDefaultCurrency())
        periodField = ObservableField(period)
        iconField = ObservableField(Icon2(IconImage.IC_KEYBORD_FOOD, AppColor.BLUE))
        // Category mode starts with an empty category list, expense transactions and an EXPENSE
        // query. Tag mode instead starts an empty tag set and observes tags for categoryItems.
        if (budgetType != BudgetType.TAG_BUDGET) {
            categoryList = CategoryItemList()
            transactionTypeField.set(TransactionType.EXPENSES)
            queryFlow.update {
                it.copy(type = CategoryType.EXPENSE)
            }
        } else {
            selectedTags = HashSet(5)
            val data = categoryRepository.observeCategories()
            categoryItems.addSource(data) { categories: List<Tag2>? ->
                buildCategoryItems(
                    categories
                )
            }
        }
        // currencyField was set above, so the zero amount is formatted in the default currency.
        amountField.set(
            CurrencyFormatter.format(
                BigDecimal.ZERO,
                currencyField.get(),
                FractionType.AMOUNT,
                false
            )
        )
        val data = module.budgetRepository.observeBudgets()
        // access!! throws if the source emits null.
        memberAccessList.addSource(data) { access: List<MemberBudgetAccess>? ->
            updateMemberAccess(
                access!!
            )
        }
    }

    // Separators are not offered as selectable tags
    private fun buildCategoryItems(categories: List<Tag2>?) {
        // Each entry's selected flag is taken from selectedTags at the moment a tag list arrives,
        // by equality through contains, while isSelected compares ids.
        val tagEntries: MutableList<ProjectEntry> = ArrayList()
        for (category in categories ?: listOf()) {
            if(category.tagListItemType != SeparatorListItemType.BASE_SEPARATOR) {
                val entry = ProjectEntry(category, selectedTags.contains(category))
                tagEntries.add(entry)
            }
        }
        categoryItems.value = tagEntries
    }

    fun addDivider(name: Tag2) {
        categoryRepository.insertDivider(name)
    }

    fun deleteDivider(category: Tag2) {
        categoryRepository.deleteDivider(category)
    }

    fun addTag(tag: Tag2) {
        categoryRepository.insertTag(tag)
    }

    /**
     * Builds a new Budget from the fields' current values on every call, so each write in
     * saveBudget uses the latest form state.
     */
    fun buildBudget(): Budget {
        val icon = iconField.get()
        return Budget(
            budgetId,
            titleField.get(),
            icon,
            amountField.get(),
            periodField.get(),
            currencyField.get(),
            budgetType,
            order,
            notificationsField.get(),
            separatorType,
            startTime,
            endTime
        )
    }

    fun getCategoryItems(): MediatorLiveData<List<ProjectEntry>> {
        return categoryItems
    }

    /**
     * A null argument changes nothing. Otherwise the budget's fields are applied, and its
     * categories replace the list's selection in category mode.
     */
    fun loadCategoryBudget(categoryBudget: CategoryBudget?) {
        if (categoryBudget == null) return
        this.categoryBudget = categoryBudget
        val data = categoryBudget.budget
        applyBudget(data)
        val categories: MutableList<Category> = ArrayList()
        for (nested in categoryBudget.categories) {
            categories.add(nested.category)
        }
        order = categoryBudget.budget.order
        separatorType = categoryBudget.budget.budgetListSeparatorType
        if (this.categoryList != null) {
            categoryList!!.setCategories(categories)
        }

        // The first category sets the query type and transaction type: an EXPENSE category gives
        // EXPENSES, and any other type gives INCOMES. With no categories, both keep their previous
        // values.
        val first = categories.firstOrNull()
        if (first != null) {
            queryFlow.update {
                val type = first.getType()
                it.copy(type = type)
            }
            val transactionType =
                if (first.type == CategoryType.EXPENSE) TransactionType.EXPENSES else TransactionType.INCOMES
            transactionTypeField.set(transactionType)
        }
    }

    /**
     * A null argument changes nothing. The loaded tags replace selectedTags with a new set;
     * categoryItems keeps its flags until the tag source emits again.
     */
    fun loadTagBudget(tagBudget: TagBudget?) {
        if (tagBudget == null) return
        this.tagBudget = tagBudget
        val data = tagBudget.budget
        applyBudget(data)
        val tags: MutableList<Tag2> = ArrayList()
        for (nested in tagBudget.tags) {
            tags.add(nested.tag)
        }
        selectedTags = HashSet(tags)
    }

    /**
     * The budget's stored start and end times go to setCustomInterval along with the period.
     */
    protected fun applyBudget(budget: Budget) {
        titleField.set(budget.title)
        iconField.set(budget.icon)
        amountField.set(budget.amount)
        periodField.set(budget.period)
        setCustomInterval(budget.startTime, budget.endTime)
        notificationsField.set(budget.isShowNotifications)
        order = budget.order
        separatorType = budget.budgetListSeparatorType
    }

    /**
     * Takes the update path; MonthlyBudgetViewModel overrides this to take the new-budget path.
     */
    open fun save2(): Boolean {
        return saveBudget(false)
    }

    fun removeTag(tag: Tag2) {
        selectedTags.remove(tag)
    }

    /**
     * Nothing is written when validation fails, and false is returned.
     */
    open fun saveBudget(isNew: Boolean): Boolean {
        if (!validate()) {
            return false
        } else {
            // A new budget goes through replaceBudgetCategories or saveBudgetWithTags, and an
            // existing one through updateBudgetCategories or updateBudgetTags. Each link is keyed
            // by budgetId.
            if (isNew) {
                if (budgetType != BudgetType.TAG_BUDGET) {
                    budgetRepository.replaceBudgetCategories(buildBudget(), getSelectedCategories().map { NestedCategory(budgetId, it) })
                } else {
                    budgetRepository.saveBudgetWithTags(buildBudget(), selectedTags.map { NestedTag(budgetId, it) })
                }
            } else {
                if (budgetType != BudgetType.TAG_BUDGET) {
                    budgetRepository.updateBudgetCategories(
                        buildBudget(),
                        getSelectedCategories().map { NestedCategory(budgetId, it) }
                    )
                } else {
                    budgetRepository.updateBudgetTags(buildBudget(), selectedTags.map { NestedTag(budgetId, it) })
                }
            }

            // If a member is selected, it is linked to the budget. If none is selected but a
            // member had access when the budget was loaded, the budget's member links are deleted.
            if (selectedMemberTableId != null) {
                budgetRepository.addMemberToBudget(selectedMemberTableId!!, budgetId)
                refresher.notifyUpdated()
            } else if (memberTableId != null) {
                budgetRepository.deleteBudget(budgetId)
                refresher.notifyUpdated()
            }

            return true
        }
    }

    /**
     * The raw text is stored; trimming happens only in loadCategories when it decides on
     * exclusions.
     */
    fun setSearchText(text: String?) {
        queryFlow.update {
            it.copy(text = text)
        }
    }

    fun selectTag(tag: Tag2) {
        selectedTags.add(tag)
    }

    /**
     * Matches by id through BlankChecker.isSameId, not by object equality. A null entry or null
     * tag gives false.
     */
    fun isSelected(category: ProjectEntry?): Boolean {
        if (category?.tag == null) {
            return false
        }
        for (tag in selectedTags) {
            if (BlankChecker.isSameId(tag.id, category.tag.id)) {
                return true
            }
        }
        return false
    }

    final override val categoryDao: CategoryRepository
        get() = categoryRepository

    /**
     * Tag mode has no list, so it yields an empty set.
     */
    protected fun getSelectedCategories(): Set<Category> {
        return if (categoryList != null) categoryList!!.categories!! else setOf()
    }

    override fun isCategoryHidden(category: CategoryViewModel): Boolean {
        return categoryList?.containsCategory(category) ?: false
    }

    fun addCategoriesPack(pack: CategoriesPack) {
        if (categoryList != null) {
            categoryList!!.addPack(pack)
        }
    }

    /**
     * Gives -1 in tag mode, where no list exists.
     */
    fun indexOfCategory(category: CategoryViewModel): Int {
        return categoryList?.indexOf(category) ?: -1
    }

    /**
     * A null or blank code throws NullPointerException. amountField is not reformatted here.
     */
    fun setCurrency(currencyCode: String?) {
        if (BlankChecker.isNullOrBlank(currencyCode)) {
            throw NullPointerException("currency code is null")
        }
        currencyField.set(currencyCode)
    }

    /**
     * TRANSFER is ignored. EXPENSES maps to EXPENSE, and INCOMES maps to INCOME.
     */
    fun setTransactionType(transactionType: TransactionType) {
        if (transactionType === TransactionType.TRANSFER) {
            return
        }
        transactionTypeField.set(transactionType)
        val type =
            if (transactionType === TransactionType.EXPENSES) CategoryType.EXPENSE else CategoryType.INCOME
        // Choosing the current type again returns here, so the chosen categories are kept.
        if (queryFlow.value.type === type) {
            return
        }

        queryFlow.update {
            it.copy(
                type = type
            )
        }

        // After the type changes, the chosen categories no longer match the query, so the
        // selection is cleared.
        if (categoryList != null) {
            categoryList!!.clearSelection()
        }
    }

    /**
     * The title is checked first, then the selection. The first failure sets errorField and
     * returns false.
     */
    open fun validate(): Boolean {
        if (BlankChecker.isNullOrBlank(titleField.get())) {
            errorField.set(FocusTarget.TITLE)
            // notifyChange makes observers react even when errorField already held the same
            // target, since set alone does not notify them then.
            errorField.notifyChange()
            return false
        }
        val categories = if (categoryList != null) categoryList!!.categories else null
        val size = categories?.size ?: 0
        // Category and tag counts are added together. For example, 0 categories and 2 tags give 2,
        // which passes; 0 and 0 fail with CATEGORY.
        if (size + selectedTags.size == 0) {
            errorField.set(FocusTarget.CATEGORY)
            errorField.notifyChange()
            return false
        }
        return true
    }

    // While searching, categories already in the budget are excluded from the results
    private fun loadCategories(state: CategoryQuery.State): LiveData<List<Category>> {
        // Exclusion applies only when the trimmed text is non-blank. For "  ", the trimmed text is
        // empty, so every matching category is returned. The untrimmed text is still passed to
        // searchCategories.
        val type = state.type
        val text = state.text
        val searchText = state.text?.trim()
        var excludeIds = emptySet<String>()
        if (!searchText.isNullOrBlank()) {
            val categories = getSelectedCategories()
            val ids: MutableList<String> = ArrayList()
            for (category in categories) {
                ids.add(category.contentId)
            }
            excludeIds = ids.toSet()
        }
        return budgetRepository.searchCategories(type, text, excludeIds, budgetId).map { it.categories }
    }

    /**
     * When several holders have access to budgetId, the last one in the list wins. When none do,
     * both ids keep their earlier values.
     */
    private fun updateMemberAccess(access: List<MemberBudgetAccess>) {
        for (holder in access) {
            if (holder.isHasAccess(budgetId)) {
                memberTableId = holder.member.tableId
                selectedMemberTableId = memberTableId
            }
        }
        memberAccessList.value = access
    }

    fun setMemberAccess(
        selection: MemberBudgetAccess, isSelected: Boolean
    ) {
        // Deselecting only clears selectedMemberTableId and leaves the list and memberTableId as
        // they are, so a later save takes the delete branch if a member had access.
        selectedMemberTableId = if (isSelected) selection.member.tableId else null
        if (isSelected) {
            val access = memberAccessList.value
            val newSelection: List<MemberBudgetAccess> = if (access != null) {
                val list = ArrayList<MemberBudgetAccess>(10)
                for (holder in access) {
                    if (holder.member.tableId != selection.member.tableId) {
                        // Every other member is rebuilt with no sync entries, so at most the
                        // selected member shows access to this budget.
                        list.add(
                            MemberBudgetAccess(
                                holder.member, emptyList<SyncBudget>()
                            )
                        )
                    } else {
                        list.add(
                            MemberBudgetAccess(
                                holder.member, listOf(
                                    SyncBudget(budgetId, holder.member.tableId)
                                )
                            )
                        )
                    }
                }
                list
            } else {
                // Selecting before any access list has arrived publishes an empty list.
                emptyList()
            }
            memberAccessList.value = newSelection
        }
    }
}
