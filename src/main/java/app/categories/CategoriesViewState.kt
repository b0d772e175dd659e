package app.categories

import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType

/**
 * A true onAddClick is consumed once by the fragment, which resets it through the view model
 * before navigating.
 */
data class CategoriesViewState(
    val type: CategoryType = CategoryType.EXPENSE,
    val categories: List<CategoryItem> = emptyList(),
    val selectedCategories: Map<Category, Boolean> = emptyMap(),
    val onAddClick: Boolean = false,
    /** A category whose editor the screen opens once, as for [onAddClick]. */
    val onEditClick: Category? = null,
    val showAddButton: Boolean = true
)
