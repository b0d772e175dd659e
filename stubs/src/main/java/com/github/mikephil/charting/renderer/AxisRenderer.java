// Stand-in for MPAndroidChart's AxisRenderer, for this build: what the x and y axis renderers share: the
// paints and the values where labels and grid lines go.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final AxisBase mAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint();
    protected final Paint mAxisLinePaint = new Paint();
    protected float density = 1f;

    public AxisRenderer(ViewPortHandler viewPortHandler, AxisBase axis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mAxis = axis;
        mTrans = trans;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public void setDensity(float density) {
        this.density = density;
    }

    protected void preparePaints() {
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mAxis.getTextSize() * density);
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(density);
        mAxisLinePaint.setColor(mAxis.getGridColor());
        mAxisLinePaint.setStrokeWidth(density);
    }

    /**
     * The values that get a label: about labelCount of them over the axis range, no closer than the
     * granularity, on multiples of the step.
     */
    protected List<Float> computeAxisValues(float min, float max) {
        List<Float> values = new ArrayList<>();
        float range = max - min;
        if (range <= 0f || Float.isInfinite(range) || Float.isNaN(range)) return values;
        float step = range / mAxis.getLabelCount();
        if (mAxis.isGranularityEnabled() && step < mAxis.getGranularity()) step = mAxis.getGranularity();
        double first = Math.ceil(min / step) * step;
        for (double v = first; v <= max + step / 1000f && values.size() < 200; v += step) {
            values.add((float) v);
        }
        return values;
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);
}
