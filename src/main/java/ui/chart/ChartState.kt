package ui.chart

import com.github.mikephil.charting.data.LineDataSet
import java.util.Date
import java.util.LinkedHashMap
import su.fentelin.paymaster.model.Period

/**
 * The costs chart: a line of costs per kind of period, the dates under it, the top of its scale, and which of
 * the five period lines (day, week, month, quarter, year) are shown.
 */
data class ChartState(
    val dateCosts: LinkedHashMap<Period, LineDataSet> = LinkedHashMap(),
    val dates: List<Date> = emptyList(),
    val maxCost: Float = 1f,
    val isFirstOptionEnabled: Boolean = true,
    val isSecondOptionEnabled: Boolean = true,
    val isThirdOptionEnabled: Boolean = true,
    val isFourthOptionEnabled: Boolean = true,
    val isFifthOptionEnabled: Boolean = true,
)
