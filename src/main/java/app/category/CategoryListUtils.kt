package app.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.category.IdPair
import su.fentelin.paymaster.model.period.NestedTag
import tag.Tag2
import java.util.Collections
import java.util.TreeSet

/**
 * Builds flat category lists for display. Parent links come from list position, so a subcategory
 * belongs to the nearest non-subcategory above it.
 */
object CategoryListUtils {

    /**
     * Filters the given list of raw categories by
     * the given search filter
     */
    fun filterCategoriesLiveData(
        categoryWithParentLiveData: LiveData<List<Category>>,
        s: String? = null
    ): LiveData<List<Category>> {
        val filterCategoriesLiveData: LiveData<List<Category>> =
            categoryWithParentLiveData.map { input -> filterCategories(input, s) }
        return filterCategoriesLiveData
    }

    /**
     * Returns the parent of the category found under s, looked up by id and then by content id.
     * Returns null when there is no such category or it has no parent.
     */
    private fun Map<String, Category>.resolveCategory(s: String?): Category? {
        val effectiveChild = this[s]
        val effectiveParent =
            this[effectiveChild?.parentId]
        return this[effectiveParent?.id] ?: this[effectiveParent?.contentId]
    }

    fun childContentIdsByParent(
        categories: List<Category>
    ): Map<String, List<String>> {
        val childrenByParent: Map<String, List<String>> = categories
            .filter { it.parentId != null }
            .groupBy({ it.parentId }, { it.contentId })
        return childrenByParent
    }

    fun wrapNestedCategories(
        categories: Collection<Category>,
        ownerId: String
    ): List<NestedCategory> {
        return categories
            .map { category -> NestedCategory(ownerId, category) }
    }

    fun wrapNestedTags(tags: Collection<Tag2>, id: String): List<NestedTag> {
        return tags
            .map { tag -> NestedTag(id, tag) }
    }

    /**
     * Gives the title of the category's parent, not of the category itself.
     */
    fun resolveTitle(map: Map<String, Category>, category: Category?): String? {
        return category
            ?.id
            ?.let { s -> map.resolveCategory(s) }
            ?.title
    }

    /**
     * Mutates in place. A subcategory at index 0 is linked to its own id, because it becomes its
     * own "previous".
     */
    fun relinkSubCategories(categories: List<Category>) {
        var previous: Category? = null
        categories.forEach { current ->
            // first element - first parent
            if (previous == null) previous = current
            if (current.isSubCategory) {
                // every subcategory in a run belongs to the previous parent
                // until the run ends
                current.parentId = previous?.id
            } else {
                // subcategory no more
                previous = current
            }
        }
    }

    fun filterCategories(
        input: List<Category>,
        s: String? = null
    ): List<Category> {
        val categories = mutableListOf<Category>()
        /**
         * Parent by content id
         */
        val parentCategoryByContentId: MutableMap<String?, Category> = hashMapOf()
        // A parent is marked as having children only if it comes before the child in the input.
        for (each: Category in input) {
            /**
             * Empty query: every category is kept
             */
            val query = s?.trim()
            // A whitespace-only query counts as empty and keeps every category.
            val nullSearchQuery = query.isNullOrBlank()

            if (nullSearchQuery) {
                categories.add(each)
                if (each.isSubCategory.not()) {
                    parentCategoryByContentId[each.getNotContentId()] = each
                } else {
                    parentCategoryByContentId[each.parentId]?.setHasChildren(true)
                }
                continue
            }

            /**
             * find word in text
             */
            val filteredSearch = each.title.contains(
                other = query!!,
                ignoreCase = true
            )
            if (filteredSearch) {
                categories.add(each)
                if (each.isSubCategory.not()) {
                    parentCategoryByContentId[each.getNotContentId()] = each
                } else {
                    parentCategoryByContentId[each.parentId]?.setHasChildren(true)
                }
            }
        }
        /**
         * Arrange correct order by default
         */
        sortByOrder(categories)

        val filteredParents = categories
            .filter { it.parentId == null }

        val parentByIds = filteredParents
            .associateBy { category -> category.getNotContentId() }
        // arrange correct parent child connections
        categories.forEach { category ->
            if (category.parentId != null) {
                val parent = parentByIds[category.parentId]
                // This changes the input objects themselves, not copies.
                if (parent == null) {
                    // Parent doesn't exist in current view,
                    // category must be showed in direct sequence
                    category.parentId = null
                }
            }
        }
        // show only if the parent shows its children
        return categories.filter {
            val parent: Category? = parentByIds[it.parentId]
            if (parent != null) {
                parent.isShowChildren
            } else {
                // Top-level and orphaned categories are always shown
                true
            }
        }
    }

    fun mapByContentId(list: List<Category>): Map<String, Category> {
        return list.associateBy { it.contentId }
    }

    /**
     * On a key clash the content-id entry wins, because the right-hand map of "+" overrides.
     */
    fun indexByIdAndContentId(list: List<Category>): Map<String, Category> {
        val byId = mapById(list)
        val byContentId = mapByContentId(list)
        return byId + byContentId
    }

    fun mapById(list: List<Category>): Map<String, Category> {
        return list.associateBy { it.id }
    }

    fun pairsToMap(list: List<IdPair>): Map<String, String> {
        // Throws if either half of a pair is null. A repeated first value keeps the last pair.
        return list.associate { it.first!! to it.second!! }
    }

    /**
     * Matches by content id, so a rebuilt copy of the category is still found. Returns -1 when it
     * is absent.
     */
    fun indexOfCategory(list: List<Category>?, category: Category?): Int {
        if (list == null) return -1
        if (category == null) return -1

        return list.indexOfFirst {
            it.contentId == category.contentId
        }
    }

