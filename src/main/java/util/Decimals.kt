package util

import app.category.AmountParser
import java.math.BigDecimal

/** The amount the text holds; zero for null, blank or unreadable text (see [AmountParser]). */
fun String?.toDecimal(): BigDecimal = AmountParser.parse(this)

@JvmName("decimalOf")
fun toDecimal(text: String?): BigDecimal = AmountParser.parse(text)
