package app.budget.viewmodel

import su.fentelin.paymaster.model.Category

/** The categories a screen edits as one list; a [app.binding.CategoryListener] hands each change here. */
interface CategoryListViewModel {
    fun addCategory(category: Category)

    fun updateCategory(category: Category)

    fun deleteCategory(category: Category)

    /** Puts [replacement] where [category] stood; with no replacement the category just goes. */
    fun replaceCategory(category: Category, replacement: Category?)

    fun clearCategory(category: Category)

    fun resetCategories()
}
