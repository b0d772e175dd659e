/*
 * A radio button that can be locked. While it is locked, clicks neither select it nor reach the
 * client's listener; a BlockedClickListener runs instead, and the default one sends the analytics
 * event "period_tab". The client's click listener is stored and wrapped, so each click checks the
 * lock, and a lock icon is drawn at the right edge while locked.
 */
package su.fentelin.paymaster.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import su.fentelin.paymaster.analytics.AnalyticsTracker;
import app.res2.DrawableIds;

public class FeaturesAdvancedRadioButton extends CustomRadioButton {

    public interface BlockedClickListener {
        void onBlockedClick(View view);
    }

    private boolean locked = false;
    /**
     * Default handler for clicks while locked; setBlockListener replaces it, and null turns it
     * off.
     */
    private BlockedClickListener blockListener = (view)-> AnalyticsTracker.track(view.getContext(), "period_tab");
    private View.OnClickListener clickListener;

    private final View.OnClickListener lockAwareClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // When locked, the client listener is skipped and the block handler runs instead.
            if (clickListener != null && !locked) {
                clickListener.onClick(v);
            }

            if (locked && blockListener != null) {
                blockListener.onBlockedClick(v);
            }
        }
    };

    public FeaturesAdvancedRadioButton(Context context) {
        super(context);
        initialize();
    }

    public FeaturesAdvancedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public FeaturesAdvancedRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLockIcon(canvas);
    }

    /**
     * Returning false while locked keeps the button from toggling; the block handler runs here,
     * before the click reaches any click listener.
     */
    @Override public boolean performClick() {
        if (locked) {
            if (blockListener != null) {
                blockListener.onBlockedClick(this);
            }
            return false;
        }
        return super.performClick();
    }

    public void setBlockListener(BlockedClickListener blockListener) {
        this.blockListener = blockListener;
    }

    public void initialize() {
    }

    /**
     * Redraws so the lock icon appears or disappears at once.
     */
    public void setLock(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // The wrapper is registered in place of l, so every click goes through the lock check; l
        // itself is only stored.
        super.setOnClickListener(lockAwareClickListener);
        this.clickListener = l;
    }

    private void drawLockIcon(Canvas canvas) {
        if (!locked) {
            return;
        }


        int width = canvas.getWidth();
        int height = canvas.getHeight();

        int drawableId = DrawableIds.ic_locked_silver;

        Drawable todraw = getResources().getDrawable(drawableId);
        Bitmap bitmap = toBitmap(todraw);


        float d2dp = 8;
        float d2px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, d2dp, getResources().getDisplayMetrics());

        // The icon sits 8 dp from the right edge and is centred vertically. For example, with a
        // width of 300 px, density 2 (so 16 px) and a 48 px bitmap, x = 300 - 48 - 16 = 236.
        canvas.drawBitmap(bitmap, width - bitmap.getWidth() - d2px, height / 2 - bitmap.getHeight() / 2, null);
    }

    /**
     * Uses the drawable's intrinsic size; Bitmap.createBitmap throws if either size is not
     * positive.
     */
    private static Bitmap toBitmap(Drawable d) {
        Bitmap bitmap = Bitmap.createBitmap(
                d.getIntrinsicWidth(),
                d.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }
}
