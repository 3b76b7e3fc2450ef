/*
 * Holds the settings of one chart group: colour variation, stacking, gap width, title and label
 * fills and styles, gridline flags, two axis ids and links to a primary and a secondary group. The
 * nested Builder collects these through chained setters. It copies them onto a ChartGroup after
 * the CaptionShape builder has made the base shape. Optional values that were never set fall back
 * to defaults in the getters, while an unset axis id makes its getter throw. The two find methods
 * use those ids to pick one entry from the lists returned by getSeriesList and getCategories.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.chart.axis.AxisSeries;
import com.lanrobex.office.powerpoint.chart.axis.LabelAxis;
import com.lanrobex.office.powerpoint.element.Shape;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;

import java.util.List;

public class ChartGroup extends CaptionShape implements AxisGroup {
    /**
     * Links to other groups, set only through the builder and stored exactly as given; nothing
     * here builds or checks them.
     */
    ChartGroup primaryGroup;
    ChartGroup secondaryGroup;
    boolean varyColors;
    FillStyle title;
    StyleRegistry titleStyle;
    boolean stacked;
    /**
     * Null when no gap width was supplied; getGapWidth then reports 150.
     */
    IntProperty gapWidth;
    FillStyle axisTitle;
    StyleRegistry axisTitleStyle;
    FillStyle categoryLabel;
    StyleRegistry categoryLabelStyle;
    /**
     * Nullable wrappers; a null value makes the matching gridline getter report true.
     */
    BooleanValue showMajorGridlines;
    BooleanValue showMinorGridlines;
    /**
     * Both ids are needed by their getters and by the two find methods; a null id makes those
     * calls throw instead of falling back to a default.
     */
    IntProperty primaryAxisId;
    IntProperty secondaryAxisId;



    public ChartGroup(PPTContext context, PrefixedId id, String name) {
        super(context, id, name);
    }

    public ChartGroup getPrimaryGroup() {
        return primaryGroup;
    }

    public ChartGroup getSecondaryGroup() {
        return secondaryGroup;
    }

    public boolean isVaryColors() {
        return varyColors;
    }

    public FillStyle getTitle() {
        return title;
    }

    /**
     * Wraps the stored registry in a new ShapeProperties on every call, so two calls give two
     * distinct objects. It returns null when no style was set, and the axis-title and
     * category-label style getters follow the same rule.
     */
    public ShapeProperties getTitleStyle() {
        return titleStyle != null ? new ShapeProperties(titleStyle): null;
    }

    public boolean isStacked() {
        return stacked;
    }

    public int getGapWidth() {
        return gapWidth != null ? gapWidth.getValue() : 150;
    }

    public FillStyle getAxisTitle() {
        return axisTitle;
    }

    public ShapeProperties getAxisTitleStyle() {
        return axisTitleStyle != null ? new ShapeProperties(axisTitleStyle): null;
    }

    public FillStyle getCategoryLabel() {
        return categoryLabel;
    }

    public ShapeProperties getCategoryLabelStyle() {
        return categoryLabelStyle != null ? new ShapeProperties(categoryLabelStyle): null;
    }

    public boolean isShowMajorGridlines() {
        return showMajorGridlines != null ? showMajorGridlines.getValue() : true;
    }

    public boolean isShowMinorGridlines() {
        return showMinorGridlines != null ? showMinorGridlines.getValue() : true;
    }

    /**
     * Throws rather than returning a default, so the find methods fail outright when the builder
     * was given no primary id.
     */
    public int getPrimaryAxisId() {
        if (primaryAxisId == null)
            throw new RuntimeException("Axis id can't be empty");
        else
            return primaryAxisId.getValue();
    }

    public int getSecondaryAxisId() {
        if( secondaryAxisId == null)
            throw new RuntimeException("Axis id can't be empty");
        else
            return secondaryAxisId.getValue();
    }

    // Returns the last series that belongs to either of this group's axes.
    public AxisSeries findSeriesOnAxes(){
        // The series list is fetched twice; a null list returns null, and an empty list also ends
        // with null after the loop.
        List list =  this.getSeriesList();
        if(this.getSeriesList()!= null){
            AxisSeries axisSeries = null;;
            // The loop never stops early, so a later match replaces an earlier one. With axis ids
            // 1 and 2 and tick counts 2, 5, 1, the series whose tick count is 1 is returned.
            for(AxisSeries as: (List<AxisSeries>) list){
                // Each element's tick count is compared against the axis ids. Because ||
                // short-circuits, a missing secondary id only throws for an element that fails the
                // primary check. A missing primary id throws on the first element.
                if(this.getPrimaryAxisId() == as.getTickCount() || this.getSecondaryAxisId() == as.getTickCount() )
                     axisSeries = as;

            }
            return  axisSeries;
        }
        else
            return null;

    }

    // Returns the last axis that matches either of this group's axis ids.
    public LabelAxis findGroupsOnAxes(){
        // Same search as findSeriesOnAxes, run over the category list as LabelAxis. Any element of
        // another type fails with ClassCastException inside the loop.
        List list =  this.getCategories();
        if(this.getCategories()!= null){
            LabelAxis axisSeries = null;;
            for(LabelAxis as: (List<LabelAxis>) list){
                if(this.getPrimaryAxisId() == as.getTickCount() || this.getSecondaryAxisId() == as.getTickCount() )
                    axisSeries = as;

            }
            return  axisSeries;
        }
        else
            return null;

    }




    /**
     * Each setter stores its argument as given and returns this for chaining; no value is
     * validated until the built object's getters run.
     */
    public static class Builder extends CaptionShape.Builder{

        private boolean varyColors;
        private FillStyle title;
        private StyleRegistry titleStyle;
        private boolean stacked;
        private boolean hasUpDownBars;
        private IntProperty gapWidth;
        private FillStyle axisTitle;
        private StyleRegistry axisTitleStyle;
        private FillStyle categoryLabel;
        private StyleRegistry categoryLabelStyle;
        private BooleanValue showMajorGridlines;
        private BooleanValue showMinorGridlines;
        private IntProperty primaryAxisId;
        private IntProperty secondaryAxisId;
        private ChartGroup primaryGroup;
        private ChartGroup secondaryGroup;


        public Builder(PrefixedId id, String name) {
            super(id, name);
        }

        /**
         * Either id may be null; the matching getter on the built group will then throw.
         */
        public Builder setAxisIds(IntProperty primaryAxisId, IntProperty secondaryAxisId){
            this.primaryAxisId = primaryAxisId;
            this.secondaryAxisId = secondaryAxisId;
            return this;
        }

        public Builder setPrimaryGroup(ChartGroup primaryGroup) {
            this.primaryGroup = primaryGroup;
            return this;
        }

        /**
         * createShape delegates here, so a subclass builder can override this method to construct
         * its own ChartGroup subtype.
         */
        protected ChartGroup create(PPTContext context, PrefixedId id, String name) {
            return new ChartGroup(context, id, name);
        }

        @Override
        protected Shape createShape(PPTContext context, PrefixedId id, String name) {
            return create(context, id, name);
        }

        public Builder setShowMajorGridlines(BooleanValue showMajorGridlines) {
            this.showMajorGridlines = showMajorGridlines;
            return this;
        }

        public Builder setShowMinorGridlines(BooleanValue showMinorGridlines) {
            this.showMinorGridlines = showMinorGridlines;
            return this;
        }

        public Builder setGapWidth(IntProperty gapWidth) {
            this.gapWidth = gapWidth;
            return this;
        }

        public Builder setTitleStyle(StyleRegistry titleStyle) {
            this.titleStyle = titleStyle;
            return this;
        }

        public Builder setAxisTitleStyle(StyleRegistry axisTitleStyle) {
            this.axisTitleStyle = axisTitleStyle;
            return this;
        }


        public Builder setCategoryLabelStyle(StyleRegistry categoryLabelStyle) {
            this.categoryLabelStyle = categoryLabelStyle;
            return this;
        }

        @Override
        public CaptionShape buildCaptionShape(PPTContext context){return buildChartGroup(context);}

        public Builder setSecondaryGroup(ChartGroup secondaryGroup) {
            this.secondaryGroup = secondaryGroup;
            return this;
        }

        public Builder setVaryColors(boolean varyColors) {
            this.varyColors = varyColors;
            return this;
        }

        public Builder setStacked(boolean stacked) {
            this.stacked = stacked;
            return this;
        }

        public Builder setHasUpDownBars(boolean hasUpDownBars) {
            this.hasUpDownBars = hasUpDownBars;
            return this;
        }

        public Builder setTitle(FillStyle title) {
            this.title = title;
            return this;
        }

        public Builder setAxisTitle(FillStyle axisTitle) {
            this.axisTitle = axisTitle;
            return this;
        }

        public Builder setCategoryLabel(FillStyle categoryLabel) {
            this.categoryLabel = categoryLabel;
            return this;
        }


        public ChartGroup buildChartGroup(PPTContext context){
            // The cast holds only if the base build returns the shape made by createShape, which
            // this builder overrides to construct a ChartGroup.
            ChartGroup chartGroup = (ChartGroup) super.buildCaptionShape(context);
            // The values are copied after the base build because the constructor takes only the
            // context, id and name.
            chartGroup.varyColors = this.varyColors;
            chartGroup.title = this.title;
            chartGroup.titleStyle = this.titleStyle;
            chartGroup.stacked = this.stacked;
            chartGroup.gapWidth = this.gapWidth;
            chartGroup.axisTitle = this.axisTitle;
            chartGroup.axisTitleStyle = this.axisTitleStyle;
            chartGroup.categoryLabel = this.categoryLabel;
            chartGroup.categoryLabelStyle = this.categoryLabelStyle;
            chartGroup.showMajorGridlines = this.showMajorGridlines;
            chartGroup.showMinorGridlines = this.showMinorGridlines;
            chartGroup.primaryAxisId = this.primaryAxisId;
            chartGroup.secondaryAxisId = this.secondaryAxisId;
            chartGroup.primaryGroup = this.primaryGroup;
            chartGroup.secondaryGroup = this.secondaryGroup;
            return chartGroup;
        }
    }
}
