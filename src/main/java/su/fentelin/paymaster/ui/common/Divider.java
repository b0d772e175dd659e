package su.fentelin.paymaster.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.colors.ColorUtilsKt;
import ksa.paymaster.shared.ui.theme.ColorType;

/**
 * A hairline between form rows, one pixel high unless its layout gives it a height, in the theme's
 * faint text colour unless its layout gives it a background.
 */
public class Divider extends View {

    public Divider(Context context) {
        this(context, null);
    }

    public Divider(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(ColorUtilsKt.resolveColor(context, ColorType.Text4));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
