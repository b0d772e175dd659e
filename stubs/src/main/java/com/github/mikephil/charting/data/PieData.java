// Stand-in for MPAndroidChart's PieData, for this build: the one data set of a pie chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import java.util.Collections;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(IPieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public IPieDataSet getDataSet() {
        return mDataSets.get(0);
    }

    /** Sum of all slice values. */
    public float getYValueSum() {
        float sum = 0f;
        IPieDataSet set = getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) sum += set.getEntryForIndex(i).getValue();
        return sum;
    }
}
