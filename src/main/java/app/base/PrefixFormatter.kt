package app.base

import com.github.mikephil.charting.formatter.ValueFormatter
import currency.CurrencyFormatter
import java.math.BigDecimal

/**
 * Chart values and axis labels as amounts without a currency symbol, after [prefix] ("-" for
 * expenses, "+" for incomes, nothing on the axis).
 */
class PrefixFormatter(private val prefix: String = "") : ValueFormatter() {

    override fun getFormattedValue(value: Float): String =
        CurrencyFormatter.format(BigDecimal(value.toDouble()), simple = true, prefix = prefix, withSymbol = false)
}
