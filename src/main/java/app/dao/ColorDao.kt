package app.dao

import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import su.fentelin.paymaster.model.colors.ColorModel

/**
 * The user's colour palette, kept in orderIndex order.
 */
interface ColorDao {
    fun insert(items: List<@JvmSuppressWildcards ColorModel>)

    fun insert(item: ColorModel)

    /**
     * Moves [item] from [oldOrderIndex] to its own orderIndex among the first [length] colours and
     * numbers the palette again from 0.
     */
    @Transaction
    fun replace(item: ColorModel, oldOrderIndex: Int, length: Int) {
        val items = getAll().toMutableList()
        val from = items.indexOfFirst { it.id == item.id }.takeIf { it >= 0 } ?: oldOrderIndex
        if (from in items.indices) items.removeAt(from)
        val to = item.orderIndex.toInt().coerceIn(0, minOf(length - 1, items.size).coerceAtLeast(0))
        items.add(to, item)
        insert(items.mapIndexed { index, color -> ColorModel(color.id, color.color, index.toLong()) })
    }

    fun remove(key: String)

    fun deleteAll()

    fun getMaxOrderIndex(): Long

    fun deleteInvalid()

    fun getAll(): List<ColorModel>

    fun observeAll(): Flow<List<ColorModel>>
}
