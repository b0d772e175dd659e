package su.fentelin.paymaster.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import android.widget.FrameLayout;

import app.colors.ColorUtilsKt;
import ksa.paymaster.shared.ui.theme.ColorType;

/**
 * A tappable cell of the editor forms. While it has focus it is marked selected and shows the selected-row colour, like the
 * amount fields beside it.
 */
public class SelectableFrameLayout extends FrameLayout {

    public SelectableFrameLayout(Context context) {
        this(context, null);
    }

    public SelectableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setSelected(focused);
        setBackgroundColor(focused ? ColorUtilsKt.resolveColor(getContext(), ColorType.ListItemSelected) : Color.TRANSPARENT);
    }
}
