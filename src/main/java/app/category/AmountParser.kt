package app.category

import java.math.BigDecimal
import java.text.DecimalFormatSymbols

/**
 * Reads amounts typed or stored as text: spaces (also no-break ones) are dropped and a comma counts
 * as the decimal point, so "1 234,5" is 1234.5. Grouping marks as the formatters write them are
 * dropped: of two kinds of mark the last is the decimal one ("5,000.00", "1.234,5"), a repeated mark
 * groups, and so does the locale's grouping mark before the last three digits ("5,000"). What follows
 * the last digit (the currency symbol the formatters append, "400.00 €") is dropped.
 * Null, blank or unreadable text is zero.
 */
object AmountParser {

    @JvmStatic
    fun parse(text: String?): BigDecimal {
        if (text.isNullOrBlank()) return BigDecimal.ZERO
        val cleaned = text.take(text.indexOfLast { it.isDigit() } + 1).filterNot { it.isWhitespace() || it == '\u00A0' || it == '\u202F' }
        val marks = cleaned.filter { it == ',' || it == '.' }
        val grouping = when {
            marks.toSet().size == 2 -> if (marks.last() == ',') '.' else ','
            marks.length > 1 -> marks[0]
            marks.length == 1 && marks[0] == DecimalFormatSymbols.getInstance().groupingSeparator &&
                cleaned.substringAfter(marks[0]).length == 3 -> marks[0]
            else -> null
        }
        return cleaned.filterNot { it == grouping }.replace(',', '.').toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    @JvmStatic
    fun toBigDecimal(text: String?): BigDecimal = parse(text)
}
