// Stand-in for MPAndroidChart's PieChartRenderer, for this build: draws each slice as an arc of the circle
// in its colour, the hole in the middle, and each slice's value, label and icon at the slice's middle.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected final PieChart mChart;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueFormatter defaultFormatter = new ValueFormatter() { };

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    private RectF circle() {
        RectF r = mViewPortHandler.getContentRect();
        float radius = Math.min(r.width(), r.height()) / 2f;
        return new RectF(r.centerX() - radius, r.centerY() - radius, r.centerX() + radius, r.centerY() + radius);
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        if (sum <= 0f) return;
        RectF circle = circle();
        float angle = mChart.getRotationAngle();
        float gap = set.getEntryCount() > 1 ? set.getSliceSpace() : 0f;
        float outer = circle.width() / 2f;
        float hole = outer * mChart.getHoleRadius() / 100f;
        // With a hole the slices are rings (a stroke between the hole and the rim), so the hole stays empty.
        RectF ring = new RectF(circle);
        ring.inset((outer - hole) / 2f, (outer - hole) / 2f);
        mRenderPaint.setStyle(hole > 0f ? Paint.Style.STROKE : Paint.Style.FILL);
        mRenderPaint.setStrokeWidth(outer - hole);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / sum * 360f * mAnimator.getPhaseY();
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(hole > 0f ? ring : circle, angle + gap / 2f, Math.max(0f, sweep - gap), hole <= 0f, mRenderPaint);
            angle += sweep;
        }
        holePaint.setColor(mChart.getHoleColor());
        float transparent = outer * mChart.getTransparentCircleRadius() / 100f;
        if (hole > 0f && transparent > hole) {
            // A see-through white ring around the hole.
            holePaint.setColor(Color.WHITE);
            // Always white at alpha 105 here; the chart's transparent circle colour and alpha
            // settings are ignored, unlike MPAndroidChart.
            holePaint.setAlpha(105);
            holePaint.setStyle(Paint.Style.STROKE);
            holePaint.setStrokeWidth(transparent - hole);
            c.drawCircle(circle.centerX(), circle.centerY(), (transparent + hole) / 2f, holePaint);
            holePaint.setStyle(Paint.Style.FILL);
            holePaint.setColor(mChart.getHoleColor());
        }
        // The chart's centre text is never drawn by this stub, unlike MPAndroidChart.
        if (hole > 0f && mChart.getHoleColor() != 0) c.drawCircle(circle.centerX(), circle.centerY(), hole, holePaint);
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        if (sum <= 0f) return;
        RectF circle = circle();
        float outer = circle.width() / 2f;
        float middle = (outer + outer * mChart.getHoleRadius() / 100f) / 2f;
        applyValueTextStyle(set);
        labelPaint.setColor(mChart.getEntryLabelColor());
        // Labels take the value text size, not the chart's entry label text size as in
        // MPAndroidChart.
        labelPaint.setTextSize(mValuePaint.getTextSize());
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / sum * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = circle.centerX() + (float) (middle * Math.cos(mid));
            float y = circle.centerY() + (float) (middle * Math.sin(mid));
            if (set.isDrawValuesEnabled()) {
                c.drawText(formatValue(set, e.getValue(), defaultFormatter), x, y, mValuePaint);
            }
            // Drawn whenever a label is set; the chart's entry-label switch that MPAndroidChart
            // checks is ignored here.
            if (e.getLabel() != null && !e.getLabel().isEmpty()) {
                c.drawText(e.getLabel(), x, y + labelPaint.getTextSize(), labelPaint);
            }
            Drawable icon = e.getIcon();
            if (icon != null && set.isDrawIconsEnabled()) {
                int half = (int) (8f * density);
                int ix = (int) (x + set.getIconsOffset().x * density);
                int iy = (int) (y - set.getIconsOffset().y * density);
                icon.setBounds(ix - half, iy - half, ix + half, iy + half);
                icon.draw(c);
            }
            angle += sweep;
        }
    }
}
