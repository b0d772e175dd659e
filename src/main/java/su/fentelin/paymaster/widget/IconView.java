/*
 * Draws in three layers: onDraw paints the disc or ring in iconColor, the base image view then
 * draws the picture over it, and drawMarks adds the marks. Picture setters go through updateImage,
 * which rebuilds the drawable and its tint, while mark setters only redraw. A forced drawable
 * takes the place of the resource picture until it is set back to null.
 */
package su.fentelin.paymaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.budget.icon.Icon2;

/**
 * The round icon of a category or transaction row: the picture on a disc of the icon colour (only
 * a ring of that colour for a row that has no category of its own), or a forced picture (transfer)
 * in its place, with small marks along the bottom for a row with tags, created by voice, SMS or
 * a periodic rule, or with a photo attached.
 */
public class IconView extends AppCompatImageView {

    /**
     * Mark colours, placed from the bottom-right corner leftwards in this order: tag, voice, SMS,
     * periodic, camera.
     */
    private static final int MARK_TAG = Color.parseColor("#7e4cba");
    private static final int MARK_VOICE = Color.parseColor("#239384");
    private static final int MARK_SMS = Color.parseColor("#c58920");
    private static final int MARK_PERIODIC = Color.parseColor("#395caa");
    private static final int MARK_CAMERA = Color.parseColor("#898989");

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int iconColor = Color.GRAY;
    private int iconDrawable;
    private Drawable forceIcon;
    private boolean onlyStroke;
    private boolean withTag;
    private boolean withVoice;
    private boolean withSms;
    private boolean withPeriodic;
    private boolean withCamera;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setIcon(Icon2 icon) {
        if (icon == null) {
            return;
        }
        iconColor = icon.color();
        // iconColor is set first so the one updateImage run by setIconDrawable tints with the new
        // colour.
        setIconDrawable(icon.getIconRes(getContext()));
    }

    public void setIconColor(int color) {
        iconColor = color;
        updateImage();
    }

    public void setIconDrawable(int drawableRes) {
        iconDrawable = drawableRes;
        updateImage();
    }

    public void setForceIcon(Drawable drawable) {
        forceIcon = drawable;
        updateImage();
    }

    public void setOnlyStrokeIcon(boolean onlyStroke) {
        this.onlyStroke = onlyStroke;
        updateImage();
    }

    public void setWithTagIcon(boolean withTag) {
        this.withTag = withTag;
        invalidate();
    }

    public void setWithVoiceIcon(boolean withVoice) {
        this.withVoice = withVoice;
        invalidate();
    }

    public void setWithSmsIcon(boolean withSms) {
        this.withSms = withSms;
        invalidate();
    }

    public void setWithPeriodicIcon(boolean withPeriodic) {
        this.withPeriodic = withPeriodic;
        invalidate();
    }

    public void setWithCameraIcon(boolean withCamera) {
        this.withCamera = withCamera;
        invalidate();
    }

    private void updateImage() {
        Drawable image = forceIcon;
        if (image == null && iconDrawable != 0) {
            image = ContextCompat.getDrawable(getContext(), iconDrawable);
        }
        if (image != null) {
            // mutate keeps this colour filter off other users of the same drawable.
            image = image.mutate();
            // On a filled disc the picture is white; on a ring it takes the icon colour.
            image.setColorFilter(onlyStroke ? iconColor : Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        setImageDrawable(image);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The disc fits the shorter side, centred; the stroke is a sixteenth of it and at least 1
        // pixel, so a 48 pixel view gets a 3 pixel ring.
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        float stroke = Math.max(1f, size / 16f);
        discPaint.setColor(iconColor);
        discPaint.setStyle(onlyStroke ? Paint.Style.STROKE : Paint.Style.FILL);
        discPaint.setStrokeWidth(stroke);
        // The ring's centre line sits one stroke inside the radius, so its outer edge stays half a
        // stroke clear of the view's edge.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, onlyStroke ? radius - stroke : radius, discPaint);
        super.onDraw(canvas);
        drawMarks(canvas, size);
    }

    private void drawMarks(Canvas canvas, float size) {
        // Mark radius is a tenth of the size; for size 50 it is 5, the first centre sits 20 pixels
        // right of and below the view centre, and each next one 12.5 pixels further left, leaving
        // gaps of 2.5.
        float markRadius = size / 10f;
        float x = getWidth() / 2f + size / 2f - markRadius;
        float y = getHeight() / 2f + size / 2f - markRadius;
        int[] colors = {MARK_TAG, MARK_VOICE, MARK_SMS, MARK_PERIODIC, MARK_CAMERA};
        // Only set flags take a slot, so with just voice and camera the voice mark is in the
        // corner and the camera mark next to it.
        boolean[] shown = {withTag, withVoice, withSms, withPeriodic, withCamera};
        for (int i = 0; i < colors.length; i++) {
            if (shown[i]) {
                markPaint.setColor(colors[i]);
                canvas.drawCircle(x, y, markRadius, markPaint);
                x -= markRadius * 2.5f;
            }
        }
    }
}
