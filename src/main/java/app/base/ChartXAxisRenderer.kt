package app.base

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * The x axis of the grouped bar charts: group i spans [i, i + 1), so each label is drawn in the
 * middle of its group rather than on the group's left edge.
 */
class ChartXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    transformer: Transformer,
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

    override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF?, angleDegrees: Float) {
        val halfGroup = (mTrans.getPixelX(mXAxis.granularity) - mTrans.getPixelX(0f)) / 2f
        super.drawLabel(c, formattedLabel, x + halfGroup, y, anchor, angleDegrees)
    }
}
