/*
 * One chart point whose height comes from its normalized value and whose width comes from the
 * wrapped provider.
 */
package su.fentelin.paymaster.model

import chart.WidthProvider

data class PlotValue(
    val value: Float,
    val normalValue: Float,
    val chartPoint: WidthProvider
) : Normalizable {
    override fun getY(height: Float, minValue: Float, maxValue: Float): Float {
        // Inverts for screen coordinates: normalValue 5, range 0–10, height 200 gives 100, and
        // maxValue maps to 0.
        return (1 - (normalValue - minValue) / (maxValue - minValue)) * height
    }

    override fun getWidth(totalWidth: Float, orientation: Int): Float {
        return chartPoint.getWidth(totalWidth, orientation)
    }

    override fun value() = value
    override fun normalValue() = normalValue
}
