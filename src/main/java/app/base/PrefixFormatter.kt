package app.base

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/** Chart values as whole grouped numbers after [prefix], e.g. "+1,250". */
class PrefixFormatter(private val prefix: String = "") : ValueFormatter() {

    private val format = DecimalFormat("#,##0")

    override fun getFormattedValue(value: Float): String = prefix + format.format(value.toDouble())
}
