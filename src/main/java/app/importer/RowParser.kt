package app.importer

import java.math.BigDecimal
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.ss.usermodel.Row

/** Reads a row's cells as texts by column title. */
class RowParser {
    private val formatter = DataFormatter()

    /** Dates come as epoch milliseconds, numbers in plain digits, empty cells as "". */
    fun parseRow(row: Row, headers: List<String>): Map<String, String> =
        headers.withIndex().associate { (index, title) -> title to text(row.getCell(index)) }

    private fun text(cell: Cell?): String = when {
        cell == null -> ""
        cell.cellType == CellType.NUMERIC && DateUtil.isCellDateFormatted(cell) -> cell.dateCellValue.time.toString()
        cell.cellType == CellType.NUMERIC -> BigDecimal.valueOf(cell.numericCellValue).stripTrailingZeros().toPlainString()
        else -> formatter.formatCellValue(cell).trim()
    }
}
