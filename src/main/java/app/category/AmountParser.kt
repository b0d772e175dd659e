package app.category

import java.math.BigDecimal

/**
 * Reads amounts typed or stored as text: spaces (also no-break ones) are dropped and a comma counts
 * as the decimal point, so "1 234,5" is 1234.5. Null, blank or unreadable text is zero.
 */
object AmountParser {

    @JvmStatic
    fun parse(text: String?): BigDecimal {
        if (text.isNullOrBlank()) return BigDecimal.ZERO
        val cleaned = text.filterNot { it.isWhitespace() || it == '\u00A0' || it == '\u202F' }
            .replace(',', '.')
        return cleaned.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    @JvmStatic
    fun toBigDecimal(text: String?): BigDecimal = parse(text)
}
