/*
 * Holds pie-specific chart settings: chart type, series spacing, label position, first slice
 * angle, per-slice explosion values and hole size. Its Builder extends the ChartObject builder and
 * makes a PieChartGroup through createShape. It copies its own fields onto that object after the
 * base build. Each getter unwraps the stored property, or gives a fixed default when none was
 * supplied.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.Shape;
import com.lanrobex.office.powerpoint.property.DoubleProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.types.OfPieType;
import com.lanrobex.office.powerpoint.property.types.SplitType;

import java.util.ArrayList;
import java.util.List;

public class PieChartGroup extends ChartObject {
    /**
     * Filled from the builder's chartType field and read through getChartType2.
     */
    EnumProperty chartType2;
    IntProperty seriesSpacing;
    EnumProperty labelPosition;
    DoubleProperty firstSliceAngle;
    /**
     * Raw list that is expected to hold IntProperty elements, which getExplosionValues unwraps.
     */
    List explosionValues;
    IntProperty holeSize;

    public PieChartGroup(PPTContext context, PrefixedId id, String name) {
        super(context, id, name);
    }

    public OfPieType getChartType2() {
        // When no type was supplied, Pie is reported. A stored value that is not an OfPieType
        // fails at this cast.
        return chartType2 != null ? (OfPieType)chartType2.getValue() : OfPieType.Pie;
    }

    /**
     * When no property was supplied, the defaults are 150 spacing here, Auto label position, a 0
     * first slice angle and a hole size of 75.
     */
    public int getSeriesSpacing() {
        return seriesSpacing != null ? seriesSpacing.getValue() : 150;
    }

    public SplitType getLabelPosition() {
        // Casts in the same way as getChartType2, so a stored value that is not a SplitType throws
        // here.
        return labelPosition != null ? (SplitType)labelPosition.getValue() : SplitType.Auto;
    }

    public double getFirstSliceAngle() {
        return firstSliceAngle != null ? firstSliceAngle.getValue() : 0d;
    }

    /**
     * Builds a new list on every call, so changing the result never touches the stored properties.
     * A null stored list gives an empty list, and IntProperty values 10 and 25 give [10, 25]. An
     * element that is not an IntProperty fails with ClassCastException.
     */
    public List getExplosionValues(){
        List <Integer> list = new ArrayList<Integer>();
        if(explosionValues != null){
            for(IntProperty intProperty: (List<IntProperty>)explosionValues){
                list.add(intProperty.getValue());
            }
            return list;
        }
        else
            return list;

    }

    public int getHoleSize() {
        return holeSize != null ? holeSize.getValue() : 75;
    }




    public static class Builder extends  ChartObject.Builder{

        private EnumProperty chartType;
        private IntProperty seriesSpacing;
        private EnumProperty labelPosition;
        private DoubleProperty firstSliceAngle;
        private List explosionValues;
        private IntProperty holeSize;


        public Builder(PrefixedId id, String name) {
            super(id, name);
        }

        public Builder setFirstSliceAngle(DoubleProperty firstSliceAngle) {
            this.firstSliceAngle = firstSliceAngle;
            return this;
        }

        public Builder setChartType(EnumProperty chartType) {
            this.chartType = chartType;
            return this;
        }

        protected PieChartGroup create(PPTContext context, PrefixedId id, String name) {
            return new PieChartGroup(context, id, name);
        }

        @Override
        protected Shape createShape(PPTContext context, PrefixedId id, String name) {
            return create(context, id, name);
        }

        public Builder setLabelPosition(EnumProperty labelPosition) {
            this.labelPosition = labelPosition;
            return this;
        }

        public Builder setSeriesSpacing(IntProperty seriesSpacing) {
            this.seriesSpacing = seriesSpacing;
            return this;
        }

        public Builder setHoleSize(IntProperty holeSize) {
            this.holeSize = holeSize;
            return this;
        }

        public PieChartGroup buildPieChartGroup(PPTContext context) {
            // The cast relies on the base build returning the object made by createShape, which
            // this builder overrides to construct a PieChartGroup.
            PieChartGroup pieChartGroup= (PieChartGroup) super.build(context);
            pieChartGroup.chartType2 = this.chartType;
            pieChartGroup.seriesSpacing = this.seriesSpacing;
            pieChartGroup.labelPosition = this.labelPosition;
            pieChartGroup.firstSliceAngle = this.firstSliceAngle;
            // The caller's list is stored by reference, so later edits to it show up in
            // getExplosionValues.
            pieChartGroup.explosionValues = this.explosionValues;
            pieChartGroup.holeSize = this.holeSize;
            return pieChartGroup;
        }

        public Builder setExplosionValues(List explosionValues) {
            this.explosionValues = explosionValues;
            return this;
        }

        @Override
        public ChartObject build(PPTContext context) {return buildPieChartGroup(context);}



    }

}
