/*
 * Holds an axis's settings and answers the ChartAxis queries from them. AxisBuilder, in the same
 * package, writes the package-private fields directly, while the constructor fills in defaults.
 * Enum, boolean and integer settings are kept as property objects and read back through resolve
 * with a cast. Style fields stay null until set, and the methods reading them treat null as unset,
 * returning null, false or a colour-scheme fallback. valueAt chooses between an external
 * AxisValueProvider and the overridable getDefaultValue.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.attr.parse.AttrValueParser;
import com.lanrobex.office.powerpoint.chart2.AxisScale;
import com.lanrobex.office.powerpoint.chart2.LabelPosition;
import com.lanrobex.office.powerpoint.chart2.ScaleRange;
import com.lanrobex.office.powerpoint.chart2.TickMark;
import com.lanrobex.office.powerpoint.chart2.AxisValueProvider;
import com.lanrobex.office.powerpoint.chart2.ChartAxis;
import com.lanrobex.office.powerpoint.chart2.ColorScheme;
import com.lanrobex.office.powerpoint.chart2.Side;
import com.lanrobex.office.powerpoint.run.style.ColorSpec;
import com.lanrobex.office.powerpoint.property.AutomaticStyle;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;
import com.lanrobex.office.powerpoint.attributes.BooleanProperty;
import com.lanrobex.office.powerpoint.attributes.EnumProperty;
import com.lanrobex.office.powerpoint.attributes.IntegerProperty;
import com.lanrobex.office.powerpoint.view.format.NumberFormat;

public class DefaultAxis implements ChartAxis {
    AxisValueProvider valueProvider;
    FillStyle majorProperty;
    StyleRegistry lineProperty;
    FillStyle tickProperty;
    StyleRegistry tickLine;
    FillStyle gridProperty;
    StyleRegistry outline;

    TextProperties layout;

    AxisScale format;

    private IntegerProperty minIndex;
    private IntegerProperty maxIndex;
    private EnumProperty sidePosition;
    BooleanProperty visibleSetting;
    EnumProperty labelPositionSetting;
    EnumProperty crossTypeSetting;
    EnumProperty secondaryCrossSetting;
    NumberFormat numberFormat;

    protected DefaultAxis(
            int minIndex,
            int maxIndex,
            Side side) {
        // Axes built through this constructor start hidden, so they are shown only after
        // setVisible(true).
        this(minIndex, maxIndex, side, false);
    }

    protected DefaultAxis(
            int minIndex,
            int maxIndex,
            Side side,
            boolean isVisible) {
        this.minIndex = IntegerProperty.of(minIndex);
        this.maxIndex = IntegerProperty.of(maxIndex);
        // Each enum setting pairs a value with the default given as the second argument; label
        // position and both tick marks start with a null value, so only their defaults, NextTo and
        // Cross, are stored.
        sidePosition = EnumProperty.of(side, Side.Left);
        visibleSetting = BooleanProperty.of(isVisible);
        labelPositionSetting = EnumProperty.of(null, LabelPosition.NextTo);
        crossTypeSetting = EnumProperty.of(null, TickMark.Cross);
        secondaryCrossSetting = EnumProperty.of(null, TickMark.Cross);
        // General format applies until AxisBuilder.setNumberFormat replaces it.
        numberFormat = NumberFormat.createGeneral();
    }

    @Override
    public ScaleRange getRange(SeriesList seriesList) {
    	return null;
    }

    /**
     * This is invoked only when there is no value provider.
     *
     * @param seriesList the series of the chart.
     * @return the computed value.
     */
    protected double getDefaultValue(SeriesList seriesList) {
        // Subclasses can override this; in this class an axis without a provider always reports 0.
        return 0;
    }

    @Override
    public Side getSide() {
        return (Side) sidePosition.resolve();
    }

    @Override
    public final int getTickCount() {
        return (Integer) minIndex.resolve();
    }

    @Override
    public boolean isVisible() {
        return (Boolean) visibleSetting.resolve();
    }

    @Override
    public AxisScale getLegacyScale() {
        return format;
    }

    @Override
    public double valueAt(SeriesList seriesList) {
        // Example: with an AxisCrossValue in Minimum mode the result is seriesList.getMinValue();
        // with no provider set it falls to getDefaultValue, which gives 0 in this class.
        return valueProvider == null ? getDefaultValue(seriesList)
                : valueProvider.computeValue(seriesList);
    }

    @Override
    public LabelPosition getLabelPosition() {
        return (LabelPosition) labelPositionSetting.resolve();
    }

    @Override
    public ShapeProperties getNumberFormat() {
        // A new ShapeProperties wrapper is built from lineProperty on each call; null when no line
        // style was set.
        return lineProperty == null ? null : new ShapeProperties(lineProperty);
    }

    @Override
    public int getLabelCount() {
        return (Integer) maxIndex.resolve();
    }

    @Override
    public TickMark getTickMarkMinor() {
        return (TickMark) secondaryCrossSetting.resolve();
    }

    @Override
    public boolean isReversed() {
        // False when no line style is set; otherwise true unless the style's entry under key 1804
        // is an AutomaticStyle.
        return lineProperty == null ?
                false : !((lineProperty.getValue(1804) instanceof AutomaticStyle));
    }

    @Override
    public ShapeProperties getCategoryData() {
    	return tickLine == null ? null : new ShapeProperties(tickLine);
    }

	@Override
	public TickMark getTickMarkMajor() {
		return (TickMark) crossTypeSetting.resolve();
	}

	@Override
	public boolean isDeleted() {
        // Same test as isReversed, applied to tickLine instead of lineProperty.
        return tickLine == null ?
                    false : !((tickLine.getValue(1804) instanceof  AutomaticStyle));
	}

    @Override
    public String formatValue(double value) {
        // Delegates to the current NumberFormat and casts its result to String.
        return (String) numberFormat.format(value);
    }

    @Override
    public ColorSpec getLineFormat(ColorScheme clrmap) {
        // A missing line style and one equal to the parser's defaultShapeProps are both treated as
        // unset, so an explicitly default style still falls back to the scheme colour.
        StyleRegistry sr = getLineProperty() == null || getLineProperty().equals(AttrValueParser.defaultShapeProps) ?
                null : getLineProperty();
        // Fallback order: the style's own colour, then the scheme's getDenaryColor, then null when
        // no scheme is given.
        ColorSpec fc = sr == null ? (clrmap == null ? null : clrmap.getDenaryColor())
                    : ColorSpec.fromStyle(sr);
        return fc;
    }

    @Override
    public ColorSpec getFillFormat(ColorScheme clrmap) {
        // Mirrors getLineFormat using tickLine, with getHyperlinkColor as the scheme fallback.
        StyleRegistry sr = getTickLine() == null || getTickLine().equals(AttrValueParser.defaultShapeProps) ?
                null : getTickLine();
        ColorSpec fc = sr == null ? (clrmap == null ? null : clrmap.getHyperlinkColor())
                : ColorSpec.fromStyle(sr);
        return fc;
    }

    public FillStyle getMajorProperty() {
        return majorProperty;
    }

    public StyleRegistry getLineProperty() {
        return lineProperty;
    }

    public StyleRegistry getTickLine() {
        return tickLine;
    }

    public FillStyle getTickProperty() {
        return tickProperty;
    }

    public FillStyle getGridProperty() {
        return gridProperty;
    }

    public ShapeProperties getOutlineView() {
        // Wrapped fresh on each call, like getCategoryData; null while no outline is set.
        return outline == null ? null : new ShapeProperties(outline);
    }

    public AxisValueProvider getValueProvider() {
        return valueProvider;
    }

    public TextProperties getLayout() {
        return layout;
    }
}
