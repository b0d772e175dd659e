// Stand-in for MPAndroidChart's Description, for this build: a text drawn at the chart's bottom right.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private final String text = "Description Label";

    public String getText() {
        return text;
    }
}
