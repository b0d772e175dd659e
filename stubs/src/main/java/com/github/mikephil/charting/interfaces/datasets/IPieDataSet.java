// Stand-in for MPAndroidChart's IPieDataSet, for this build: the slices of a pie.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();
}
