// Stand-in for MPAndroidChart's Chart, for this build: a View that holds the chart data, its description,
// legend and x axis, and draws the data through its renderer (or the "no data" text when there is none).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Holds the data, renderer, x axis, legend and description, and draws them, or a centred no-data
 * text when there are no entries. Unlike MPAndroidChart, the tap-highlight and drag-deceleration
 * flags, the highlights and the marker are only stored here, and nothing in this class or its
 * subclass acts on them.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected DataRenderer mRenderer;
    protected Highlight[] mIndicesToHighlight;
    private IMarker marker;
    protected final float density;
    private String noDataText = "No chart data available.";
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean highlightPerTapEnabled = true;
    private boolean dragDecelerationEnabled = true;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(12f * density);
        setWillNotDraw(false);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) notifyDataSetChanged();
        invalidate();
    }

    /** Recomputes what depends on the data (bounds, axes) after it changed. */
    public abstract void notifyDataSetChanged();

    /** Draws the data itself; only called when there is data. */
    protected abstract void drawChart(Canvas canvas);

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) mRenderer = renderer;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        infoPaint.setColor(color);
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    /**
     * Stored only: a tap never highlights an entry here, whereas MPAndroidChart highlights the
     * tapped value while this is on.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public boolean isDragDecelerationEnabled() {
        return dragDecelerationEnabled;
    }

    /**
     * Stored only: a drag never flings on release here, unlike MPAndroidChart.
     */
    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    /** Highlights the given values; null or empty clears the highlight. */
    public void setMarker(IMarker marker) {
        // The marker is only kept; nothing here draws it, whereas MPAndroidChart draws it at each
        // highlighted value.
        this.marker = marker;
    }

    /** Drops the data: the chart shows its no-data text. */
    public void clear() {
        setData(null);
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Height the legend takes at the top or bottom of the view. */
    protected float legendHeight() {
        return mLegend.isEnabled() && mData != null && mLegend.getVerticalAlignment() != Legend.LegendVerticalAlignment.CENTER
                ? (mLegend.getTextSize() + 8f) * density : 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            }
            return;
        }
        if (mRenderer != null) mRenderer.setDensity(density);
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) return;
        legendPaint.setTextSize(mLegend.getTextSize() * density);
        float form = legendPaint.getTextSize() * 0.8f;
        float gap = 6f * density;
        float total = 0f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                total += form + gap + legendPaint.measureText(set.getLabel()) + 2 * gap;
            }
        }
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER: x = (getWidth() - total) / 2f; break;
            case RIGHT: x = getWidth() - total; break;
            default: x = gap;
        }
        float baseline;
        switch (mLegend.getVerticalAlignment()) {
            case TOP: baseline = 4f * density + legendPaint.getTextSize(); break;
            case CENTER: baseline = getHeight() / 2f; break;
            default: baseline = getHeight() - 4f * density;
        }
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            legendPaint.setColor(set.getColor());
            float cy = baseline - form / 2f;
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, cy, form / 2f, legendPaint);
            } else if (mLegend.getForm() != Legend.LegendForm.EMPTY) {
                canvas.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, legendPaint);
            }
            x += form + gap;
            legendPaint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x, baseline, legendPaint);
            x += legendPaint.measureText(set.getLabel()) + 2 * gap;
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) return;
        legendPaint.setColor(mDescription.getTextColor());
        legendPaint.setTextSize(mDescription.getTextSize() * density);
        canvas.drawText(text, getWidth() - legendPaint.measureText(text) - 8f * density,
                getHeight() - 8f * density, legendPaint);
    }
}
