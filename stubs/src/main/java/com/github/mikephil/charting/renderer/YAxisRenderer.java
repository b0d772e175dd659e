// Stand-in for MPAndroidChart's YAxisRenderer, for this build: a y axis's labels (inside or outside the
// content), horizontal grid lines, zero line and axis line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    protected final YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        mYAxis = yAxis;
    }

    private float pixelY(float v) {
        float[] p = {mAxis.getAxisMinimum(), v};
        mTrans.pointValuesToPixel(p);
        return p[1];
    }

    private boolean left() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    /** Width the labels need outside the content; none when they are drawn inside. */
    public float requiredWidth() {
        if (!mAxis.isEnabled() || !mAxis.isDrawLabelsEnabled()
                || mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART) return 0f;
        preparePaints();
        float width = 0f;
        for (float v : computeAxisValues(mAxis.getAxisMinimum(), mAxis.getAxisMaximum())) {
            width = Math.max(width, mAxisLabelPaint.measureText(mAxis.getFormattedLabel(v)));
        }
        return width + 8f * density;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mAxis.isEnabled() || !mAxis.isDrawLabelsEnabled()) return;
        preparePaints();
        RectF r = mViewPortHandler.getContentRect();
        boolean inside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float pad = 4f * density;
        float x;
        if (left()) {
            mAxisLabelPaint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = inside ? r.left + pad : r.left - pad;
        } else {
            mAxisLabelPaint.setTextAlign(inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = inside ? r.right - pad : r.right + pad;
        }
        for (float v : computeAxisValues(mAxis.getAxisMinimum(), mAxis.getAxisMaximum())) {
            float y = pixelY(v) + (inside ? -pad : mAxisLabelPaint.getTextSize() / 3f);
            c.drawText(mAxis.getFormattedLabel(v), x, y, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mAxis.isEnabled()) return;
        preparePaints();
        RectF r = mViewPortHandler.getContentRect();
        if (mAxis.isDrawGridLinesEnabled()) {
            for (float v : computeAxisValues(mAxis.getAxisMinimum(), mAxis.getAxisMaximum())) {
                float y = pixelY(v);
                c.drawLine(r.left, y, r.right, y, mGridPaint);
            }
        }
        // Only drawn when zero lies strictly inside the axis range, with the axis line paint;
        // MPAndroidChart uses the zero line's own colour and width.
        if (mYAxis.isDrawZeroLineEnabled() && mAxis.getAxisMinimum() < 0f && mAxis.getAxisMaximum() > 0f) {
            float y = pixelY(0f);
            c.drawLine(r.left, y, r.right, y, mAxisLinePaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mAxis.isEnabled() || !mAxis.isDrawAxisLineEnabled()) return;
        preparePaints();
        RectF r = mViewPortHandler.getContentRect();
        float x = left() ? r.left : r.right;
        c.drawLine(x, r.top, x, r.bottom, mAxisLinePaint);
    }
}
