/*
 * Pie chart shape that adds an optional integer chart-type property to ChartObject. Its Builder
 * returns a PieChartObject from createShape, and build casts the parent result and copies the
 * stored chartType into the chartType3 field. getChartType3 reads that field, giving 0 when it is
 * absent.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.IntProperty;

public class PieChartObject extends ChartObject {

    IntProperty chartType3;
    
    public PieChartObject(PPTContext context, PrefixedId id, String name) {
        super(context, id, name);
    }
    
    public int getChartType3() {
        // An absent property reads as 0.
        return chartType3 != null ? chartType3.getValue() : 0;
    }

    public static class Builder extends ChartObject.Builder {

        private IntProperty chartType;
        
        public Builder(PrefixedId id, String name) {
            super(id, name);
        }
        
        public Builder setChartType(IntProperty chartType) {
            this.chartType = chartType;
            return this;
        }
        
        @Override
        protected PieChartObject createShape(PPTContext context,
                                              PrefixedId id,
                                              String name) {
            return new PieChartObject(context, id, name);
        }
        
        @Override
        public PieChartObject build(PPTContext context) {
            PieChartObject object = (PieChartObject) super.build(context);
            // The builder's chartType lands in chartType3; setChartType is the only setter for it.
            object.chartType3 = chartType;
            return object;
        }
    }
}
