package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.ui.common.PeriodBounds;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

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

    private final List<Period> periods = new ArrayList<>();

    /** One tab a period, named by it, in the given order. */
    public void setPeriods(List<Period> periods) {
        for (Period period : periods) {
            SegmentedTab tab = new SegmentedTab(getContext());
            tab.setText(PeriodBounds.label(period, getContext()));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            this.periods.add(period);
        }
    }

    /** A tap on a tab gives its period to onSelect. */
    public void setOnSelect(Consumer<Period> onSelect) {
        setOnSegmentedGroupListener((tab, checkedId) -> onSelect.accept(periods.get(indexOfChild(tab))));
    }

    /** Marks the period's tab without telling the listener. */
    public void setSelection(Period period) {
        selectSegment(periods.indexOf(period));
    }
}
