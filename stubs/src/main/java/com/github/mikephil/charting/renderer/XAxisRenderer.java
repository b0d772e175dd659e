// Stand-in for MPAndroidChart's XAxisRenderer, for this build: the x axis's labels (below or above the
// content, each clear of the one before it), vertical grid lines and axis line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected final XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The x values of the visible part of the content. */
    private float[] visibleRange() {
        RectF r = mViewPortHandler.getContentRect();
        float from = Math.max(mAxis.getAxisMinimum(), mTrans.getValueX(r.left));
        float to = Math.min(mAxis.getAxisMaximum(), mTrans.getValueX(r.right));
        return new float[]{from, to};
    }

    private boolean onTop() {
        XAxis.XAxisPosition p = mXAxis.getPosition();
        return p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.TOP_INSIDE;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mAxis.isEnabled() || !mAxis.isDrawLabelsEnabled()) return;
        preparePaints();
        RectF r = mViewPortHandler.getContentRect();
        float y = onTop() ? r.top - 4f * density : r.bottom + 4f * density + mAxisLabelPaint.getTextSize();
        float[] range = visibleRange();
        float end = -Float.MAX_VALUE;
        for (float v : computeAxisValues(range[0], range[1])) {
            // A label that would overlap the one drawn before it is left out.
            String label = mAxis.getFormattedLabel(v);
            float x = mTrans.getPixelX(v);
            float half = mAxisLabelPaint.measureText(label) / 2f;
            if (x - half < end) continue;
            drawLabel(c, label, x, y, null, 0f);
            end = x + half + 4f * density;
        }
    }

    /** Draws one label centred on x; anchor and angle are not used by this stand-in. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        c.drawText(formattedLabel, x, y, mAxisLabelPaint);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mAxis.isEnabled() || !mAxis.isDrawGridLinesEnabled()) return;
        preparePaints();
        RectF r = mViewPortHandler.getContentRect();
        float[] range = visibleRange();
        for (float v : computeAxisValues(range[0], range[1])) {
            float x = mTrans.getPixelX(v);
            c.drawLine(x, r.top, x, r.bottom, mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mAxis.isEnabled() || !mAxis.isDrawAxisLineEnabled()) return;
        preparePaints();
        RectF r = mViewPortHandler.getContentRect();
        float y = onTop() ? r.top : r.bottom;
        c.drawLine(r.left, y, r.right, y, mAxisLinePaint);
    }
}
