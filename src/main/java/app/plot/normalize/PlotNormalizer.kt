package app.plot.normalize

import androidx.collection.ArrayMap
import su.fentelin.paymaster.model.Normalizable
import su.fentelin.paymaster.model.NormalizationResult
import su.fentelin.paymaster.model.PlotValue
import java.math.BigDecimal

/**
 * Utility object for normalizing plot data.
 */
object PlotNormalizer {

    /**
     * Ordering compares only each series' largest normalized value.
     */
    private class NormalizedSeries(
        val values: List<PlotValue>,
        val max: Float,
        val min: Float
    ) : Comparable<NormalizedSeries> {
        override fun compareTo(other: NormalizedSeries): Int = max compareTo other.max
    }

    // A single series is scaled by 1, otherwise by its first value
    private fun List<Normalizable>.referenceValue(seriesCount: Int) =
        if (seriesCount == 1) {
            1f
        } else {
            get(0).value()
        }

    private fun List<Normalizable>.normalize(maxValue: Float): NormalizedSeries {
        // A zero scale falls back to 1 so values pass through unscaled instead of dividing by
        // zero. Example: values 2 and 4 with maxValue 4 give 0.5 and 1.
        val divisor = if (maxValue == 0f) 1f else maxValue
        // Starts at -Float.MAX_VALUE, not Float.MIN_VALUE, which is the smallest positive float,
        // so negative values still register as max.
        var max = -Float.MAX_VALUE
        var min = Float.MAX_VALUE
        val result = map { plotPoint ->
            val value = plotPoint.value()
            val normalized = value / divisor
            if (normalized > max) {
                max = normalized
            }
            if (normalized < min) {
                min = normalized
            }
            PlotValue(value, normalized, plotPoint)
        }
        return NormalizedSeries(
            values = result,
            max = max,
            min = min
        )
    }

    /**
     * Scales and normalizes input plot points based on provided scaling type.
     * Supports both horizontal and vertical scaling.
     *
     * @param series Map of categories to their corresponding data points.
     * @param scaleHorizontally Whether to scale data horizontally or vertically.
     * @return NormalizationResult containing scaled data points and max/min values.
     */
    fun <T : Any> normalize(
        series: Map<T, List<Normalizable>>,
        scaleHorizontally: Boolean
    ): NormalizationResult<T> {
        val normalizedSeries = ArrayMap<T, NormalizedSeries>()
        val result = ArrayMap<T, List<PlotValue>>()
        // A map without any points yields no points and a fixed range of 0 to 1.
        if (series.values.all { it.isNullOrEmpty() }) {
            return NormalizationResult(
                hashMapOf(),
                BigDecimal.ONE,
                BigDecimal.ZERO,
            )
        }
        var maxValue = 0f
        var topValue = -Float.MAX_VALUE
        var bottomValue = Float.MAX_VALUE
        var vtScaleValue = 0f// Getting value for vertical scale by absolute value

        // Scale by all series
        if (!scaleHorizontally) {
            // Vertical mode uses one shared divisor, the largest value over all series. Example: A
            // = [1, 2] and B = [4] give divisor 4, so A = [0.25, 0.5] and B = [1].
            series.forEach { (_, plotPoints) ->
                if (!plotPoints.isNullOrEmpty()) {
                    plotPoints.forEach { plotPoint ->
                        val value = plotPoint.value()
                        if (maxValue < value) {
                            maxValue = value
                            vtScaleValue = plotPoint.value()
                        }
                    }
                }
            }
        }

        series.forEach { (category, plotPoints) ->
            if (!plotPoints.isNullOrEmpty()) {
                if (scaleHorizontally) {
                    // Horizontal mode divides each series by its own first value, or by 1 when
                    // there is only one series. Example: [2, 3, 4] gives [1, 1.5, 2].
                    vtScaleValue = plotPoints.referenceValue(series.size)
                }
                val normalizedSerie = plotPoints.normalize(vtScaleValue)
                // The top and bottom values span every non-empty series.
                if (normalizedSerie.max > topValue) {
                    topValue = normalizedSerie.max
                }
                if (normalizedSerie.min < bottomValue) {
                    bottomValue = normalizedSerie.min
                }
                normalizedSeries[category] = normalizedSerie
            }
        }
        // Series with null or empty point lists are left out of the result.
        normalizedSeries.forEach { result[it.key] = it.value.values }
        // BigDecimal(Double) keeps the exact binary value, so 0.1f becomes a long expansion.
        return NormalizationResult(
            result,
            BigDecimal(topValue.toDouble()),
            BigDecimal(bottomValue.toDouble()),
        )
    }
}
