package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The app's switch, styled by its layouts and the theme.
 */
public class PMSwitch extends SwitchCompat {

    public PMSwitch(Context context) {
        super(context);
    }

    public PMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
