// Stand-in for MPAndroidChart's BarLineChartBase, for this build: a chart with an x axis and left/right y
// axes: lays out the content area, fits the axes to the data, draws grid, data, values, labels and border,
// and zooms and pans horizontally (in code, and by dragging when enabled).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Lays out the content area, fits the axes to the data and draws grid, data, axis lines and
 * labels, then the border. Unlike MPAndroidChart, zooming and dragging act on the x axis only, so
 * the y-drag and y-scale flags are kept but change nothing here.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    protected YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
    private final Paint borderPaint = new Paint();
    private final Paint gridBackgroundPaint = new Paint();
    private boolean autoScaleMinMaxEnabled = false;
    private boolean drawBorders = false;
    private boolean drawGridBackground = false;
    private boolean dragXEnabled = true;
    private boolean dragYEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoomEnabled = false;
    private boolean doubleTapToZoomEnabled = true;
    private float minOffset = 15f;
    private float extraBottomOffset = 0f;
    private float lastTouchX;
    private final GestureDetector gestures;
    private final ScaleGestureDetector pinch;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(density);
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mXAxis.setPosition(XAxis.XAxisPosition.TOP);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap zooms x by 1.4 and only while x scaling is on; MPAndroidChart also
                // zooms y by 1.4 when y scaling is on.
                if (!doubleTapToZoomEnabled || !scaleXEnabled) return false;
                zoom(1.4f, 1f, e.getX(), e.getY());
                return true;
            }
        });
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), 1f, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** Half the room each x value needs on the axis (bars are wider than points). */
    protected float xPadding() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        mXAxis.calculate(mData.getXMin() - xPadding(), mData.getXMax() + xPadding());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        invalidate();
    }

    /** With auto scaling, the y axes fit the entries in the visible x range only. */
    private void autoScale() {
        RectF r = mViewPortHandler.getContentRect();
        float from = mLeftAxisTransformer.getValueX(r.left) - xPadding();
        float to = mLeftAxisTransformer.getValueX(r.right) + xPadding();
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < from || e.getX() > to) continue;
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        if (min > max) return;
        mAxisLeft.calculate(min, max);
        mAxisRight.calculate(min, max);
        prepareTransformers();
    }

    private void prepareTransformers() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisRange(),
                mAxisLeft.getAxisRange(), mAxisLeft.getAxisMinimum());
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisRange(),
                mAxisRight.getAxisRange(), mAxisRight.getAxisMinimum());
    }

    private void calculateOffsets() {
        float min = minOffset * density;
        mXAxisRenderer.setDensity(density);
        mAxisRendererLeft.setDensity(density);
        mAxisRendererRight.setDensity(density);
        float left = min + mAxisRendererLeft.requiredWidth();
        float right = getWidth() - min - mAxisRendererRight.requiredWidth();
        float top = min;
        float bottom = getHeight() - min - extraBottomOffset * density;
        float legend = legendHeight();
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) top += legend;
        else bottom -= legend;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float labels = (mXAxis.getTextSize() + 6f) * density;
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) top += labels;
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) bottom -= labels;
        }
        mViewPortHandler.setContentRect(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateOffsets();
        prepareTransformers();
        if (autoScaleMinMaxEnabled) autoScale();
        RectF r = mViewPortHandler.getContentRect();
        if (drawGridBackground) canvas.drawRect(r, gridBackgroundPaint);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        int save = canvas.save();
        canvas.clipRect(r);
        if (mRenderer != null) {
            // Only data and values are drawn, so highlighted entries and the marker are never
            // shown here, whereas MPAndroidChart draws both.
            mRenderer.drawData(canvas);
            mRenderer.drawValues(canvas);
        }
        canvas.restoreToCount(save);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        if (drawBorders) canvas.drawRect(r, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return super.onTouchEvent(event);
        gestures.onTouchEvent(event);
        // Two-finger zoom runs only after setPinchZoom(true); in MPAndroidChart, turning pinch
        // zoom off still lets the x and y axes be zoomed separately.
        if (scaleXEnabled && pinchZoomEnabled) pinch.onTouchEvent(event);
        if (pinch.isInProgress() || event.getPointerCount() > 1) return true;
        if (!dragXEnabled || mViewPortHandler.getScaleX() <= 1f) return doubleTapToZoomEnabled || super.onTouchEvent(event);
        // Dragging pans only along x and stops when the finger lifts, while MPAndroidChart also
        // pans y and keeps sliding when drag deceleration is on.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mViewPortHandler.setTransX(mViewPortHandler.getTransX() + event.getX() - lastTouchX);
                lastTouchX = event.getX();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Zooms by the given factors around the pixel (x, y); only x zooms. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.setScaleX(mViewPortHandler.getScaleX() * scaleX, x);
        invalidate();
    }

    public void zoomToCenter(float scaleX, float scaleY) {
        zoom(scaleX, scaleY, mViewPortHandler.getContentRect().centerX(), mViewPortHandler.getContentRect().centerY());
    }

    /** Back to no zoom and no pan. */
    public void fitScreen() {
        mViewPortHandler.setScaleX(1f, mViewPortHandler.getContentRect().left);
        mViewPortHandler.setTransX(0f);
        invalidate();
    }

    /** Pans so that the given x value is at the left edge of the content. */
    public void moveViewToX(float xValue) {
        RectF r = mViewPortHandler.getContentRect();
        float width = r.width() * mViewPortHandler.getScaleX();
        float range = mXAxis.getAxisRange() == 0f ? 1f : mXAxis.getAxisRange();
        mViewPortHandler.setTransX(-(xValue - mXAxis.getAxisMinimum()) / range * width);
        invalidate();
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return autoScaleMinMaxEnabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMaxEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width * density);
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public boolean isDragXEnabled() {
        return dragXEnabled;
    }

    public void setDragXEnabled(boolean enabled) {
        dragXEnabled = enabled;
    }

    public boolean isDragYEnabled() {
        return dragYEnabled;
    }

    public void setDragYEnabled(boolean enabled) {
        dragYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public float getMinOffset() {
        return minOffset;
    }

    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }
}
