/*
 * Shows a forecast preview with a header row, a line chart of daily highs and lows, and a footer
 * row, for up to COUNT days. init inflates the preview layout and sets up the chart as a static
 * picture, with touch, axes, grid and legend turned off. setData fills header, chart and footer in
 * that order from the same list, each stopping at the shorter of the list and COUNT. The layout
 * has seven header and seven footer containers, but only the first COUNT are ever written.
 */
package com.cysato.zhiyu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.FillFormatter;
import com.github.mikephil.charting.interfaces.LineDataProvider;
import com.cysato.zhiyu.R;
import com.cysato.zhiyu.model.Weather;
import com.cysato.zhiyu.util.WeatherIconUtils;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends FrameLayout {

    /**
     * Caps how many days are shown; it also sets the number of x labels in setChart.
     */
    private static final int COUNT = 5;

    LineChart mChart;

    public ChartView(Context context) {
        super(context);
        init();
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.preview, this);

        mChart = findViewById(R.id.line_chart);
        // Leaves 30 pixels of padding on each side of the plotting area.
        mChart.setViewPortOffsets(30, 30, 30, 30);

        // The empty string hides the chart's description text.
        mChart.setDescription("");

        // touch gestures (false-disabled, true-enabled)
        mChart.setTouchEnabled(false);

        // dragging
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);

        // pinch zoom
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.getLegend().setEnabled(false);

        // Starts a 2000 ms animation on both axes.
        mChart.animateXY(2000, 2000);
    }

    public void setData(List<Weather.Future> futureList) {
        setHeader(futureList);
        setChart(futureList);
        setFooter(futureList);
    }

    private void setHeader(List<Weather.Future> futureList) {
        View[] array = {
                $(R.id.preview_item_header_container_1),
                $(R.id.preview_item_header_container_2),
                $(R.id.preview_item_header_container_3),
                $(R.id.preview_item_header_container_4),
                $(R.id.preview_item_header_container_5),
                $(R.id.preview_item_header_container_6),
                $(R.id.preview_item_header_container_7)
        };

        // With a three-day list only containers 1 to 3 are filled; the others keep their layout
        // text.
        for (int i = 0; i < futureList.size() && i < COUNT; i++) {
            // The first column is labelled with a fixed word for today instead of its day name.
            Weather.Future future = futureList.get(i);

            ((TextView) array[i].findViewById(R.id.tv_day)).setText(i == 0 ? "今天" : future.getDay());

            // For a yyyy-MM-dd string, dropping the first five characters removes the year and its
            // dash, and the remaining dash becomes a slash, giving MM/dd.
            String date = future.getDate();
            date = date.substring(5).replace('-', '/');
            ((TextView) array[i].findViewById(R.id.tv_date)).setText(date);

            ((TextView) array[i].findViewById(R.id.tv_high)).setText(future.getHigh() + getContext().getResources().getString(R.string.degree));
        }
    }

    private void setFooter(List<Weather.Future> futureList) {
        View[] array = {
                $(R.id.preview_item_footer_container_1),
                $(R.id.preview_item_footer_container_2),
                $(R.id.preview_item_footer_container_3),
                $(R.id.preview_item_footer_container_4),
                $(R.id.preview_item_footer_container_5),
                $(R.id.preview_item_footer_container_6),
                $(R.id.preview_item_footer_container_7)
        };

        for (int i = 0; i < futureList.size() && i < COUNT; i++) {
            // Integer.parseInt throws NumberFormatException on a non-numeric code, and a numeric
            // code with no icon throws inside WeatherIconUtils.
            Weather.Future future = futureList.get(i);

            ((TextView) array[i].findViewById(R.id.tv_low)).setText(future.getLow() + getContext().getResources().getString(R.string.degree));
            ((ImageView) array[i].findViewById(R.id.iv_icon)).setImageResource(WeatherIconUtils.getIconResId(Integer.parseInt(future.getCode1())));
            ((TextView) array[i].findViewById(R.id.tv_weather)).setText(future.getText());
        }
    }

    private void setChart(List<Weather.Future> futureList) {
        List<Entry> highList = new ArrayList<>();
        List<Entry> lowList = new ArrayList<>();
        // Both bounds start at 0, so the range always includes 0: highs of 30 to 35 and lows of 20
        // give max 35 and min 0.
        int max = 0;
        int min = 0;

        for (int i = 0; i < futureList.size() && i < COUNT; i++) {
            Weather.Future future = futureList.get(i);

            // A null or "-" temperature is plotted as 0, while the header and footer still show
            // the raw string.
            int high = isValue(future.getHigh()) ? Integer.parseInt(future.getHigh()) : 0;
            int low = isValue(future.getLow()) ? Integer.parseInt(future.getLow()) : 0;

            // Entry takes the value first and the x index second; both lines share the index i.
            highList.add(new Entry(high, i));
            lowList.add(new Entry(low, i));

            if (high > max) {max = high;}
            if (low < min) {min = low;}
        }

        YAxis leftAxis = mChart.getAxisLeft();
        // Adds 5 degrees above and below the range; with max 35 and min 0 the axis spans -5 to 40.
        leftAxis.mAxisMaximum = max + 5;
        leftAxis.mAxisMinimum = min - 5;

        // create a dataset and give it a type
        LineDataSet dataSet1 = new LineDataSet(highList, "high");
        dataSet1.setDrawCubic(true);
        dataSet1.setDrawCircles(false);
        dataSet1.setLineWidth(1.8f);
        // The high line is opaque red, and the low line is white with partial alpha.
        dataSet1.setColor(0xFFFF6666);
        dataSet1.setValueTextColor(0xFFFFFFFF);
        dataSet1.setValueTextSize(8f);

        // create a dataset and give it a type
        LineDataSet dataSet2 = new LineDataSet(lowList, "low");
        dataSet2.setDrawCubic(true);
        dataSet2.setDrawCircles(false);
        dataSet2.setLineWidth(1.8f);
        dataSet2.setColor(0x73FFFFFF);
        dataSet2.setValueTextColor(0xFFFFFFFF);
        dataSet2.setValueTextSize(8f);

        List<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet1);
        dataSets.add(dataSet2);

        // Always COUNT labels, "0" to "4", even when fewer entries were added.
        String[] array = new String[COUNT];
        for (int i = 0; i < COUNT; i++) {
            array[i] = "" + i;
        }

        // create a data object with the datasets
        LineData lineData = new LineData(array, dataSets);

        // set data
        mChart.setData(lineData);

        // Turns off value labels on both lines, so the value text color and size set above are not
        // drawn.
        for (DataSet set : mChart.getData().getDataSets()) {
            set.setDrawValues(false);
        }

        // Forces a redraw with the new data.
        mChart.invalidate();
    }

    /**
     * 查找子View，并自动转换为所需类型
     */
    private <T extends View> T $(int resId) {
        // A wrong target type throws ClassCastException where the result is assigned.
        return super.findViewById(resId);
    }

    /**
     * "-" marks a missing temperature; null is treated the same.
     */
    private boolean isValue(String string) {
        return string != null && !"-".equals(string);
    }

    private void setData(int count, float range) {
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            xVals.add((1990 + i) + "");
        }

        List<LineDataSet> dataSets = new ArrayList<>();

        for (int k = 0; k < 2; k++) {
            ArrayList<Entry> vals1 = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                float mult = (range + 1);
                float val = (float) (Math.random() * mult) + 20;
                vals1.add(new Entry(val, i));
            }

            LineDataSet dataSet = new LineDataSet(vals1, "DataSet 1");

            dataSet.setDrawCubic(true);
            dataSet.setCubicIntensity(0.2f);
            dataSet.setDrawCircles(false);
            dataSet.setLineWidth(1.8f);
            dataSet.setCircleSize(4f);
            dataSet.setCircleColor(0xFFFFFFFF);
            dataSet.setHighLightColor(Color.rgb(244, 117, 117));
            dataSet.setColor(k == 0 ? 0xFFFF0000 : 0xFFFFFFFF);
            dataSet.setFillColor(0xFFFFFFFF);
            dataSet.setFillAlpha(100);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setFillFormatter(new FillFormatter() {
                @Override
                public float getFillLinePosition(LineDataSet dataSet, LineDataProvider dataProvider) {
                    return -10;
                }
            });

            dataSets.add(dataSet);
        }

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        data.setValueTextSize(9f);

        // do not draw values
        data.setDrawValues(false);

        // set data
        mChart.setData(data);
    }
}
