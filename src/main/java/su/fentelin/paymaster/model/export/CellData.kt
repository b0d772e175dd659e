package su.fentelin.paymaster.model.export

import java.util.Date

/**
 * Данные, содержащиеся в ячейке
 * @param type тип ячееки
 * @param number числовые данные (если тип ячейки NUMBER)
 * @param text строковые данные (если тип ячейки TEXT)
 * @param date дата (если тип ячейки DATE)
 */
data class CellData(
    val type: CellType,
    val number: Double? = null,
    val text: String? = null,
    val date: Date? = null,
)
