/*
 * Describes a value axis whose range can be pinned by optional lower and upper bounds, along with
 * a crossing position and a display-unit multiplier. The nested builder writes these options
 * directly onto the axis instance it holds. getRange then picks one of four scaling calls on the
 * inherited legacy scale, depending on which bounds were set. Options left unset fall back to
 * defaults in the getters.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart2.DisplayUnitProvider;
import com.lanrobex.office.powerpoint.chart2.ScaleRange;
import com.lanrobex.office.powerpoint.chart2.Side;
import com.lanrobex.office.powerpoint.property.DoubleProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;

public class AxisSeries extends DefaultAxis {

    public static class Builder extends AxisBuilder {

        public Builder(int index, int intersectIndex, Side type) {
            super(index, intersectIndex, type);
        }

        @Override
        protected DefaultAxis createAxis(int axisIndex, int crossedAxisIndex,
                Side type) {
            return newAxis(axisIndex, crossedAxisIndex, type);
        }

        /**
         * Each setter writes into the builder's axis through a cast to AxisSeries and returns the
         * builder for chaining; nothing is validated, and passing null just leaves that option
         * unset.
         */
        public Builder setScaleFactor(DisplayUnitProvider scaleFactor) {
            ((AxisSeries) axis).scaleFactor = scaleFactor;

            return this;
        }

        public Builder setLowerBound(DoubleProperty lowerBound) {
            ((AxisSeries) axis).lowerBound = lowerBound;
            return this;
        }

        public Builder setPosition(EnumProperty position) {
            ((AxisSeries) axis).position = position;
            return this;
        }

        public Builder setUpperBound(DoubleProperty upperBound) {
            ((AxisSeries) axis).upperBound = upperBound;
            return this;
        }

        /**
         * Protected factory hook that createAxis delegates to, so a subclass can override it to
         * supply a more specific axis type.
         */
        protected AxisSeries newAxis(int index, int crossesAt, Side type) {
            return new AxisSeries(index, crossesAt, type);
        }
    }

    protected AxisSeries(int axisIndex, int crossedAxisIndex, Side type) {
        super(axisIndex, crossedAxisIndex, type);
    }

    EnumProperty position;
    DoubleProperty lowerBound;
    DoubleProperty upperBound;
    DisplayUnitProvider scaleFactor;

    @Override
    public ScaleRange getRange(SeriesList data) {
        // The four branches cover every null combination of the two bounds, so the final throw
        // cannot be reached; for example, with only upperBound set the call goes to rangeForValue
        // with that bound's value.
        if (this.lowerBound == null && this.upperBound == null) {
            return super.getLegacyScale().rangeFor(data);
        } else if (this.lowerBound != null && this.upperBound == null) {
            return super.getLegacyScale().rangeForStep(data,
                    this.lowerBound.getValue());
        } else if (this.lowerBound == null && this.upperBound != null) {
            return super.getLegacyScale().rangeForValue(data,
                    this.upperBound.getValue());
        } else if (this.lowerBound != null && this.upperBound != null) {
            return super.getLegacyScale().rangeForBounds(data,
                    this.lowerBound.getValue(), this.upperBound.getValue());
        } else {
            throw new IllegalStateException("Unreachable State");
        }
    }

    /**
     * Falls back to Between when no position was given.
     */
    public CrossBetween getPosition() {
        return this.position != null ?
                (CrossBetween) this.position.getValue() :
                CrossBetween.Between;
    }

    /**
     * A missing scale factor means a multiplier of 1, so values are left unscaled.
     */
    public double getScaleFactor() {
        if (this.scaleFactor == null) {
            return 1;
        } else {
            return this.scaleFactor.getMultiplier();
        }
    }
}
