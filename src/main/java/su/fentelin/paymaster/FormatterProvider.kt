package su.fentelin.paymaster

import CurrencyTypes.FractionType
import numberformat.DecimalSeparator
import su.fentelin.paymaster.model.prefs.BooleanKey

/** The number settings amounts are formatted with. */
interface FormatterProvider {

    /** Decimal places of [code]'s amounts of [type]. */
    fun fractionSize(code: String?, type: FractionType): Int

    fun decimalSeparator(): DecimalSeparator

    /** Amounts are kept in whole units, without a fractional part. */
    fun isBillFormat(): Boolean

    /** Whether the switch [key] is on (the divider settings shape the dividers' sums). */
    fun isEnabled(key: BooleanKey): Boolean
}
