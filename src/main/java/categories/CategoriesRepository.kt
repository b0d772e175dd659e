package categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.category.CategoryListUtils
import app.dao.CategoryDao
import app.res.AppExecutors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType

/**
 * The categories of a type as pickers list them: the common ones (no member) apart from the
 * members' own, filtered by the text searched for, in list order; a parent is marked as having
 * children, and its subcategories are listed only while it shows them.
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

    /** The common categories of the type matching the text, with the text they answer. */
    fun loadCategories(type: CategoryType, text: String?): LiveData<Pair<List<Category>?, String?>> =
        observeCategories(type, text.orEmpty()).map { Pair<List<Category>?, String?>(it, text) }.asLiveData()

    /** Opens or closes the category's subcategories in the list. */
    fun edit(category: Category) {
        if (category.isShowChildren) hideCategory(category) else showCategory(category)
    }

    /** Opens or closes the subcategories of every category, as the held one is not yet. */
    fun select(category: Category) {
        val show = !category.isShowChildren
        appExecutors.diskIO.execute { dao.updateAllShowChildren(show) }
    }

    private fun observe(type: CategoryType, query: String): Flow<List<Category>> =
        dao.observeForOwner(type, null).map { list -> CategoryListUtils.filterCategories(list, query) }
}
