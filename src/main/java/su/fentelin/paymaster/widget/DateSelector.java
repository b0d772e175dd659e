package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One end (start or end date) of a date-range selector, shown as a tappable date text.
 */
public class DateSelector extends AppCompatTextView {

    public DateSelector(Context context) {
        this(context, null);
    }

    public DateSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }
}
