package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart2.DataPoint;

import java.util.List;

/**
 * Holds the series of one chart; elements must be DataPoint, and most methods also need
 * ChartSeries.
 */
public class SeriesList {

    private List series;

    public SeriesList(List series) {
        super();
        this.series = series;
    }

    public List getSeries() {
        return series;
    }

    public double getMaxValue() {
        // Starts at the most negative finite double, so all-negative data yields its real maximum.
        double max = -Double.MAX_VALUE;

        for (int i = 0; i < series.size(); i++) {
            DataPoint pnt = (DataPoint) series.get(i);

            if (max < pnt.getMaxValue()) {
                max = pnt.getMaxValue();
            }
        }

        return max;
    }

    public double getMinValue() {
        double min = Double.MAX_VALUE;

        for (int i = 0; i < series.size(); i++) {
            DataPoint pnt = (DataPoint) series.get(i);

            if (min > pnt.getMinValue()) {
                min = pnt.getMinValue();
            }
        }

        return min;
    }

    public double[][] getAllValues() {
        // Rows may be null for series without values and may differ in length.
        double[][] dat = new double[series.size()][];

        for (int i = 0; i < series.size(); i++) {
            dat[i] = ((ChartSeries) series.get(i)).getValues();
        }

        return dat;
    }

    /**
     * Picks the series with the most categories (the category axis' labels); on a tie the earlier
     * one wins, and with none it falls back to series 0, which throws on an empty list.
     */
    public String[] getLongestLabels() {
        int count = 0;
        int index = 0;

        for (int i = 0; i < series.size(); i++) {
            String[] labels = ((ChartSeries) series.get(i)).getCategories();

            if (labels != null && count < labels.length) {
                count = labels.length;
                index = i;
            }
        }

        return ((ChartSeries) series.get(index)).getCategories();
    }

    public String[] getFirstCategories() {
        String[] categories = new String[series.size()];

        for (int i = 0; i < series.size(); i++) {
            String[] labels = ((ChartSeries) series.get(i)).getLabels();

            if (labels != null) {
                // Series without a name (labels) leave a null slot; an empty label array throws
                // here.
                categories[i] = labels[0];
            }
        }

        return categories;
    }

    public int getMaxSeriesIndex() {
        // An empty list yields Integer.MIN_VALUE.
        int max = Integer.MIN_VALUE;

        for (DataPoint p : (List<DataPoint>) series) {
            ChartSeries chartSeries = (ChartSeries) p;

            if (max < chartSeries.getSeriesIndex()) {
                max = chartSeries.getSeriesIndex();
            }
        }

        return max;
    }
}
