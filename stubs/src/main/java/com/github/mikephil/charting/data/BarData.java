// Stand-in for MPAndroidChart's BarData, for this build: the bar data sets, the bar width, and grouping of
// the sets' bars side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    /** Width of one group: one bar and one bar space per data set, plus the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Puts the i-th entries of all data sets side by side, the groups one after another from fromX (entry
     * x values become the bar centres).
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int groups = 0;
        for (IBarDataSet set : mDataSets) groups = Math.max(groups, set.getEntryCount());
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < groups; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                x += barSpace / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x + barWidth / 2f);
                }
                x += barWidth + barSpace / 2f;
            }
        }
        notifyDataChanged();
    }
}
