// Stand-in for MPAndroidChart's BarChart, for this build: a chart of bars (BarData).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/**
 * A bar chart whose x axis always extends by half a bar width at each end, through xPadding;
 * MPAndroidChart adds that padding only after setFitBars(true).
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawValueAboveBar = true;
    private boolean highlightFullBarEnabled = false;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected float xPadding() {
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return drawValueAboveBar;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return highlightFullBarEnabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }
}
