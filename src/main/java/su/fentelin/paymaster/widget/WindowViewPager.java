/*
 * ViewPager whose swiping can be switched off with setPagingEnabled. While it is off, both touch
 * handlers return false without passing the event to ViewPager, so swipes neither change pages nor
 * get consumed; setCurrentItem still moves pages.
 */
package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class WindowViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public WindowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public WindowViewPager(Context context) {
        super(context);
    }
}
