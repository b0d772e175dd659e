// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe), for this build (the served 1.2.0 is built
// on the old support library): a FrameLayout whose last child is the surface and whose first child is the
// view beneath it; open(edge) slides the surface away from that edge to show the view beneath, close() slides
// it back.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public enum DragEdge { Left, Top, Right, Bottom }

    private DragEdge openEdge;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View bottom() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    private void place() {
        View surface = surface();
        View bottom = bottom();
        if (surface == null) return;
        float dx = 0f;
        float dy = 0f;
        if (openEdge != null && bottom != null) {
            switch (openEdge) {
                case Left: dx = bottom.getWidth(); break;
                case Right: dx = -bottom.getWidth(); break;
                case Top: dy = bottom.getHeight(); break;
                case Bottom: dy = -bottom.getHeight(); break;
            }
        }
        surface.setTranslationX(dx);
        surface.setTranslationY(dy);
        if (bottom != null) bottom.setVisibility(openEdge == null ? INVISIBLE : VISIBLE);
    }

    /** Shows the view beneath by moving the surface away from the given edge. */
    public void open(DragEdge edge) {
        openEdge = edge;
        place();
    }

    /** Covers the view beneath again. */
    public void close() {
        openEdge = null;
        place();
    }
}
