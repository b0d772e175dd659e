package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar, styled by its layouts and the theme.
 */
public class PMToolbar extends Toolbar {

    public PMToolbar(Context context) {
        super(context);
    }

    public PMToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
