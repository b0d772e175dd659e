package app.categories

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao.CategoryDao
import categories.CategoriesRepository
import charts.CategoryLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.family.Member

/**
 * The categories screen's model, and the model of one category row in its lists.
 *
 * The screen lists the common categories of the chosen type (or, once a member is chosen, that
 * member's own), filtered by the search text; tapping rows selects them. The row form carries
 * only the bound category, its check and whether it can be picked; the stores are looked up
 * only when the screen's members are used.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CategoryViewModel : ViewModel(), KoinComponent {

    @JvmField
    val category = ObservableField<Category>()

    @JvmField
    val checked = ObservableBoolean()

    @JvmField
    val selectable = ObservableBoolean()

    /** The category's total shown under its name in a report's list; none in the plain lists. */
    var label: CategoryLabel? = null

    private var position = -1

    fun setPosition(position: Int) {
        this.position = position
    }

    private val repository: CategoriesRepository by inject()
    private val dao: CategoryDao by inject()

    private val type = MutableStateFlow(CategoryType.EXPENSE)
    private val query = MutableStateFlow("")
    private val member = MutableStateFlow<Member?>(null)
    private val selection = MutableStateFlow<Map<Category, Boolean>>(emptyMap())
    private val addClick = MutableStateFlow(false)
    private val editClick = MutableStateFlow<Category?>(null)

    /** The categories deleted while the screen is open, to restore; listed under a header that folds them. */
    private val deleted = MutableStateFlow<List<Category>>(emptyList())

    /** Runs the writes one at a time, in the order they were asked for. */
    private val writer = Dispatchers.IO.limitedParallelism(1)
    private val deletedShown = MutableStateFlow(true)
    private val shownDeleted = combine(type, deleted, deletedShown) { type, deleted, shown ->
        val ofType = deleted.filter { it.type == type }
        if (ofType.isEmpty()) emptyList() else {
            val header = if (shown) CategoryItem.ItemType.DELETED_CATEGORY_HEADER_EXPANDED else CategoryItem.ItemType.DELETED_CATEGORY_HEADER_COLLAPSED
            listOf(CategoryItem(0L, null, null, header)) +
                if (shown) ofType.map { CategoryItem(0L, it, null, CategoryItem.ItemType.DELETED_CATEGORY) } else emptyList()
        }
    }

    private val categories = combine(type, query, member) { type, query, member -> Triple(type, query, member) }
        .flatMapLatest { (type, query, member) ->
            if (member == null) {
                repository.observeCategories(type, query)
            } else {
                repository.observeMemberCategories(type, query).map { list -> list.filter { it.memberId == member.id } }
            }
        }

    val state: StateFlow<CategoriesViewState> =
        combine(combine(type, categories, editClick, ::Triple), selection, addClick, member, shownDeleted) { (type, categories, editClick), selection, addClick, member, shownDeleted ->
            CategoriesViewState(
                type = type,
                categories = categories.map {
                    CategoryItem(0L, it, member, CategoryItem.ItemType.CATEGORY, selection[it] == true)
                } + shownDeleted,
                selectedCategories = selection,
                onAddClick = addClick,
                onEditClick = editClick,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, CategoriesViewState())

    fun setType(type: CategoryType) {
        this.type.value = type
        selection.value = emptyMap()
    }

    fun setSearchQuery(text: String?) {
        query.value = text.orEmpty()
    }

    fun selectMember(member: Member) {
        this.member.value = member
    }

    /** A tap on a row turns its selection over. */
    fun onCategoryClick(item: CategoryItem) {
        if (item.selected) deselectCategory(item) else selectCategory(item)
    }

    fun selectCategory(item: CategoryItem) {
        val category = item.category ?: return
        selection.value = selection.value + (category to true)
    }

    fun deselectCategory(item: CategoryItem) {
        val category = item.category ?: return
        selection.value = selection.value - category
    }

    fun clearSelection() {
        selection.value = emptyMap()
    }

    /** Asks the screen to open the editor for a new category of the current type. */
    fun addCategory() {
        addClick.value = true
    }

    fun resetAddFlow() {
        addClick.value = false
    }

    /** Asks the screen to open the editor for [category]. */
    fun editCategory(category: Category) {
        editClick.value = category
    }

    fun resetEditFlow() {
        editClick.value = null
    }

    /** Opens or closes the category's subcategories in the list. */
    fun toggleChildren(category: Category) {
        repository.edit(category)
    }

    fun deleteCategory(category: Category) {
        deleted.value = deleted.value + category
        write { dao.delete(category) }
    }

    /** Folds or unfolds the deleted categories under their header. */
    fun toggleDeleted() {
        deletedShown.value = !deletedShown.value
    }

    /** A row swiped away; it can be put back with [restoreCategory]. */
    fun removeCategory(category: Category) {
        selection.value = selection.value - category
        deleteCategory(category)
    }

    fun restoreCategory(category: Category) {
        deleted.value = deleted.value - category
        write { dao.insert(category) }
    }

    /** Puts the category right after its new left neighbour, or first when it has none; all the stored ones of its type, those the search or a closed parent hides too, are numbered in that order. */
    fun moveCategory(category: Category, left: Category?) {
        write {
            val stored = dao.getByType(category.type)
            val order = stored.filter { it.id != category.id }.toMutableList()
            // The stored copy goes in, not the listed one, whose parent the search clears.
            order.addAll(if (left == null) 0 else order.indexOfFirst { it.id == left.id } + 1, stored.filter { it.id == category.id })
            dao.updateList(order.mapIndexed { index, it -> it.toBuilder().withOrderIndex(index.toLong()).build() })
        }
    }

    private fun write(block: () -> Unit) {
        viewModelScope.launch(writer) { block() }
    }

    companion object {
        /**
         * The members' own categories, grouped under one header per member (in the members' order;
         * a member without categories gets none), each row checked when its category is selected.
         */
        fun buildMemberItems(
            members: List<Member>,
            categoriesByMember: Map<String, List<Category>>,
            selected: Set<NestedCategory>,
        ): List<CategoryItem> = members.flatMapIndexed { index, member ->
            categoriesByMember[member.id].orEmpty().map { category ->
                val isSelected = selected.any { it.category.id == category.id }
                CategoryItem(index + 1L, category, member, CategoryItem.ItemType.CATEGORY, isSelected)
            }
        }
    }
}
