package app.chart2

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/** Pie slice values, which are shares in percent, as "12.5%". */
class PercentValueFormatter : ValueFormatter() {

    private val format = DecimalFormat("0.#")

    override fun getFormattedValue(value: Float): String = format.format(value) + "%"
}
