package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.SheetCellRange;

import java.util.ArrayList;

public class ChartSeries {
    /**
     * Returns the offset.
     *
     * @return offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Returns true while no series color has been set explicitly.
     *
     * @return true if the series color is automatic
     */
    public boolean isAutoColor() {
        return autoColor;
    }

    /**
     * Returns the number of int point values in this series.
     *
     * @return the number of int point values
     */
    public int getPointCount() {
        return pointValues != null ? pointValues.size() : 0;
    }

    /**
     * Returns true while no outline color has been set explicitly.
     *
     * @return true if the outline color is automatic
     */
    public boolean isAutoOutline() {
        return autoOutline;
    }

    /**
     * Returns the number of double values in the series.
     *
     * @return the number of double values in the series
     */
    public int getDoubleCount() {
        return doubleValues != null ? doubleValues.size() : 0;
    }

    /**
     * Returns the value range, or null if it is incomplete.
     *
     * @return the value range or null
     */
    public SheetCellRange getValueFormat() {
        if (valueFormatInfo != null && valueFormatInfo.isComplete()) {
            return valueFormatInfo.toFormat();
        } else
            return null;
    }

    /**
     * Returns series color.
     *
     * @return color
     */
    public int getSeriesColor() {
        return seriesColor;
    }

    /**
     * Returns the total number of cells covered by the marker range, or the
     * number of double values if that range is incomplete.
     *
     * @return the number of cells covered by the marker range
     */
    public int getMarkerCellCount() {
        return markerFormatInfo != null && markerFormatInfo.isComplete() ? (markerFormatInfo.bottomRow
                - markerFormatInfo.topRow + 1)
                * (markerFormatInfo.rightCol - markerFormatInfo.leftCol + 1)
                : getDoubleCount();
    }

    public int getLabelCellCount() {
        return labelFormatInfo != null && labelFormatInfo.isComplete() ? (labelFormatInfo.bottomRow
                - labelFormatInfo.topRow + 1)
                * (labelFormatInfo.rightCol - labelFormatInfo.leftCol + 1)
                : getMarkerCellCount();
    }

    /**
     * Returns the label range, or null if it is incomplete.
     *
     * @return the label range or null
     */
    public SheetCellRange getLabelFormat() {
        if (labelFormatInfo != null && labelFormatInfo.isComplete()) {
            return labelFormatInfo.toFormat();
        } else
            return null;
    }

    /**
     * Sets the series color and clears the automatic color flag.
     *
     * @param color
     */
    public void setSeriesColor(final int color) {
        this.seriesColor = color;
        this.autoColor = false;
    }

    /**
     * Returns the marker format of the series, or null if it is incomplete.
     *
     * @return the marker format of the series
     */
    public SheetCellRange getMarkerFormat() {
        if (markerFormatInfo != null && markerFormatInfo.isComplete()) {
            return markerFormatInfo.toFormat();
        } else
            return null;
    }

    /**
     * Sets the label format from a range box.
     *
     * @param aFormatBox format range box
     */
    public void setLabelFormat(final SheetCellRange aFormatBox) {
        labelFormatInfo.loadFormat(aFormatBox);
    }

    /**
     * Returns the sheet index of the marker range.
     *
     * @return the sheet index of the marker range
     */
    public int getMarkerFieldD() {
        return markerFormatInfo.sheetIndex;
    }

    /**
     * Sets the highlighted flag.
     *
     * @param flag
     */
    public void setHighlighted(final boolean flag) {
        this.highlighted = flag;
    }

    /**
     * Returns the underlying label format info.
     *
     * @return the underlying label format info
     */
    public CellRange getLabelFormatInfo() {
        return labelFormatInfo;
    }

    /**
     * Stores a copy of the given name, or null.
     *
     * @param seriesName the seriesName to set
     */
    public void setSeriesName(final String seriesName) {
        this.seriesName = null;
        if (seriesName != null) {
            this.seriesName = new String(seriesName);
        }
    }

    /**
     * Returns the underlying value format info.
     *
     * @return the underlying value format info
     */
    public CellRange getValueFormatInfo() {
        return valueFormatInfo;
    }

    /**
     * Returns the last row of the marker range.
     *
     * @return the last row of the marker range
     */
    public int getMarkerFieldA() {
        return markerFormatInfo.bottomRow;
    }

    /**
     * Returns the last row of the label range.
     *
     * @return the last row of the label range
     */
    public int getLabelFormatFirst() {
        return labelFormatInfo.bottomRow;
    }

    /**
     * Sets the double value at the indicated point, filling any gap with
     * empty entries.
     *
     * @param index
     * @param value
     */
    public void setDoubleValue(final int index, final double value) {

        if (index >= 0 && doubleValues == null) {
            doubleValues = new ArrayList();
        }
        int value_count;
        for (value_count = doubleValues.size(); value_count < index; ++value_count) {
            doubleValues.add(new DoubleValue());
        }

        if (value_count != index) {
            if (index < value_count) {
                final DoubleValue cell_val = (DoubleValue) doubleValues.get(index);
                cell_val.value = value;
                cell_val.isSet = true;
            }
        } else {
            final DoubleValue cell_val = new DoubleValue();
            cell_val.value = value;
            cell_val.isSet = true;
            doubleValues.add(cell_val);
        }
    }

