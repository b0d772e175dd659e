/*
 * Describes a single row of the categories list; category and member can each be null depending on
 * the row.
 */
package app.categories

import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.family.Member

data class CategoryItem(
    val headerId: Long,
    val category: Category?,
    val member: Member?,
    val type: ItemType,
    val selected: Boolean = false,
) {

    /**
     * Row kinds, where the deleted-section header has separate collapsed and expanded variants.
     */
    enum class ItemType() {
        CATEGORY,
        DELETED_CATEGORY,
        DELETED_CATEGORY_HEADER_COLLAPSED,
        DELETED_CATEGORY_HEADER_EXPANDED,
    }
}
