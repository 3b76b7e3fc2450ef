/*
 * Holds one chart series: its index and order, optional providers for categories, values and
 * labels, and formats for the fill and the data labels. A subclass-supplied builder creates the
 * instance through create and then copies the collected fields in, so setters may be called in any
 * order before build. The getters read each provider's cache on demand, turning numeric entries
 * into doubles and string entries into arrays, and min and max feed axis scaling through
 * DataPoint. The min, max, label and category getters print read failures and carry on, while
 * getValues rethrows them unchecked.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.chart2.DataPoint;
import com.lanrobex.office.powerpoint.chart.data.DataCache;
import com.lanrobex.office.powerpoint.chart.data.DataProvider;
import com.lanrobex.office.powerpoint.chart.data.NumberData;
import com.lanrobex.office.powerpoint.chart.data.StringData;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;

public class ChartSeries implements DataPoint {

    public static abstract class Builder {

        /**
         * Factory for the concrete series; build calls it with the stored index and order and then
         * fills in every other field, so an implementation only needs to construct the object.
         */
        public abstract ChartSeries create(int seriesIndex, int order);

        private int seriesIndex, order;

        public Builder(int seriesIndex, int order) {
            this.seriesIndex = seriesIndex;
            this.order = order;
        }

        private FillStyle format;

        private StyleRegistry labelFormat;

        private DataProvider categories;

        private DataProvider values;

        private DataProvider labels;

        public Builder setCategories(DataProvider categories) {
            this.categories = categories;

            return this;
        }

        public Builder setFormat(FillStyle format) {
            this.format = format;

            return this;
        }

        public Builder setLabelFormat(StyleRegistry labelFormat) {
            this.labelFormat = labelFormat;

            return this;
        }

        /**
         * Each call makes a new series that references the same provider and style objects the
         * builder holds.
         */
        public ChartSeries build() {
            ChartSeries series = create(seriesIndex, order);

            series.format = this.format;
            series.labelFormat = this.labelFormat;
            series.categories = this.categories;
            series.values = this.values;
            series.labels = this.labels;

            return series;
        }

        public Builder setValues(DataProvider values) {
            this.values = values;

            return this;
        }

        public Builder setLabels(DataProvider labels) {
            this.labels = labels;

            return this;
        }
    }

    private int seriesIndex;
    private int order;

    FillStyle format;
    StyleRegistry labelFormat;
    DataProvider categories;
    DataProvider values;
    DataProvider labels;

    public ChartSeries(int seriesIndex, int order) {
        super();

        this.seriesIndex = seriesIndex;
        this.order = order;
    }

    /**
     * Expects a non-empty array, since index[0] is read before the loop; for keys {0, 2, 5} it
     * returns 5.
     */
    private int maxIndex(int[] index) {
        int max = index[0];

        for (int i = 0; i < index.length; i++) {
            if (max < index[i]) {
                max = index[i];
            }
        }

        return max;
    }

    @Override
    public double getMaxValue() {
        // Starts at the most negative finite double, so all-negative data still yields its true
        // maximum.
        double max = -Double.MAX_VALUE;

        // With no value provider, or an empty cache, the sentinel -Double.MAX_VALUE is returned.
        // Every cache entry is cast to NumberData, and if reading fails the trace is printed and
        // the maximum found so far is returned.
        if (values != null) {
            try {
                DataCache data = this.values.getData();
                for (int i = 0; i < data.getCount(); i++) {
                    NumberData dat = (NumberData) data.getValueAt(i);
                    max = max < dat.getValue() ? dat.getValue() : max;
                }

                return max;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return max;
    }

    @Override
    public FillStyle resolveFormat(ColorVariant colorVariant, int sPosition, FontScheme fontScheme) {
        // An explicit format always wins; otherwise the colour variant picks one by series index
        // and position and resolves it against the font scheme, giving null when no variant is
        // supplied.
        if (format != null) {
            return format;
        }

        return colorVariant != null ? colorVariant.getFormatAt(this.getSeriesIndex(), sPosition).resolve(fontScheme) : null;
    }

    @Override
    public double getMinValue() {
        // Mirrors getMaxValue: Double.MAX_VALUE comes back when there are no values to compare.
        double min = Double.MAX_VALUE;

        if (values != null) {
            try {
                DataCache data = this.values.getData();
                for (int i = 0; i < data.getCount(); i++) {
                    NumberData dat = (NumberData) data.getValueAt(i);
                    min = min > dat.getValue() ? dat.getValue() : min;
                }

                return min;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return min;
    }

    public double[] getValues() {
        double[] val = null;

        DataProvider currentProvider = this.values;

        try {
            if (currentProvider != null) {
                // The array is sized by the largest key rather than the entry count, so keys {0,
                // 2, 5} give six slots, and slots 1, 3 and 4 become NaN wherever getValueAt
                // returns null for them.
                val = new double[maxIndex(this.values.getData().getKeys()) + 1];

                for (int i = 0; i < val.length; i++) {
                    // points missing from the cache are left as NaN
                    if (this.values.getData().getValueAt(i) != null) {
                        val[i] = ((NumberData) this.values.getData().getValueAt(i))
                                .getValue();
                    } else {
                        val[i] = Double.NaN;
                    }
                }

                return val;
            } else {
                // Without a value provider the result is null rather than an empty array.
                return val;
            }
        } catch (Exception e) {
            // Unlike the other readers, a failure here, including an empty key array reaching
            // maxIndex, is rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public String[] getLabels() {
        String[] labelArr = null;

        if (labels != null) {
            try {
                // If reading fails partway, the trace is printed and the partly filled array is
                // returned, or null if the array was never created; getCategories behaves the same
                // way.
                labelArr = new String[labels.getData().getCount()];
                for (int i = 0; i < labels.getData().getCount(); i++) {
                    labelArr[i] = ((StringData) labels.getData().getValueAt(i))
                            .getValue();
                }

                return labelArr;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return labelArr;
    }

    public String[] getCategories() {
        String[] labelArr = null;

        if (categories != null) {
            try {
                labelArr = new String[categories.getData().getCount()];
                for (int i = 0; i < categories.getData().getCount(); i++) {
                    labelArr[i] = ((StringData) categories.getData().getValueAt(i))
                            .getValue();
                }

                return labelArr;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return labelArr;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    public int getOrder() {
        return order;
    }

    public FillStyle getFormat() {
        return format;
    }

    /**
     * A set label format is wrapped in a new ShapeProperties on every call; without one, the
     * shared default delegate is returned.
     */
    public ShapeProperties getLabelFormat() {
        if (labelFormat != null) {
            return new ShapeProperties(Preconditions.checkNotNull(labelFormat));
        } else {
            return StyleRegistry.DEFAULT_DELEGATE;
        }
    }
}
