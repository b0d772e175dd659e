package su.fentelin.paymaster.widget.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of a message row that holds the row's popup actions over its content.
 */
public class PopupLayout extends FrameLayout {

    public PopupLayout(Context context) {
        super(context);
    }

    public PopupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
