package app.budget.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.dao.EntryCacheDao
import app.res.AppExecutors
import kotlinx.coroutines.flow.Flow
import tag.Tag2

/**
 * The tags a tag budget picks from, with their dividers, in list order.
 */
class CategoryRepository(
    private val dao: EntryCacheDao,
    private val appExecutors: AppExecutors,
) {

    fun observeCategories(): LiveData<List<Tag2>> = (dao.getPagingAll() as Flow<List<Tag2>>).asLiveData()

    fun insertTag(tag: Tag2) {
        appExecutors.diskIO.execute { dao.insertEntity(tag) }
    }

    fun insertDivider(divider: Tag2) = insertTag(divider)

    fun deleteDivider(divider: Tag2) {
        appExecutors.diskIO.execute { dao.deleteEntity(divider) }
    }
}
