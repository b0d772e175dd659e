package su.fentelin.paymaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, one a page, the current one filled.
 */
public class PagerDotsView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int numberPages;
    private int current;

    public PagerDotsView(Context context) {
        this(context, null);
    }

    public PagerDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberPages(int numberPages) {
        this.numberPages = numberPages;
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (numberPages <= 0) {
            return;
        }
        // One dot a step: as wide as the view is high, narrower when the dots would run past its ends
        float step = Math.min(getHeight(), getWidth() / (float) numberPages);
        float radius = step / 4f;
        float x = (getWidth() - step * (numberPages - 1)) / 2f;
        for (int i = 0; i < numberPages; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
