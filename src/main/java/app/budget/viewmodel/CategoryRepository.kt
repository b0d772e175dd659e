package app.budget.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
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

    /** The tag [id] as stored; null while there is none. */
    fun observeById(id: String): LiveData<Tag2?> = observeCategories().map { tags -> tags.firstOrNull { it.id == id } }

    /** Writes [tag], the edited form of [old]. */
    fun update(tag: Tag2, old: Tag2) {
        appExecutors.diskIO.execute { dao.updateEntity(tag) }
    }

    /** Stores [tag] after the last one. */
    fun addLast(tag: Tag2) {
        appExecutors.diskIO.execute {
            @Suppress("UNCHECKED_CAST")
            val last = (dao.getAllSorted() as List<Tag2>).maxOfOrNull { it.orderIndex } ?: -1
            dao.insertEntity(tag.withOrder(last + 1))
        }
    }

    /** Stores the tags in the given order, then runs [renumber] (TagReorderTask spreads the order numbers). */
    fun reorder(tags: List<Tag2>, renumber: Runnable) {
        appExecutors.diskIO.execute {
            dao.insertAllEntities(tags.mapIndexed { index, tag -> tag.withOrder(index.toLong()) })
            renumber.run()
        }
    }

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
