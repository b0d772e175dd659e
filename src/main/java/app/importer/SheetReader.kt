/*
 * Reads a sheet into one map per data row, using headers validated from row 0; a null validation
 * result throws IllegalArgumentException.
 */
package app.importer

import java.text.ParseException
import org.apache.poi.xssf.usermodel.XSSFSheet

class SheetReader(
    private val rowParser: RowParser,
    private val headerValidator: HeaderValidator
) {
    @Throws(ParseException::class)
    fun readRows(sheet: XSSFSheet): List<Map<String, String>> {
        val headers = headerValidator.validate(sheet.getRow(0))
            ?: throw java.lang.IllegalArgumentException()
        return sheet.drop(1)
            .map { rowParser.parseRow(it, headers) }
    }
}
