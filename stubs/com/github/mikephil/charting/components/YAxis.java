// Stand-in for part of an outside chart library: a value axis, whose bounds frame the lines.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    public float mAxisMaximum = 10f;
    public float mAxisMinimum = 0f;
}
