package core

import su.fentelin.paymaster.model.CategoryType

/** Implemented by the activity that opens a category from the categories list. */
interface CategoryNav {
    fun navigateToCategory(type: CategoryType?, id: String?, editable: Boolean)
}
