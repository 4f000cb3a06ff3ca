/*
 * Turns several series of values into one MPAndroidChart line chart. Each series becomes a
 * LineDataSet with its own name and colour, and the sets share the x labels. Both public methods
 * call the same builder, which differs only in whether the area under each line is filled.
 */
package com.evvania.smartband.utils.mpandroidchartutils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图：每组数值一条线，横轴为标签，颜色为颜色资源id。
 */
public class LineChartManager {
    private LineChart lineChart;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    /**
     * 多条折线
     */
    public void showLineChartNew(List<String> xLabels, List<List<Float>> values, List<String> names, List<Integer> colours, Context context) {
        showLineChart(xLabels, values, names, colours, context, false);
    }

    /**
     * 多条折线，线下填充
     */
    public void showLineChartTianChong(List<String> xLabels, List<List<Float>> values, List<String> names, List<Integer> colours, Context context) {
        showLineChart(xLabels, values, names, colours, context, true);
    }

    private void showLineChart(List<String> xLabels, List<List<Float>> values, List<String> names, List<Integer> colours, Context context, boolean filled) {
        List<LineDataSet> dataSets = new ArrayList<>();
        // names and colours are read at the same index i, so each needs at least values.size()
        // entries. Otherwise get throws IndexOutOfBoundsException.
        for (int i = 0; i < values.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            List<Float> line = values.get(i);
            for (int j = 0; j < line.size(); j++) {
                // The second argument is the x index, so the value at j lines up with
                // xLabels.get(j). A series longer than xLabels has points with no label.
                entries.add(new Entry(line.get(j), j));
            }
            LineDataSet dataSet = new LineDataSet(entries, names.get(i));
            // colours holds colour resource ids, which are resolved here. Passing raw ARGB values
            // would fail the resource lookup.
            int colour = ContextCompat.getColor(context, colours.get(i));
            dataSet.setColor(colour);
            if (filled) {
                dataSet.setDrawFilled(true);
                // The fill uses the same colour as the line.
                dataSet.setFillColor(colour);
            }
            dataSets.add(dataSet);
        }
        // Replaces any data already shown with these sets and labels.
        lineChart.setData(new LineData(xLabels, dataSets));
    }
}
