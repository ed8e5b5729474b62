// Stand-in for part of an outside chart library: a line chart that draws each data set as a
// plain line in its colour, x by entry index across the width and y between the left axis's
// mAxisMinimum and mAxisMaximum. No axes, grid, legend, description, animation or touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    private LineData mData;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
    }

    /**
     * The description text is dropped here, whereas the library's chart draws it.
     */
    public void setDescription(String description) {
    }

    /**
     * Touch settings are ignored because this stub handles no touch input at all.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /**
     * Returns at once with no animation, whereas the library's chart animates the lines in over
     * the given durations.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        // Only the lines are drawn, between mAxisMinimum and mAxisMaximum. The library also draws
        // axes, labels and a grid.
        float width = getWidth() - mOffsetLeft - mOffsetRight;
        float height = getHeight() - mOffsetTop - mOffsetBottom;
        float range = mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum;
        float step = width / Math.max(1, mData.getXValCount() - 1);
        mPaint.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            List<Entry> entries = set.getEntries();
            for (int i = 1; i < entries.size(); i++) {
                Entry from = entries.get(i - 1);
                Entry to = entries.get(i);
                canvas.drawLine(mOffsetLeft + step * from.getXIndex(),
                        mOffsetTop + height * (mAxisLeft.mAxisMaximum - from.getVal()) / range,
                        mOffsetLeft + step * to.getXIndex(),
                        mOffsetTop + height * (mAxisLeft.mAxisMaximum - to.getVal()) / range,
                        mPaint);
            }
        }
    }
}
