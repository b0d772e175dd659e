package helpers

import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.period.NestedTag

/** Maps the categories and tags of a budget to its rows and puts category lists in tree order. */
object NestedMapper {

    fun toCategories(categories: List<NestedCategory>, budgetId: String): List<NestedCategory> =
        categories.map { NestedCategory(budgetId, it.category) }

    fun toTags(tags: List<NestedTag>, budgetId: String): List<NestedTag> =
        tags.map { NestedTag(budgetId, it.tag) }

    /** Top categories in their order, each followed by its children in theirs. */
    fun arrange(categories: List<Category>): MutableList<Category> {
        val ids = categories.mapTo(HashSet()) { it.id }
        val children = categories.filter { it.parentId != null && it.parentId in ids }.groupBy { it.parentId }
        val result = mutableListOf<Category>()
        categories.filter { it.parentId == null || it.parentId !in ids }.sortedBy { it.orderIndex }.forEach { parent ->
            result.add(parent)
            children[parent.id]?.sortedBy { it.orderIndex }?.let { result.addAll(it) }
        }
        return result
    }

    fun sort(categories: MutableList<Category>) {
        categories.sortBy { it.orderIndex }
    }
}
