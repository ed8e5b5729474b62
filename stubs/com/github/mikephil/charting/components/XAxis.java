// Stand-in for part of an outside chart library: the XAxis component, which the plain chart does not draw.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
