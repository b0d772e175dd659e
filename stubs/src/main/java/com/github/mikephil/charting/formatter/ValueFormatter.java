// Stand-in for MPAndroidChart's ValueFormatter, for this build: how values and axis labels are written;
// by default the value with one decimal.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import java.util.Locale;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
