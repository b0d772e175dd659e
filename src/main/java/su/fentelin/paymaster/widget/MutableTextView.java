package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text the chart screen replaces as its state changes.
 */
public class MutableTextView extends AppCompatTextView {

    public MutableTextView(Context context) {
        super(context);
    }

    public MutableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
