package su.fentelin.paymaster.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.colors.ColorUtilsKt;
import ksa.paymaster.shared.ui.theme.ColorType;

/**
 * The word label of a message-exception row. While it has focus it is marked selected and shows the selected-row colour, like the
 * amount fields beside it.
 */
public class SelectableTextView2 extends AppCompatTextView {

    public SelectableTextView2(Context context) {
        this(context, null);
    }

    public SelectableTextView2(Context context, AttributeSet attrs) {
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
