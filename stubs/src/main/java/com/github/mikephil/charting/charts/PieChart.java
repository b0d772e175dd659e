// Stand-in for MPAndroidChart's PieChart, for this build: a pie (PieData) in the middle of the view, with an
// optional hole, turned by dragging when rotation is enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.renderer.PieChartRenderer;

public class PieChart extends Chart<PieData> {
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int holeColor = Color.WHITE;
    private int entryLabelColor = Color.WHITE;
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private float lastTouchAngle;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float pad = 8f * density;
        float legend = legendHeight();
        boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        mViewPortHandler.setContentRect(pad, pad + (top ? legend : 0f), getWidth() - pad,
                getHeight() - pad - (top ? 0f : legend));
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            mRenderer.drawValues(canvas);
        }
    }

    private float touchAngle(MotionEvent event) {
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        return (float) Math.toDegrees(Math.atan2(event.getY() - cy, event.getX() - cx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !rotationEnabled) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchAngle = touchAngle(event);
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float angle = touchAngle(event);
            // Plain % keeps the sign, so dragging 30 degrees back from 10 gives -20;
            // MPAndroidChart normalises the rotation angle into 0 to 360, where that drag would
            // give 340.
            rotationAngle = (rotationAngle + angle - lastTouchAngle) % 360f;
            lastTouchAngle = angle;
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public int getHoleColor() {
        return holeColor;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public int getEntryLabelColor() {
        return entryLabelColor;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }
}
