package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The add button of a list screen. It gets out of the way while the user scrolls down a list
 * (hidden by the screen or by a scroll behaviour) and comes back with show(), for example after
 * an item was removed.
 */
public class TemporaryFabView extends FloatingActionButton {

    public TemporaryFabView(Context context) {
        super(context);
    }

    public TemporaryFabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
