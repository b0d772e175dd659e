package categories

import app.dao.CategoryDao
import app.res.AppExecutors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType

/**
 * The categories of a type as pickers list them: the common ones (no member) apart from the
 * members' own, filtered by the text searched for, in list order.
 */
class CategoriesRepository(
    private val dao: CategoryDao,
    private val appExecutors: AppExecutors,
) {

    fun observeCategories(type: CategoryType, query: String): Flow<List<Category>> =
        observe(type, query).map { list -> list.filter { it.memberId.isNullOrEmpty() } }

    fun observeMemberCategories(type: CategoryType, query: String): Flow<List<Category>> =
        observe(type, query).map { list -> list.filter { !it.memberId.isNullOrEmpty() } }

    /**
     * Opens the category's subcategories in the list.
     */
    fun showCategory(category: Category) {
        appExecutors.diskIO.execute { dao.setShowChildrenInTransaction(category.id, true) }
    }

    fun hideCategory(category: Category) {
        appExecutors.diskIO.execute { dao.setShowChildrenInTransaction(category.id, false) }
    }

    private fun observe(type: CategoryType, query: String): Flow<List<Category>> =
        dao.observeForOwner(type, null).map { list ->
            list.filter { query.isBlank() || it.title.orEmpty().contains(query.trim(), ignoreCase = true) }
        }
}
