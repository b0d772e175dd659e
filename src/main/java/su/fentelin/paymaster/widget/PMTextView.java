package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view, styled by its layouts and the theme.
 */
public class PMTextView extends AppCompatTextView {

    public PMTextView(Context context) {
        super(context);
    }

    public PMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
