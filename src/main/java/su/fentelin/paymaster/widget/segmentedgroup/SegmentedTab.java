package su.fentelin.paymaster.widget.segmentedgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One segment of a SegmentedGroup. The group marks the chosen tab as selected, so the tab's
 * background and text colour state lists show which one is active.
 */
public class SegmentedTab extends AppCompatTextView {

    public SegmentedTab(Context context) {
        this(context, null);
    }

    public SegmentedTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
    }
}
