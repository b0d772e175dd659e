package app.budget.viewmodel

import su.fentelin.paymaster.model.Category

/** Where a category list's edits go (CategoryListener forwards them here). */
interface CategoryListViewModel {
    fun addCategory(category: Category)
    fun updateCategory(category: Category)
    fun deleteCategory(category: Category)
    fun replaceCategory(category: Category, replacement: Category?)
    fun clearCategory(category: Category)
    fun resetCategories()
}
