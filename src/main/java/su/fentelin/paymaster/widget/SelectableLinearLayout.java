package su.fentelin.paymaster.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import android.widget.LinearLayout;

import app.budget.icon.Icon2;
import app.colors.ColorUtilsKt;
import ksa.paymaster.shared.ui.theme.ColorType;

/**
 * A tappable row of the editor forms. While it has focus it is marked selected and shows the selected-row colour, like the
 * amount fields beside it.
 */
public class SelectableLinearLayout extends LinearLayout {

    public SelectableLinearLayout(Context context) {
        this(context, null);
    }

    public SelectableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setSelected(focused);
        setBackgroundColor(focused ? ColorUtilsKt.resolveColor(getContext(), ColorType.ListItemSelected) : Color.TRANSPARENT);
    }

    /**
     * Shows the chosen icon in the row's image.
     */
    public void setValue(Icon2 icon) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ImageView image = (ImageView) child;
                if (icon == null) {
                    image.setImageDrawable(null);
                } else {
                    image.setImageResource(icon.getIconRes(getContext()));
                    image.setColorFilter(icon.color());
                }
                return;
            }
        }
    }
}
