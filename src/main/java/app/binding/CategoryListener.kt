/*
 * Default methods pass category add, change, delete, replace, clear and reset events straight to
 * the categoryDao view model, so an implementer only has to supply that property. Unless
 * overridden, isCategoryHidden answers false for every category and onCategoryRemoved does
 * nothing.
 */
package app.binding

import app.budget.viewmodel.CategoryListViewModel
import app.categories.CategoryViewModel
import su.fentelin.paymaster.model.Category

interface CategoryListener {

    val categoryDao: CategoryListViewModel

    fun onCategoryAdded(category: Category) {
        categoryDao.addCategory(category)
    }

    @Suppress("unused")
    fun isCategoryHidden(category: CategoryViewModel): Boolean {
        return false
    }

    @Suppress("unused")
    fun onCategoryRemoved(category: CategoryViewModel) {

    }

    fun onCategoryChanged(category: Category) {
        categoryDao.updateCategory(category)
    }

    fun onCategoryDeleted(category: Category) {
        categoryDao.deleteCategory(category)
    }

    /**
     * The replacement may be null and is passed on unchanged; replaceCategory decides what a null
     * replacement means.
     */
    fun onCategoryReplaced(category: Category, replacement: Category?) {
        categoryDao.replaceCategory(category, replacement)
    }

    fun onCategoryCleared(category: Category) {
        categoryDao.clearCategory(category)
    }

    fun onCategoriesReset() {
        categoryDao.resetCategories()
    }
}
