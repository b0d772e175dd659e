// Stand-in for MPAndroidChart's PieDataSet, for this build: the slices of a pie and the gap between them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    private float sliceSpace = 0f;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float spaceDp) {
        sliceSpace = Math.max(0f, Math.min(20f, spaceDp));
    }
}
