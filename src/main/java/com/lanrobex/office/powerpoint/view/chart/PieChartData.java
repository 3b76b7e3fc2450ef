/*
 * Pie series data that adds per-slice shape properties and a series-wide explosion percentage to a
 * chart series. The Builder stores both values and, in build, copies them onto the PieChartData
 * returned by the parent builder. Readers look up a slice's properties by matching its kind
 * against a value index, and read the explosion as 0 when none was set.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.chart.axis.ChartSeries;
import com.lanrobex.office.powerpoint.property.IntProperty;

import java.util.List;

public class PieChartData extends ChartSeries {
    
    /**
     * Raw list that findSlice and callers treat as ShapeProps entries.
     */
    List slices;
    
    IntProperty explosionInfo;
    
    public PieChartData(int chartType, int index) {
        super(chartType, index);
    }
    
    /**
     * Linear scan that returns the first entry whose kind equals index. It returns null when there
     * are no slices or none match, and a non-ShapeProps entry makes the cast throw.
     */
    public ShapeProps findSlice(int index) {
        if (getSlices() != null) {
            for (Object object : getSlices()) {
                ShapeProps shapeProps = (ShapeProps) object;
                if (shapeProps.getKind() == index)
                    return shapeProps;
            }
        }
        return null;
    }
    
    public int getExplosion() {
        // With no explosion property, slices are not pulled out and not shrunk.
        return explosionInfo != null ? explosionInfo.getValue() : 0;
    }

    public List getSlices() {
        return slices;
    }
    
    public static class Builder extends ChartSeries.Builder {
        
        private IntProperty explosionInfo;
        
        private List slices;
        
        public Builder(int chartType, int index) {
            super(chartType, index);
        }
        
        @Override
        public PieChartData create(int chartType, int index) {
            return new PieChartData(chartType, index);
        }
        
        public Builder setExplosion(IntProperty explosionInfo) {
            this.explosionInfo = explosionInfo;
            return this;
        }
        
        public Builder setSlices(List slices) {
            this.slices = slices;
            return this;
        }
        
        @Override
        public PieChartData build() {
            // The cast expects the parent build to yield a PieChartData, the type create returns;
            // the two fields are then copied across.
            PieChartData data = (PieChartData) super.build();
            data.explosionInfo = explosionInfo;
            data.slices = slices;
            return data;
        }
        
    }

}
