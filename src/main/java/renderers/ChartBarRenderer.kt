package renderers

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws the bars with rounded corners. The radius is 4dp of the given context; callers pass the
 * application context, so the renderer keeps no activity.
 */
class ChartBarRenderer(
    chart: BarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    context: Context,
) : BarChartRenderer(chart, animator, viewPortHandler) {

    private val radius = 4f * context.resources.displayMetrics.density

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val data = mChart.data
        for (i in 0 until dataSet.entryCount) {
            val b = barBounds(data, dataSet.getEntryForIndex(i))
            mRenderPaint.color = dataSet.getColor(i)
            c.drawRoundRect(RectF(b[0], b[1], b[2], b[3]), radius, radius, mRenderPaint)
        }
    }
}
