package app.chart2

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

/** Pie slices labelled with their share in whole percent, e.g. "42 %". */
class PercentValueFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = "${value.roundToInt()} %"
}
