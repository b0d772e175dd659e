package app.categories

import app.category.BlankChecker
import su.fentelin.paymaster.model.CategoriesPack
import su.fentelin.paymaster.model.Category

/**
 * The categories picked for a category budget, in the order they were picked. A category is
 * matched by id, so a copy read again from the database counts as the same one.
 */
class CategoryItemList {

    val categories: MutableSet<Category> = LinkedHashSet()

    fun setCategories(list: List<Category>) {
        categories.clear()
        categories.addAll(list)
    }

    /** Adds the pack's categories that are not picked yet. */
    fun addPack(pack: CategoriesPack) {
        for (category in pack.categories) {
            if (indexOf(category) < 0) categories.add(category)
        }
    }

    fun containsCategory(item: CategoryViewModel): Boolean = indexOf(item) >= 0

    fun indexOf(item: CategoryViewModel): Int = item.category.get()?.let { indexOf(it) } ?: -1

    private fun indexOf(category: Category): Int =
        categories.indexOfFirst { BlankChecker.isSameId(it.id, category.id) }

    fun clearSelection() {
        categories.clear()
    }
}