    /**
     * Returns the first column of the label range.
     *
     * @return the first column of the label range
     */
    public int getLabelFormatSecond() {
        return labelFormatInfo.leftCol;
    }

    /**
     * Returns the double value stored at the indicated point, or 0 if there
     * is none.
     *
     * @param index point index
     * @return double value
     */
    public double getDoubleValue(final int index) {
        if (doubleValues != null && index >= 0 && index < doubleValues.size()) {
            final DoubleValue dbl_val = (DoubleValue) doubleValues.get(index);
            if (dbl_val != null) {
                return dbl_val.value;
            }
        }
        return 0.0;
    }

    /**
     * Returns the last column of the label range.
     *
     * @return the last column of the label range
     */
    public int getLabelFormatThird() {
        return labelFormatInfo.rightCol;
    }

    /**
     * Returns the sheet index of the label range.
     *
     * @return the sheet index of the label range
     */
    public int getLabelFormatFourth() {
        return labelFormatInfo.sheetIndex;
    }

    /**
     * Returns the underlying marker format info.
     *
     * @return the underlying marker format info
     */
    public CellRange getMarkerFormatInfo() {
        return markerFormatInfo;
    }

    /**
     * Returns the first row of the label range.
     *
     * @return the first row of the label range
     */
    public int getLabelFormatFifth() {
        return labelFormatInfo.topRow;
    }

    /**
     * Returns the highlighted flag.
     *
     * @return true if the series is highlighted
     */
    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Returns true if the marker range is complete.
     *
     * @return true if the marker range is complete
     */
    public boolean hasMarkerFormat() {
        return markerFormatInfo.isComplete();
    }

    /**
     * Sets the marker format from a range box.
     *
     * @param aFormatBox format range box
     */
    public void setMarkerFormatBox(final SheetCellRange aFormatBox) {
        markerFormatInfo.loadFormat(aFormatBox);
    }

    /**
     * Returns the first column of the marker range.
     *
     * @return the first column of the marker range
     */
    public int getMarkerFieldB() {
        return markerFormatInfo.leftCol;
    }

    /**
     * Returns the last column of the marker range.
     *
     * @return the last column of the marker range
     */
    public int getMarkerFieldC() {
        return markerFormatInfo.rightCol;
    }

    /**
     * Returns the outline color of the series.
     *
     * @return color
     */
    public int getOutlineColor() {
        return outlineColor;
    }

    /**
     * Returns the first row of the marker range.
     *
     * @return the first row of the marker range
     */
    public int getMarkerFieldE() {
        return markerFormatInfo.topRow;
    }

    /**
     * Returns the series name.
     *
     * @return the series name
     */
    public String getSeriesName() {
        return seriesName;
    }

    /**
     * Sets the outline color of the series and clears the automatic outline
     * flag.
     *
     * @param color
     */
    public void setOutlineColor(final int color) {
        this.outlineColor = color;
        this.autoOutline = false;
    }

    /**
     * Returns true if the series has a complete label range.
     *
     * @return true if the series has a label format
     */
    public boolean hasLabelFormat() {
        return labelFormatInfo.isComplete();
    }

    /**
     * Sets the offset.
     *
     * @param value
     */
    public void setOffset(final int value) {
        this.offset = value;
    }

    /**
     * Sets the value format from a range box.
     *
     * @param aFormatBox   format range box
     */
    public void setValueFormat(final SheetCellRange aFormatBox) {
        valueFormatInfo.loadFormat(aFormatBox);
    }

    /**
     * Sets the int value at the indicated point, filling any gap with empty
     * entries.
     *
     * @param index point index
     * @param value value to store
     */
    public void setPointValue(final int index, final int value) {

        if (index >= 0 && pointValues == null) {
            pointValues = new ArrayList();
        }
        int value_count;
        for (value_count = pointValues.size(); value_count < index; ++value_count) {
            pointValues.add(new PointValue());
        }

        if (value_count != index) {
            if (index < value_count) {
                final PointValue cell_val = (PointValue) pointValues.get(index);
                cell_val.value = value;
                cell_val.isSet = true;
            }
        } else {
            final PointValue cell_val = new PointValue();
            cell_val.value = value;
            cell_val.isSet = true;
            pointValues.add(cell_val);
        }

    }

    /**
     * Returns the value at the indicated point, or 0 if it is not set.
     *
     * @param index point index
     * @return value
     */
    public int getPointValue(final int index) {
        if (pointValues != null && index >= 0 && index < pointValues.size()) {
            final PointValue val = (PointValue) pointValues.get(index);
            if (val.isSet)
                return val.value;
        }
        return 0;
    }

    protected int seriesColor = 0xFF000000;
    protected int offset = 0;
    protected boolean highlighted = false;
    protected boolean autoColor = true;
    protected boolean autoOutline = true;

    protected CellRange labelFormatInfo = new CellRange();
    protected ArrayList pointValues = null;
    protected int outlineColor = 0xFF000000;

    protected String seriesName = null;
    protected CellRange valueFormatInfo = new CellRange();
    protected CellRange markerFormatInfo = new CellRange();
    protected ArrayList doubleValues = null;
}
