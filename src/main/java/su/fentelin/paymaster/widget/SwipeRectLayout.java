/*
 * Slides the frame sideways and back again, without end, for as long as it is attached to a
 * window.
 */
package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * The row sketch of a help hint that slides sideways and back, showing that rows can be swiped.
 */
public class SwipeRectLayout extends FrameLayout {

    public SwipeRectLayout(Context context) {
        super(context);
    }

    public SwipeRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Moves left by 30% of the frame's own width and stays level vertically; for example, a
        // frame 200 px wide travels 60 px.
        TranslateAnimation swipe = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.3f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        swipe.setDuration(1000);
        swipe.setRepeatMode(Animation.REVERSE);
        swipe.setRepeatCount(Animation.INFINITE);
        startAnimation(swipe);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the infinite animation so it does not go on running after the view leaves the
        // window.
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
