// Stand-in for MPAndroidChart's Transformer, for this build: turns values (x, y) into pixels of the content
// area, after the axis ranges and the zoom and pan of the ViewPortHandler.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    /** Converts value pairs (x0, y0, x1, y1, ...) into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        RectF r = viewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = r.left + viewPortHandler.getTransX()
                    + (pts[i] - xMin) / xRange * r.width() * viewPortHandler.getScaleX();
            pts[i + 1] = r.bottom - (pts[i + 1] - yMin) / yRange * r.height();
        }
    }

    /** The x value at the given pixel. */
    public float getValueX(float px) {
        RectF r = viewPortHandler.getContentRect();
        float width = r.width() * viewPortHandler.getScaleX();
        return width == 0f ? xMin : xMin + (px - r.left - viewPortHandler.getTransX()) / width * xRange;
    }

    public float getPixelX(float x) {
        float[] p = {x, yMin};
        pointValuesToPixel(p);
        return p[0];
    }
}
