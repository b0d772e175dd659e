// Stand-in for MPAndroidChart's ChartAnimator, for this build: charts are drawn without animation, so both
// phases stay at 1 (everything drawn).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
