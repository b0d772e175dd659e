package app.budget.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.dao.CategoryDao
import app.dao.EntryCacheDao
import app.res.AppExecutors
import kotlinx.coroutines.flow.Flow
import su.fentelin.paymaster.model.Category
import tag.Tag2

/**
 * The tags a tag budget picks from, with their dividers, in list order; and the categories a
 * category budget's list edits.
 */
class CategoryRepository(
    private val dao: EntryCacheDao,
    private val appExecutors: AppExecutors,
    private val categoryDao: CategoryDao,
) : CategoryListViewModel {

    fun observeCategories(): LiveData<List<Tag2>> = (dao.getPagingAll() as Flow<List<Tag2>>).asLiveData()

    fun insertTag(tag: Tag2) {
        appExecutors.diskIO.execute { dao.insertEntity(tag) }
    }

    fun insertDivider(divider: Tag2) = insertTag(divider)

    fun deleteDivider(divider: Tag2) {
        appExecutors.diskIO.execute { dao.deleteEntity(divider) }
    }

    override fun addCategory(category: Category) {
        appExecutors.diskIO.execute { categoryDao.insert(category) }
    }

    override fun updateCategory(category: Category) {
        appExecutors.diskIO.execute { categoryDao.updateCategories(category) }
    }

    override fun deleteCategory(category: Category) {
        appExecutors.diskIO.execute { categoryDao.delete(category) }
    }

    override fun replaceCategory(category: Category, replacement: Category?) {
        appExecutors.diskIO.execute {
            categoryDao.delete(category)
            replacement?.let { categoryDao.insert(it) }
        }
    }

    /** Removes the category's sub-categories. */
    override fun clearCategory(category: Category) {
        appExecutors.diskIO.execute { categoryDao.getChildren(category.id).forEach { categoryDao.delete(it) } }
    }

    /** Shows every category's sub-categories again. */
    override fun resetCategories() {
        appExecutors.diskIO.execute { categoryDao.updateAllShowChildren(true) }
    }
}
