package callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.categories.CategoryViewModel
import events.Event
import su.fentelin.paymaster.model.Category

/**
 * The categories picked in a selectable category list (a project's), in the order they were
 * picked, and the list's requests to its screen: a new category, the search. A category is
 * matched by id, so a copy read again from the database counts as the same one.
 */
class CategoriesCallback {

    private val picked = mutableListOf<CategoryViewModel>()
    private val addRequests = MutableLiveData<Unit>()
    private val searchRequests = MutableLiveData<Event<Unit>>()

    /** Fires when a new category is asked for. */
    fun categoryEvents(): LiveData<Unit> = addRequests

    /** Fires when the search over the list is asked for. */
    fun visibleCategories(): LiveData<Event<Unit>> = searchRequests

    fun items(): List<CategoryViewModel> = picked.toList()

    private fun indexOf(category: Category?) =
        picked.indexOfFirst { it.category.get()?.id == category?.id }

    /** Picks the row's category, or drops it when it is picked already; the row shows which. */
    fun onToggle(viewModel: CategoryViewModel?) {
        val category = viewModel?.category?.get() ?: return
        val index = indexOf(category)
        if (index >= 0) picked.removeAt(index) else picked.add(viewModel)
        viewModel.checked.set(index < 0)
    }

    /** Every row can be picked; a row being bound is shown checked when its category is picked. */
    fun isSelectable(viewModel: CategoryViewModel?): Boolean {
        viewModel?.checked?.set(indexOf(viewModel.category.get()) >= 0)
        return true
    }

    fun onDelete(viewModel: CategoryViewModel?) {
        viewModel?.category?.get()?.let(::remove)
    }

    fun remove(item: Category) {
        val index = indexOf(item)
        if (index >= 0) picked.removeAt(index)
    }

    fun openCategory(item: Category) {
        onToggle(CategoryViewModel().apply { category.set(item) })
    }

    /** Keeps the picked copy of an edited category up to date. */
    fun editCategory(item: Category) {
        val index = indexOf(item)
        if (index >= 0) picked[index].category.set(item)
    }

    fun moveCategory(targetIndex: Int, moved: Category) {
        val index = indexOf(moved)
        if (index < 0) return
        picked.add(targetIndex.coerceIn(0, picked.size - 1), picked.removeAt(index))
    }

    /** Puts the moved category where the target is, or last when there is none. */
    fun reorderCategory(moved: Category, sourceCategory: Category?, targetPlacement: Category?) {
        val target = indexOf(targetPlacement)
        moveCategory(if (target >= 0) target else picked.size - 1, moved)
    }

    fun onAddCategory() {
        addRequests.value = Unit
    }

    fun onPrimaryAction() {
        searchRequests.value = Event(Unit)
    }

    fun onRefresh() = onPrimaryAction()

    /** The project's list has no import row (its adapter is made without one). */
    fun onImport() {}
}