    /**
     * Unlike filterCategories, this builds new objects with the builder and leaves the input
     * categories unchanged.
     */
    fun arrangeHierarchy(
        input: List<Category>
    ): List<Category> {

        val categories = mutableListOf<Category>()
        /**
         * Parent by content id
         */
        val parentCategoryByContentId: MutableMap<String?, Category> = hashMapOf()
        for (each: Category in input) {

            categories.add(each)
            if (each.isSubCategory.not()) {
                parentCategoryByContentId[each.getNotContentId()] = each
            } else {
                parentCategoryByContentId[each.parentId]?.setHasChildren(true)
            }
        }
        /**
         * Arrange correct order by default
         */
        sortByOrder(categories)

        val parents: List<Category> = categories.filter { it.parentId == null }

        val parentsByIds: Map<String?, Category> = parents.associateBy { it.getNotContentId() }
        // arrange correct parent child connections

        val modified: MutableList<Category> = mutableListOf()
        for (category in categories) {
            var cat: Category = category
            if (cat.parentId != null) {
                val parent = parentsByIds[cat.parentId]
                cat = if (parent == null) {
                    // Parent doesn't exist in current view,
                    // category must be showed in direct sequence
                    cat.toBuilder().withParentId(null).build()
                } else {
                    // Category must inherit parent by visibility
                    cat.toBuilder().withShow(parent.isShowChildren).build()
                }
            }
            modified.add(cat)
        }
        return modified
    }

    fun moveCategory(
        categories: MutableList<Category>,
        from: Int,
        to: Int,
        c: Category,
        isGroupCategory: Boolean,
        drop: Boolean,
    ) {

        // Adjacent swaps shift every item between from and to by one step, so their relative order
        // is kept.
        if (from < to) {
            for (i in from until to) {
                Collections.swap(categories, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(categories, i, i - 1)
            }
        }

        val allChildren = TreeSet<Category>()
        // Moving down shifts c's former followers up, so its children start at from. Moving up
        // leaves them after from, at from + 1.
        var f = if (from > to) {
            // moving up non-group
            if (!c.isSubCategory) from + 1 else from
        } else {
            from
        }
        if (!c.isSubCategory) {
            // Children are only counted while they follow c without a gap. The first non-child
            // ends the run.
            while (f < categories.size && categories[f].childOf(c)) {
                if (isGroupCategory) {
                    // If user moved group, then we need
                    // turn all subcategories into separate categories outside of group
                    categories[f] = categories[f].toBuilder()
                        .withParentId(null)
                        .build()
                }
                allChildren.add(categories[f])
                f++
            }
        }

        // Example: c is dropped at 3 and item 4 has parent P, so c becomes a child of P.
        if (allChildren.size == 0) {
            // The moved element has no subcategories of its own:
            // it takes the parent of the element after it, or none
            // when it is last or a group is being moved.
            if (categories.size > to + 1 && !isGroupCategory) {
                categories[to] = c.toBuilder()
                    .withParentId(categories[to + 1].parentId)
                    .build()
            } else {
                categories[to] = c.toBuilder()
                    .withParentId(null)
                    .build()
            }
        }
        if (isGroupCategory || drop) {
            // The moved category takes the parent of its new neighbour
            if (to + 1 > categories.size - 1) {
                // moved to the end of the list: use the previous element
                c.parentId = categories[to - 1].parentId
            } else {
                c.parentId = categories[to + 1].parentId
            }
            categories[to] = c
        } else if (allChildren.size > 0) {
            // move all of these subcategories to the
            // end of their subcategories structure
            categories.removeAll(allChildren)
            var pos = to
            if (from < to) {
                // When moving down, the children sat before to, so removing them moves c back by
                // their count.
                pos = to - allChildren.size
            }
            // insert at 'to+1' instead of just 'to' because
            // the moved item itself occupies position 'to'
            pos++
            if (pos >= categories.size) {
                categories.addAll(allChildren)
            } else {
                categories.addAll(pos, allChildren)
            }
        }
        // Parents are derived again from the final positions, which overrides the parentIds set
        // above.
        relinkSubCategories(categories)

    }

    /**
     * Reassigns order indices to categories.
     *
     * Groups categories by their parent, flattens the groups back into
     * a single list and assigns order indices in steps of 10000.
     *
     * @param input List of categories to re-index
     * @return List with updated order indices
     */
    fun reassignOrderIndices(input: List<Category>): List<Category> {
        // 1. Group by parent to keep children next to each other
        val grouped = input.groupBy { it.parentId ?: it.getNotContentId() }
        // 2. Flatten back to single list
        val flattened: MutableList<Category> = mutableListOf<Category>()
        for ((_, items) in grouped) {
            flattened.addAll(items)
        }
        // 3. Assign fresh incremental order values
        val mapped = flattened.mapIndexed { index, item ->
            item.toBuilder().withOrderIndex(index * 10000L).build()
        }

        return mapped
    }

    /**
     * Mutates in place. A subcategory at index 0 loses its parent unless it points at itself.
     */
    fun clearOrphanParents(categories: List<Category>) {
        // Clear parent ids of subcategories that don't follow their parent
        var previous: Category? = null
        categories.forEach { current ->
            // first element - first parent
            if (previous == null) previous = current
            if (current.isSubCategory) {
                // If the parent is not the preceding group, set it to null
                if (current.parentId != previous?.id) current.parentId = null
            } else {
                // subcategory no more
                previous = current
            }
        }
    }

    fun sortByOrder(categories: MutableList<Category>) {
        val byOrder: (Category, Category) -> Int = { a, b -> (a.order - b.order).toInt() }
        // sortWith is stable, so categories with equal order keep their input order.
        categories.sortWith { first, second -> byOrder.invoke(first, second) }
    }
}
