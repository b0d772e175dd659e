/*
 * A chart marker view that fills its bound layout with the highlighted entry's date and value each
 * time a point is highlighted.
 */
package app.plot.normalize

import android.content.Context
import app.res.LayoutIds
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import su.fentelin.paymaster.databinding.MarkerChartBinding

/** The marker over a tapped point of the currency chart: the point's date and rate. */
class ChartMarker(context: Context, private val locale: Locale) : MarkerView(context, LayoutIds.markerChart) {
    private val binding = MarkerChartBinding.bind(getChildAt(0))

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // x is read as epoch milliseconds. The value is shown with four decimals, so 1.23456 shows
        // as 1.2346.
        binding.titleText.text = SimpleDateFormat("d MMM yyyy", locale).format(Date(e.x.toLong()))
        binding.valueText.text = String.format(locale, "%.4f", e.y)
        super.refreshContent(e, highlight)
    }
}
