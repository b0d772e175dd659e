// Stand-in for MPAndroidChart's DataRenderer, for this build: draws a chart's data and its value texts.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float density = 1f;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Set by the chart before drawing: text sizes are given in dp. */
    public void setDensity(float density) {
        this.density = density;
    }

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    /** Prepares the value paint from the data set's text settings. */
    protected void applyValueTextStyle(IDataSet<? extends Entry> set) {
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(set.getValueTextSize() * density);
    }

    protected String formatValue(IDataSet<? extends Entry> set, float value, ValueFormatter fallback) {
        ValueFormatter f = set.getValueFormatter() != null ? set.getValueFormatter() : fallback;
        return f.getFormattedValue(value);
    }
}
