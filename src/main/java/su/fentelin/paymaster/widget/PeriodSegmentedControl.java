package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;

/**
 * The segmented period switch (week, month, year, ...) above the budget and periodic lists.
 */
public class PeriodSegmentedControl extends SegmentedGroup {

    public PeriodSegmentedControl(Context context) {
        super(context);
    }

    public PeriodSegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
