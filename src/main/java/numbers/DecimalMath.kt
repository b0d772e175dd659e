/*
 * Gathers quotient helpers for Java and Kotlin callers. Every overload passes its operands to
 * DateUtils, and divideByText first parses its text divisor with AmountParser, so rounding and
 * zero handling follow DateUtils.
 */
package numbers

import app.category.AmountParser
import app.category.DateUtils
import java.math.BigDecimal

/** Quotients of amounts and rates, given as numbers or as text; dividing by zero gives zero. */
object DecimalMath {

    @JvmStatic
    fun divide(dividend: BigDecimal, divisor: BigDecimal): BigDecimal = DateUtils.divide(dividend, divisor)

    @JvmStatic
    fun divide(dividend: String?, divisor: String?): BigDecimal = DateUtils.divideStrings(dividend, divisor)

    @JvmStatic
    fun divide(dividend: String?, divisor: BigDecimal): BigDecimal = DateUtils.divideAmount(dividend, divisor)

    @JvmStatic
    fun divideByText(dividend: BigDecimal, divisor: String?): BigDecimal =
        DateUtils.divide(dividend, AmountParser.parse(divisor))

    @JvmStatic
    fun divideDecimals(dividend: BigDecimal, divisor: BigDecimal): BigDecimal = DateUtils.divide(dividend, divisor)
}
