package su.fentelin.paymaster

import CurrencyTypes.FractionType
import numberformat.DecimalSeparator

/** The number settings amounts are formatted with. */
interface FormatterProvider {

    /** Decimal places of [code]'s amounts of [type]. */
    fun fractionSize(code: String?, type: FractionType): Int

    fun decimalSeparator(): DecimalSeparator

    /** Amounts are kept in whole units, without a fractional part. */
    fun isBillFormat(): Boolean
}
