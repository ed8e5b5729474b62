// Stand-in for part of an outside chart library: the x labels and the line data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<String> mXVals;
    private final List<LineDataSet> mDataSets;

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    public LineData(String[] xVals, List<LineDataSet> dataSets) {
        this(Arrays.asList(xVals), dataSets);
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawValues(boolean enabled) {
        for (DataSet set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }
}
