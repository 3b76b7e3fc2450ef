/*
 * Defines an axis with bar width and bar gap settings, whose range comes from the legacy scale's
 * index-based scaling rather than from data bounds. The nested builder writes both settings
 * directly onto the axis it holds, and the getters return 1 for either one left unset.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart2.ScaleRange;
import com.lanrobex.office.powerpoint.chart2.Side;
import com.lanrobex.office.powerpoint.property.IntProperty;

public class LineSeries extends DefaultAxis {

    public static class Builder extends AxisBuilder {

        public Builder(int index, int crossesAt, Side type) {
            super(index, crossesAt, type);
        }

        @Override
        protected DefaultAxis createAxis(int axisIndex, int crossedAxisIndex,
                Side type) {
            return newLine(axisIndex, crossedAxisIndex, type);
        }

        public Builder setBarWidth(IntProperty barWidth) {
            ((LineSeries) axis).barWidth = barWidth;
            return this;
        }

        public Builder setBarGap(IntProperty barGap) {
            ((LineSeries) axis).barGap = barGap;
            return this;
        }

        protected LineSeries newLine(int index, int crossesAt, Side type) {
            return new LineSeries(index, crossesAt, type);
        }
    }

    IntProperty barWidth;
    IntProperty barGap;

    protected LineSeries(int axisIndex, int crossedAxisIndex, Side type) {
        super(axisIndex, crossedAxisIndex, type);
    }

    @Override
    public ScaleRange getRange(SeriesList data) {
        // The inherited legacy scale is cast to AxisScaler, so this call expects the scale to be
        // that type; computeIndexScale receives the whole series list.
        return ((AxisScaler) super.getLegacyScale()).computeIndexScale(data);
    }

    public int getBarWidth() {
        return barWidth != null ? barWidth.getValue() : 1;
    }

    public int getBarGap() {
        return barGap != null ? barGap.getValue() : 1;
    }
}
