/*
 * Base for fluent builders of DefaultAxis: the constructor obtains the axis from the subclass's
 * createAxis, each setter writes one field or setting of that axis directly and returns the
 * builder for chaining, and build hands the axis over and clears the builder's reference. All
 * setters must therefore be called before build, and a builder produces a single axis and cannot
 * be reused afterwards.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.chart2.AxisScale;
import com.lanrobex.office.powerpoint.chart2.LabelPosition;
import com.lanrobex.office.powerpoint.chart2.TickMark;
import com.lanrobex.office.powerpoint.chart2.AxisValueProvider;
import com.lanrobex.office.powerpoint.chart2.Side;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.view.format.NumberFormat;

public abstract class AxisBuilder {
    protected DefaultAxis axis;

    public AxisBuilder(
            int minIndex,
            int maxIndex,
            Side side) {
        // createAxis runs inside this constructor, before any subclass field initializers or
        // constructor body have run, so an implementation should rely only on its three arguments.
        this.axis = createAxis(minIndex, maxIndex, side);
    }

    /**
     * A provider set here takes the place of DefaultAxis.getDefaultValue when valueAt is computed.
     */
    public AxisBuilder setValueProvider(AxisValueProvider p) {
        axis.valueProvider = p;
        return this;
    }

    public AxisBuilder setLabelPosition(LabelPosition p) {
        axis.labelPositionSetting.setValue(p);
        return this;
    }

    public AxisBuilder setCrossType(TickMark crossType) {
        axis.crossTypeSetting.setValue(crossType);
        return this;
    }

    public AxisBuilder setFormat(AxisScale format) {
        axis.format = format;
        return this;
    }

    public AxisBuilder setLayout(TextProperties layout) {
        axis.layout = layout;
        return this;
    }

    public AxisBuilder setMinorProperty(FillStyle p) {
        axis.majorProperty = p;
        return this;
    }

    public AxisBuilder setLineProperties(StyleRegistry p) {
        axis.lineProperty = p;
        return this;
    }

    /**
     * The pattern string is turned into a NumberFormat right away, replacing the general format
     * DefaultAxis starts with, and formatValue uses it from then on.
     */
    public AxisBuilder setNumberFormat(String formatString) {
        axis.numberFormat = NumberFormat.create(formatString);
        return this;
    }

    /**
     * Sets whether the axis is visible.
     * @param visible True to set the axis to be visible.
     * @return The axis builder.
     */
    public AxisBuilder setVisible(boolean visible) {
        axis.visibleSetting.setValue(visible);
        return this;
    }

    /**
     * Finish the axis building process.
     * @return The built axis.
     */
    public DefaultAxis build() {
        // checkNotNull throws NullPointerException if build was already called, because the next
        // line clears the field.
        DefaultAxis axis = (DefaultAxis) Preconditions.checkNotNull(this.axis);
        // Clearing the reference hands the axis to the caller alone; any setter called on this
        // builder afterwards fails with NullPointerException on the null field.
        this.axis = null;
        return axis;
    }

    /**
     * Subclasses supply the concrete axis here; it is called once, from the constructor.
     */
    protected abstract DefaultAxis createAxis(int minIndex, int maxIndex, Side side);

    public AxisBuilder setSecondaryCrossType(TickMark crossType) {
        axis.secondaryCrossSetting.setValue(crossType);
        return this;
    }

    public AxisBuilder setTickProperty(FillStyle p) {
        axis.tickProperty = p;
        return this;
    }

    public AxisBuilder setTickLine(StyleRegistry p) {
        axis.tickLine = p;
        return this;
    }

    public AxisBuilder setGridProperty(FillStyle p) {
        axis.gridProperty = p;
        return this;
    }

    public AxisBuilder setOutline(StyleRegistry p) {
        axis.outline = p;
        return this;
    }
}
