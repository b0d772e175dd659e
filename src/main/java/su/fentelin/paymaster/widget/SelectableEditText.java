package su.fentelin.paymaster.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.colors.ColorUtilsKt;
import ksa.paymaster.shared.ui.theme.ColorType;

/**
 * A text field of the editor forms. While it has focus it is marked selected and shows the selected-row colour, like the
 * amount fields beside it.
 */
public class SelectableEditText extends AppCompatEditText {

    public SelectableEditText(Context context) {
        this(context, null);
    }

    public SelectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setSelected(focused);
        setBackgroundColor(focused ? ColorUtilsKt.resolveColor(getContext(), ColorType.ListItemSelected) : Color.TRANSPARENT);
    }
}
