// Stand-in for part of an outside chart library: a view that holds line data.
package com.github.mikephil.charting.interfaces;

public interface LineDataProvider {
}
