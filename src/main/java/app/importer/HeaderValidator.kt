package app.importer

import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.Row

/** Accepts a header row that names every [required] column, in any order. */
class HeaderValidator(private val required: List<String>) {
    private val formatter = DataFormatter()

    /** The titles of the row's columns by position; null when there is no row or a required title is missing. */
    fun validate(row: Row?): List<String>? {
        row ?: return null
        val headers = (0 until row.lastCellNum.coerceAtLeast(0)).map { formatter.formatCellValue(row.getCell(it)).trim() }
        return headers.takeIf { it.containsAll(required) }
    }
}
