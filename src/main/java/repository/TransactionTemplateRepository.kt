package repository

import app.dao.TransactionTemplateDao
import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.res.AppExecutors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import su.fentelin.paymaster.model.transaction.TransactionTemplate

/**
 * The transaction templates and their separators, in list order, through the template DAO.
 * Writes run on the disk executor.
 */
class TransactionTemplateRepository(
    private val dao: TransactionTemplateDao,
    private val appExecutors: AppExecutors,
) {

    fun templates(): Flow<List<TransactionTemplate>> = dao.getAllPaging() as Flow<List<TransactionTemplate>>

    /**
     * A new empty item of the type at the end of the list.
     */
    fun createTemplate(type: SeparatorListItemType) = insert(TransactionTemplate.newInstance().copy(itemType = type))

    fun createTemplate(id: String, type: SeparatorListItemType) =
        insert(TransactionTemplate.newInstance().copy(identifier = id, itemType = type))

    fun getTemplate(id: String): TransactionTemplate? =
        (dao.getAllTemplates() as List<TransactionTemplate>).find { it.id == id }

    fun insert(item: TransactionTemplate) {
        appExecutors.diskIO.execute { dao.insert(listOf(item)) }
    }

    /**
     * Puts the item at the position and renumbers the list.
     */
    fun insertAt(position: Int, item: TransactionTemplate) {
        appExecutors.diskIO.execute {
            val list = (dao.getAllTemplates() as List<TransactionTemplate>)
                .filter { it.id != item.id }
                .sortedBy { it.order }
                .toMutableList()
            list.add(position.coerceIn(0, list.size), item)
            dao.insert(list.mapIndexed { order, template -> template.copy(order = order) })
        }
    }

    fun delete(item: TransactionTemplate) {
        appExecutors.diskIO.execute { dao.deleteTemplate(item) }
    }

    fun setItemType(id: String, type: SeparatorListItemType) = dao.updateTemplateName(id, type)

    /**
     * Expands or collapses every separator at once.
     */
    fun setSeparatorState(state: SeparatorListItemType) {
        val other = if (state == SeparatorListItemType.SEPARATOR_EXPANDED) SeparatorListItemType.SEPARATOR_COLLAPSED else SeparatorListItemType.SEPARATOR_EXPANDED
        dao.swapTemplates(state, other)
    }

    /** The template with this id, again on every change of the templates; null while there is none. */
    fun observeById(id: String): Flow<TransactionTemplate?> = templates().map { list -> list.find { it.id == id } }

    fun update(item: TransactionTemplate) {
        appExecutors.diskIO.execute { dao.updateTemplate(item) }
    }
}
