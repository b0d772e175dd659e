// Stand-in for MPAndroidChart's BarChartRenderer, for this build: draws each bar as a plain rectangle from
// zero to its value, and its value above or inside the bar's end.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected final BarChart mChart;
    private final ValueFormatter defaultFormatter = new ValueFormatter() { };

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** The bar's rectangle in pixels: left, top, right, bottom. */
    protected float[] barBounds(BarData data, BarEntry e) {
        float half = data.getBarWidth() / 2f;
        // Stacked entries become one bar here; MPAndroidChart draws each segment.
        float[] pts = {e.getX() - half, Math.max(e.getY(), 0f) * mAnimator.getPhaseY(),
                e.getX() + half, Math.min(e.getY(), 0f) * mAnimator.getPhaseY()};
        // Passes null, so all sets share one transformer whatever their axis; MPAndroidChart uses
        // the set's own axis.
        mChart.getTransformer(null).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        BarData data = mChart.getData();
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            float[] b = barBounds(data, dataSet.getEntryForIndex(i));
            mRenderPaint.setColor(dataSet.getColor(i));
            c.drawRect(b[0], b[1], b[2], b[3], mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getData();
        // No check of the chart's maximum visible value count here, unlike MPAndroidChart.
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            float gap = 4.5f * density;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] b = barBounds(data, e);
                float top = e.getY() >= 0 ? b[1] : b[3];
                float y = mChart.isDrawValueAboveBarEnabled() == e.getY() >= 0
                        ? top - gap : top + gap + mValuePaint.getTextSize();
                c.drawText(formatValue(set, e.getY(), defaultFormatter), (b[0] + b[2]) / 2f, y, mValuePaint);
            }
        }
    }
}
