// Stand-in for MPAndroidChart's ViewPortHandler, for this build: the chart's content area and its horizontal
// zoom (scale) and pan (translation in pixels).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float scaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;
    private float transX = 0f;

    public RectF getContentRect() {
        return contentRect;
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
        setTransX(transX);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getTransX() {
        return transX;
    }

    public void setMaximumScaleX(float xScale) {
        maxScaleX = Math.max(1f, xScale);
        setScaleX(scaleX, contentRect.left);
    }

    /** Zooms to the given scale around the pixel x, keeping the value under it in place. */
    public void setScaleX(float newScale, float pivotX) {
        newScale = Math.max(1f, Math.min(maxScaleX, newScale));
        float pivot = pivotX - contentRect.left;
        transX = pivot - (pivot - transX) * newScale / scaleX;
        scaleX = newScale;
        setTransX(transX);
    }

    /** Pans; the content never moves past its edges. */
    public void setTransX(float x) {
        float min = -contentRect.width() * (scaleX - 1f);
        transX = Math.max(min, Math.min(0f, x));
    }
}
