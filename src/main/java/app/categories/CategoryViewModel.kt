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

    private val categories = combine(type, query, member) { type, query, member -> Triple(type, query, member) }
        .flatMapLatest { (type, query, member) ->
            if (member == null) {
                repository.observeCategories(type, query)
            } else {
                repository.observeMemberCategories(type, query).map { list -> list.filter { it.memberId == member.id } }
            }
        }

    val state: StateFlow<CategoriesViewState> =
        combine(type, categories, selection, addClick, member) { type, categories, selection, addClick, member ->
            CategoriesViewState(
                type = type,
                categories = categories.map {
                    CategoryItem(0L, it, member, CategoryItem.ItemType.CATEGORY, selection[it] == true)
                },
                selectedCategories = selection,
                onAddClick = addClick,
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

    /** Writes the edited category back. */
    fun editCategory(category: Category) = write { dao.updateCategories(category) }

    fun deleteCategory(category: Category) = write { dao.delete(category) }

    /** A row swiped away; it can be put back with [restoreCategory]. */
    fun removeCategory(category: Category) {
        selection.value = selection.value - category
        deleteCategory(category)
    }

    fun restoreCategory(category: Category) = write { dao.insert(category) }

    /** Puts the category right after its new left neighbour, or first when it has none. */
    fun moveCategory(category: Category, left: Category?) = write {
        val orderIndex = if (left == null) 0L else left.orderIndex + 1
        dao.updateCategories(category.toBuilder().withOrderIndex(orderIndex).build())
    }

    private fun write(block: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { block() }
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
