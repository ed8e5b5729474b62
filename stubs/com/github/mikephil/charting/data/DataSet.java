// Stand-in for part of an outside chart library: a labelled list of entries.
package com.github.mikephil.charting.data;

import java.util.List;

public class DataSet {
    protected final List<Entry> mEntries;
    protected final String mLabel;
    protected boolean mDrawValues = true;

    public DataSet(List<Entry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
