package su.fentelin.paymaster.ui.chart.categorychart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart

/** The category chart: one line per chosen category, a point per interval. */
class SteppedChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LineChart(context, attrs)
