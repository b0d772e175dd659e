package app.ui.common

import CurrencyTypes.FractionType
import currency.CurrencyFormatter
import su.fentelin.paymaster.widget.CalculatorLayout

/**
 * The text an amount field shows for what was typed: the keypad's expression ("12+3×2") is worked
 * out, spaces are dropped and a comma counts as the decimal point, and the result is formatted as
 * an amount. Unreadable text counts as zero.
 */
object AmountFormat {

    @JvmStatic
    fun format(text: String?): String {
        val cleaned = text.orEmpty()
            .filterNot { it.isWhitespace() || it == '\u00A0' || it == '\u202F' }
            .replace(',', '.')
            .replace('-', '−')
        val amount = runCatching { CalculatorLayout.evaluate(cleaned) }.getOrDefault(java.math.BigDecimal.ZERO)
        return CurrencyFormatter.formatAmount(amount = amount, fractionType = FractionType.AMOUNT)
    }
}
