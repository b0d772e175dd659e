/*
 * Draws a donut chart. Each slice of a Series gets a colored wedge running clockwise from 12
 * o'clock, sized by its percent out of 100, with its icon and a rounded percent label placed in
 * the middle of the ring. The hole is made by clipping a circle out of the canvas before anything
 * is drawn. White divider lines run from the center along each slice boundary when there are two
 * or more slices. onSizeChanged must have run to size bounds and radius before drawing; setSeries
 * swaps the data and redraws.
 */
package su.fentelin.paymaster.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import su.fentelin.paymaster.R;
import app.budget.icon.Icon2;
import su.fentelin.paymaster.utils.ActivityUtils;
import currency.CurrencyFormatter;

public class PieChartView extends View {
    private Paint labelPaint;
    private Paint dividerPaint;
    private Paint slicePaint;
    private float radius;
    /**
     * Starts empty, so nothing is drawn until setSeries.
     */
    private Series series;
    private RectF bounds;
    private Path clipPath;
    private Paint iconPaint;
    private float iconPadding;

    public PieChartView(Context context) {
        super(context);
        init();
    }

    private void init() {
        float textSize = getContext().getResources().getDimension(R.dimen.pie_chart_text_size);

        series = new Series(new ArrayList<>(0));
        bounds = new RectF();
        clipPath = new Path();

        labelPaint = new Paint();
        labelPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        labelPaint.setColor(0xffffffff);
        labelPaint.setTextSize(
                textSize);
        labelPaint.setAntiAlias(true);

        dividerPaint = new Paint();
        dividerPaint.setColor(0xffffffff);
        dividerPaint.setStrokeWidth(1f);
        dividerPaint.setAntiAlias(true);

        slicePaint = new Paint();
        slicePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorListCard));
        slicePaint.setStrokeWidth(80f);
        slicePaint.setAntiAlias(true);
        slicePaint.setStrokeCap(Paint.Cap.SQUARE);
        slicePaint.setStyle(Paint.Style.FILL);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        // SRC_ATOP with white paints every icon bitmap white, whatever its own colors.
        PorterDuffColorFilter mColorFilter = new PorterDuffColorFilter(0xffffffff,
                PorterDuff.Mode.SRC_ATOP);
        iconPaint.setColorFilter(mColorFilter);

        // 2dp gap between the icon and the label below it.
        iconPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2f,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        List<Series.Slice> items = series.slices;
        // An empty series draws nothing, not even dividers.
        if (items.size() == 0) return;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // The clip is never saved or restored, so the hole applies to the wedges, icons, labels
        // and divider lines alike.
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        // -90 degrees is 12 o'clock, and Canvas angles grow clockwise.
        float startAngle = -90;
        for (Series.Slice slice : items) {
            float portion = (slice.percent / 100);
            // For example, percent 25 gives portion 0.25 and a 90 degree sweep, from -90 to 0.
            float sweepAngle = 360 * portion;

            slicePaint.setColor(slice.item.color());

            canvas.drawArc(bounds, startAngle, sweepAngle, true, slicePaint);
            float[] position = computeLabelPosition(startAngle, sweepAngle);
            float px = position[0];
            float py = position[1];

            Drawable drawable = ContextCompat.getDrawable(getContext(), slice.item.getIconRes(getContext()));
            if (drawable != null) {
                Bitmap bitmap = ActivityUtils.drawableToBitmap(drawable);

                // The percent is formatted with 0 decimals, then " %" is appended.
                String text = CurrencyFormatter.DEFAULT.format(new BigDecimal(slice.percent), null, 0) + " %";
                Rect textRect = measureText(text);
                float vShift;
                // Slices over 14% put the icon above and the label below the center point, each
                // offset by half their joint height plus the padding; smaller slices center the
                // icon alone.
                if (portion > 0.14) {
                    vShift = (textRect.height() + bitmap.getHeight()) / 2f + iconPadding;
                } else {
                    vShift = bitmap.getHeight() / 2f;
                }

                // The icon is drawn only for slices of at least 9%, the label only above 14%.
                if (portion >= 0.09) {
                    canvas.drawBitmap(bitmap, ((int) px) - bitmap.getWidth() / 2f,
                            (int) (py - vShift), iconPaint);
                }
                if (portion > 0.14) {
                    canvas.drawText(text,
                            ((int) px) - textRect.width() / 2f,
                            ((int) py) + vShift,
                            labelPaint);
                }
                startAngle += sweepAngle;
            }
        }

        // Lines reach the outer edge of bounds; the part inside the hole is hidden by the clip.
        float dividerLength = bounds.height() / 2f;
        if (items.size() > 1) {
            float divider = -90f;
            for (Series.Slice slice : items) {
                // The angle is cumulative, so each line sits at the end of its slice; the last one
                // lands back at -90 when the percents sum to 100.
                divider += slice.percent / 100 * 360;
                float dx = (float) ((getWidth() / 2) + dividerLength * Math.cos(
                        Math.toRadians(divider)));
                float dy = (float) ((getHeight() / 2) + dividerLength
                        * Math.sin(Math.toRadians(divider)));
                canvas.drawLine(getWidth() / 2f, getHeight() / 2f, dx, dy, dividerPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Leaves a 20 px margin on each side. For example, w 500 and h 400 give min 360, left 70
        // and top 20, so bounds is the centered 360 px square from (70, 20) to (430, 380).
        final int min = Math.min(w, h) - 40;
        int left = (w - min) / 2;
        int top = (h - min) / 2;
        bounds.set(left, top, w - left, h - top);

        // Hole radius; for that 360 px square it is about 64.3 px.
        radius = bounds.height() / 5.6f;
    }

    public void setSeries(Series series) {
        this.series = series;
        invalidate();
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private Rect measureText(String str) {
        Rect result = new Rect();
        labelPaint.getTextBounds(str, 0, str.length(), result);
        return result;
    }

    /**
     * Places the label halfway across the ring, along the slice's middle angle. With the 360 px
     * square and a radius of 64.3, margin is (180 - 64.3) / 2 ≈ 57.9, so the point sits about 122
     * px from the center.
     */
    public float[] computeLabelPosition(float startAngle, float sweepAngle) {
        final double midAngle = Math.toRadians(startAngle + sweepAngle / 2f);
        float sy = (float) Math.sin(midAngle);
        float sx = (float) Math.cos(midAngle);

        float px = bounds.centerX();
        float py = bounds.centerY();
        float margin = ((bounds.width() / 2 - radius) / 2f);
        float dirx = sx * (bounds.width() / 2 - margin);
        float diry = sy * (bounds.height() / 2 - margin);
        return new float[] {
                px + dirx, py + diry
        };
    }

    public static class Series {
        private final List<Slice> slices;

        public Series(List<Slice> slices) {
            this.slices = slices;
        }

        public static class Slice {
            /**
             * Share out of 100, not a fraction of 1.
             */
            public final float percent;
            public final Icon2 item;

            public Slice(float percent, Icon2 item) {
                this.percent = percent;
                this.item = item;
            }
        }
    }
}
