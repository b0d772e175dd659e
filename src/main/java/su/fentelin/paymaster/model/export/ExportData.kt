/*
 * Turns two collections of row arrays into an XLSX workbook held in memory, with one sheet for
 * each collection. workbook first creates one bold header font and three cell styles, then calls
 * fillData once per sheet, and all cells of both sheets share these styles. fillData writes rows
 * in the collection's iteration order and treats the first row as the header. Sheet names come
 * from the StringProvider, and the workbook is returned without being written anywhere.
 */
package su.fentelin.paymaster.model.export

import app.res2.StringIds
import app.resources.StringProvider
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * Данные для экспорта
 * @param transactions транзакции на список массивов по количеству колонок
 * @param accounts счета на список массивов по количеству колонок
 */
data class ExportData(
    val transactions: Collection<Array<CellData?>>,
    val accounts: Collection<Array<CellData?>>,
) {

    private fun fillData(
        sheet: Sheet,
        data: Collection<Array<CellData?>>,
        headerStyle: CellStyle,
        numberStyle: CellStyle,
        dateStyle: CellStyle,
    ) {
        // position is incremented as soon as each row is created, so it equals 1 only while the
        // first row's cells are being filled.
        var position = 0
        data.forEach { rowData ->
            val row = sheet.createRow(position++)
            var cellCounter = 0
            // A null entry still gets an empty cell, so later cells keep their column index.
            rowData.forEach { cellData ->
                val cell = row.createCell(cellCounter++)
                // первая строка — заголовок
                if (position == 1) {
                    // In the first row a NUMBER or DATE cell has this header style replaced by
                    // numberStyle or dateStyle, so it is not bold.
                    cell.cellStyle = headerStyle
                }
                if (cellData != null) {
                    when (cellData.type) {
                        CellType.NUMBER -> {
                            // A NUMBER cell whose number is null throws a NullPointerException
                            // here.
                            cell.setCellValue(cellData.number!!)
                            cell.cellStyle = numberStyle
                        }
                        CellType.DATE -> {
                            cell.setCellValue(cellData.date)
                            cell.cellStyle = dateStyle
                        }
                        CellType.TEXT -> {
                            cell.setCellValue(cellData.text)
                        }
                    }
                }
            }
        }
    }

    fun workbook(
        resources: StringProvider,
    ): Workbook {
        // Styles are created once and reused, so every sheet points to the same style objects.
        val workbook = XSSFWorkbook()
        val font = workbook.createFont()
        font.fontHeightInPoints = 11
        font.fontName = "Calibri"
        font.bold = true
        val headerStyle = workbook.createCellStyle()
        headerStyle.setFont(font)
        val numberStyle = workbook.createCellStyle()
        numberStyle.dataFormat = 2
        val dateStyle = workbook.createCellStyle()
        dateStyle.dataFormat = 14 // Built-in date format
        val transactionsSheet = workbook.createSheet(resources.getString(StringIds.transactionsSheetName))
        fillData(transactionsSheet, transactions, headerStyle, numberStyle, dateStyle)
        val accountsSheet = workbook.createSheet(resources.getString(StringIds.accountsSheetName))
        fillData(accountsSheet, accounts, headerStyle, numberStyle, dateStyle)
        return workbook
    }

}
