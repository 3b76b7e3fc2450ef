/*
 * Gathers the state of one chart element: raw POI records to serialize back out, category cell
 * values, a list of ChartSeries and display settings such as bounds, colors, axis values and label
 * flags. Each write method serializes one record at a time into the caller's buffer, copies that
 * many bytes to the stream and returns the count so callers can total them. Series setters act on
 * a current-series cursor chosen by addSeries, selectSeries or setSeriesValue, and do nothing
 * until one of those has run. markRecordCount must run before markSection so the marked span
 * starts at the intended extra record.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.SheetCellRange;

import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class ChartGroup {

    public static final short	KIND_NONE	= 0;
    public static final short	KIND_SHAPE	= 1;
    public static final short	KIND_TITLE	= 2;
    public static final short	KIND_TEXT	= 3;
    public static final short	KIND_LABEL	= 4;
    public static final short	KIND_DATA	= 5;
    public static final short	KIND_FRAME	= 6;

    /**
     * Writes extraRecords from first through last inclusive and returns the byte total; a negative
     * first, an empty list or a first at or past the end writes nothing and returns 0. Each record
     * is serialized at offset 0 of buffer, so buffer must hold the largest single record.
     */
    private int writeRecordRange(final int first, final int last, final OutputStream out, final byte[] buffer)
            throws IOException {

        if (first < 0 || extraRecords.size() <= 0 || first >= extraRecords.size()) {
            return 0;
        }

        int bytesWritten = 0;

        for (int i = first; i <= last; ++i) {
            final int written = ((Record) extraRecords.get(i)).serialize(0, buffer);
            out.write(buffer, 0, written);
            bytesWritten += written;
        }

        return bytesWritten;
    }

    /**
     * Shares one buffer across records, reusing it from offset 0 for each, and returns the summed
     * byte count; with three records only indexes 0 and 1 are written, and one record or none
     * gives 0.
     */
    private int writeAllRecords(final ArrayList collection, final OutputStream out, final byte[] buffer)
            throws IOException {

        final int records_count = collection.size();
        if (records_count <= 0) {
            return 0;
        }
        int bytesWritten = 0;

        // The last record in the list is not written.
        for (int i = 0; i < records_count - 1; ++i) {
            final int written = ((Record) collection.get(i)).serialize(0, buffer);
            out.write(buffer, 0, written);
            bytesWritten += written;
        }

        return bytesWritten;
    }

    public String getFormatCode() {
        return formatCode;
    }

    public String getSourceText() {
        return sourceText;
    }

    public void clearRange() {
        indexRange = null;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    /**
     * Counts end minus start, so start 2 and end 7 gives 5; -1 when no range is open.
     */
    public int getRangeLength() {
        return indexRange != null ? indexRange.end - indexRange.start : -1;
    }

    public int getRangeStart() {
        return indexRange != null ? indexRange.start : -1;
    }

    public float getBottomBound() {
        return bottomBound;
    }

    public float getLeftBound() {
        return leftBound;
    }

    public float getRightBound() {
        return rightBound;
    }

    public float getTopBound() {
        return topBound;
    }

    public boolean hasRange() {
        return indexRange != null;
    }

    /**
     * True only after setLocation has stored a series index and two columns that are all other
     * than -1.
     */
    public boolean isLocated() {
        return seriesIndex != -1 && firstColumn != -1 && lastColumn != -1;
    }

    public int getFirstColumn() {
        return firstColumn;
    }

    public int getLastColumn() {
        return lastColumn;
    }

    /**
     * Same pattern as the other single-record writers: serialize into buffer at offset 0, write
     * exactly the returned length and report it, or write nothing and return 0 when the record is
     * unset.
     */
    public int writeShapeRecord(final OutputStream out, final byte[] buffer) throws IOException {
        if (shapeRecord != null) {
            final int written = shapeRecord.serialize(0, buffer);
            out.write(buffer, 0, written);
            return written;
        }
        return 0;
    }

    public HSSFClientAnchor getChartFormat() {
        return chartFormat;
    }

    /**
     * Picks a label in this order: no cell values gives the 1-based index (0 gives "1"); an index
     * outside the list gives the index itself (5 gives "5"); an entry never set gives the 1-based
     * index; stored text comes next; a negative string index falls back to the number, so 3 gives
     * "3.0"; otherwise the string index is looked up through the workbook.
     */
    public String getCategoryLabel(final int categoryIndex, final HSSFWorkbook sareRec) {
        String result;
        if (cellValues != null) {
            final int value_count = cellValues.size();
            if (categoryIndex >= 0 && categoryIndex < value_count) {
                final CategoryValue cell_val = (CategoryValue) cellValues.get(categoryIndex);
                if (cell_val.isSet) {
                    if (cell_val.text == null) {
                        if (cell_val.stringIndex < 0) {
                            result = Double.toString(cell_val.number);
                        } else {
                            result = sareRec != null ? sareRec.getSSTString(cell_val.stringIndex) : cell_val.text;
                        }
                    } else {
                        result = cell_val.text;
                    }
                } else {
                    result = "" + (categoryIndex + 1);
                }
            } else {
                result = "" + categoryIndex;
            }
        } else {
            result = "" + (categoryIndex + 1);
        }

        return result;
    }

    /**
     * Takes left, top, right, bottom in that order; the defaults are 0, 0, 310.5 and 164.25 until
     * this is called.
     */
    public void setBounds(final float aLeft, final float aTop, final float aRight, final float aBottom) {
        topBound = aTop;
        bottomBound = aBottom;
        leftBound = aLeft;
        rightBound = aRight;
    }

    /**
     * Keeps the range only for an end above start, so start 4 with end 4 or end 3 discards it;
     * with no open range the call does nothing.
     */
    public void setRangeEnd(final int rangeEnd) {
        if (indexRange != null) {
            if (indexRange.start < rangeEnd && rangeEnd >= 0) {
                indexRange.end = rangeEnd;
            } else {
                indexRange = null;
            }
        }
    }

    /**
     * Pads the list with unset entries up to valueIndex and then sets that slot: with 2 entries
     * and valueIndex 5, unset entries go in at 2, 3 and 4 and a new set entry is appended at 5,
     * while valueIndex 1 just overwrites the existing entry's number.
     */
    public void setNumberAt(final int valueIndex, final double value) {

        if (valueIndex >= 0 && cellValues == null) {
            cellValues = new ArrayList();
        }
        int value_count;
        for (value_count = cellValues.size(); value_count < valueIndex; ++value_count) {
            cellValues.add(new CategoryValue());
        }

        // After padding, equal counts mean the slot is one past the end and must be appended; a
        // smaller index means the entry already exists.
        if (value_count != valueIndex) {
            if (valueIndex < value_count) {
                final CategoryValue cell_val = (CategoryValue) cellValues.get(valueIndex);
                cell_val.isSet = true;
                cell_val.number = value;
            }
        } else {
            final CategoryValue cell_val = new CategoryValue();
            cell_val.number = value;
            cell_val.isSet = true;
            cellValues.add(cell_val);
        }
    }

    /**
     * Uses the same padding and overwrite rules as setNumberAt but stores the value through
     * CategoryValue.setIndex.
     */
    public void setIntAt(final int valueIndex, final int value) {

        if (valueIndex >= 0 && cellValues == null) {
            cellValues = new ArrayList();
        }
        int value_count;
        for (value_count = cellValues.size(); value_count < valueIndex; ++value_count) {
            cellValues.add(new CategoryValue());
        }

        if (value_count != valueIndex) {
            if (valueIndex < value_count) {
                final CategoryValue cell_val = (CategoryValue) cellValues.get(valueIndex);
                cell_val.isSet = true;
                cell_val.setIndex(value);
            }
        } else {
            final CategoryValue cell_val = new CategoryValue();
            cell_val.setIndex(value);
            cell_val.isSet = true;
            cellValues.add(cell_val);
        }
    }

    /**
     * Besides storing the point, moves the current-series cursor to seriesnum, so later series
     * setters act on that series; an index outside the list leaves the cursor where it was.
     */
    public void setSeriesValue(final int seriesnum, final int pointIdx, final double value) {
        if (seriesnum >= 0 && seriesList != null && seriesnum < seriesList.size()) {
            currentSeries = (ChartSeries) seriesList.get(seriesnum);
            if (currentSeries != null) {
                currentSeries.setDoubleValue(pointIdx, value);
            }
        }
    }

    public void setLocation(final int index, final int firstCol, final int lastCol) {
        seriesIndex = index;
        firstColumn = firstCol;
        lastColumn = lastCol;
    }

    /**
     * Same padding and overwrite rules as setNumberAt, storing the value through
     * CategoryValue.setText.
     */
    public void setStringAt(final int valueIndex, final String value) {

        if (valueIndex >= 0 && cellValues == null) {
            cellValues = new ArrayList();
        }
        int value_count;
        for (value_count = cellValues.size(); value_count < valueIndex; ++value_count) {
            cellValues.add(new CategoryValue());
        }

        if (value_count != valueIndex) {
            if (valueIndex < value_count) {
                final CategoryValue cell_val = (CategoryValue) cellValues.get(valueIndex);
                cell_val.isSet = true;
                cell_val.setText(value);
            }
        } else {
            final CategoryValue cell_val = new CategoryValue();
            cell_val.setText(value);
            cell_val.isSet = true;
            cellValues.add(cell_val);
        }
    }

    public void setChartFormat(final HSSFClientAnchor record) {
        chartFormat = record;
    }

    public void setShapeRecord(final Record record) {
        shapeRecord = record;
    }

    /**
     * The three SheetCellRange setters route to different ranges of the current series: this one
     * to its label range, setSeriesFormat to its value range and setMarkerFormat to its marker
     * range.
     */
    public void setFormat(final SheetCellRange formatBox) {
        if (currentSeries != null) {
            currentSeries.setLabelFormat(formatBox);
        }
    }

    public void setInverted(final boolean val) {
        inverted = val;
    }

    /**
     * The file is only tested for null; with a file and a non-negative row a new range opens at
     * firstRow, otherwise any existing range stays as it was.
     */
    public void initRange(final RandomAccessFile aRAF, final int firstRow) {
        if (aRAF != null && firstRow >= 0) {
            indexRange = new RangeIndex();
            indexRange.start = firstRow;
        }
    }

    public void setSeriesName(final String name) {
        if (currentSeries != null) {
            currentSeries.setSeriesName(name);
        }
    }

    public void setAlignment(final short align) {
        alignment = align;
    }

    public int writeTitleRecord(final OutputStream out, final byte[] buffer) throws IOException {
        if (titleRecord != null) {
            final int written = titleRecord.serialize(0, buffer);
            out.write(buffer, 0, written);
            return written;
        }
        return 0;
    }

    /**
     * Creates the series list on first use, appends the new series and makes it current.
     */
    public void addSeries() {
        currentSeries = new ChartSeries();
        if (seriesList == null) {
            seriesList = new ArrayList();
        }
        seriesList.add(currentSeries);
    }

    public void setTitleRecord(final Record record) {
        titleRecord = record;
    }

    /**
     * Copies the text and stores an empty string for null, as setFormatCode and setSourceText also
     * do.
     */
    public void setLabel(final String aLabel) {
        if (aLabel != null) {
            labelText = new String(aLabel);
        } else {
            labelText = new String("");
        }
    }

    public void setSeriesFormat(final SheetCellRange formatBox) {
        if (currentSeries != null) {
            currentSeries.setValueFormat(formatBox);
        }
    }

    public void setSeriesFlag(final boolean flag) {
        if (currentSeries != null) {
            currentSeries.setHighlighted(flag);
        }
    }

    /**
     * Type 1 records the span from the count saved by markRecordCount to the last extra record,
     * which writeSectionRecords later writes: with 3 records at markRecordCount and 4 added after,
     * the span is 3 to 6. Types 2 and 3 leave the last extra record's index in sectionStart and
     * markerStart; other types are ignored.
     */
    public void markSection(final int sectionType) {
        switch (sectionType) {
            case 1:
                firstRecordIndex = recordOffset;
                lastRecordIndex = extraRecords.size() - 1;
                break;
            case 2:
                sectionStart = recordOffset;
                sectionStart = extraRecords.size() - 1;
                break;
            case 3:
                markerStart = recordOffset;
                markerStart = extraRecords.size() - 1;
                break;
            default:
                break;
        }
    }

    public void setSeriesPointValue(final int index, final int value) {
        if (currentSeries != null) {
            currentSeries.setPointValue(index, value);
        }
    }

    public int writeTextRecord(final OutputStream out, final byte[] buffer) throws IOException {
        if (textRecord != null) {
            final int written = textRecord.serialize(0, buffer);
            out.write(buffer, 0, written);
            return written;
        }
        return 0;
    }

    /**
     * Returns the raw value, -1 until setExplicitValue is called; getEffectiveColor and
     * getScaleUnitOrDefault apply their own fallbacks.
     */
    public int getExplicitValueOrDefault() {
        return explicitValue;
    }

    public void setTextRecord(final Record record) {
        textRecord = record;
    }

    public void setMarkerFormat(final SheetCellRange formatBox) {
        if (currentSeries != null) {
            currentSeries.setMarkerFormatBox(formatBox);
        }
    }

    public void setFormatCode(final String aCode) {
        if (aCode != null) {
            formatCode = new String(aCode);
        } else {
            formatCode = new String("");
        }
    }

    public void setLabelsEnabled(final boolean flag) {
        labelsEnabled = flag;
    }

    public ChartSeries getSeriesAt(final int index) {
        return seriesList != null && index >= 0 && index < seriesList.size() ? (ChartSeries) seriesList.get(index)
                : null;
    }

    /**
     * Goes through writeAllRecords, so the last record given to addRecord is held but not written.
     */
    public int writeRecordList(final OutputStream out, final byte[] buffer) throws IOException {
        return writeAllRecords(recordList, out, buffer);
    }

    /**
     * Once setDefaultColor has run, the default wins; before that the explicit value is used
     * unless it is still -1, in which case the default field's initial value is returned.
     */
    public int getEffectiveColor() {
        return !useDefaultColor ? explicitValue == -1 ? defaultColor : explicitValue : defaultColor;
    }

    public void addRecord(final Record record) {
        if (record != null) {
            recordList.add(record);
        }
    }

    public void setSourceText(final String aText) {
        if (aText != null) {
            sourceText = new String(aText);
        } else {
            sourceText = new String("");
        }
    }

    public void setValuesEnabled(final boolean flag) {
        valuesEnabled = flag;
    }

    public void setExplicitValue(final int value) {
        explicitValue = value;
    }

    public int writeHeaderRecord(final OutputStream out, final byte[] buffer) throws IOException {
        if (headerRecord != null) {
            final int written = headerRecord.serialize(0, buffer);
            out.write(buffer, 0, written);
            return written;
        }
        return 0;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setHeaderRecord(final Record record) {
        headerRecord = record;
    }

    public void setEnabled(final boolean flag) {
        enabled = flag;
    }

    /**
     * Also latches the flag that makes getEffectiveColor ignore the explicit value; no method here
     * clears it.
     */
    public void setDefaultColor(final int color) {
        defaultColor = color;
        useDefaultColor = true;
    }

    /**
     * Returns -1 before any addSeries call.
     */
    public int getLastSeriesIndex() {
        return seriesList != null ? seriesList.size() - 1 : -1;
    }

    /**
     * Writes the span stored by markSection(1); before that firstRecordIndex is -1, so nothing is
     * written and 0 is returned.
     */
    public int writeSectionRecords(final OutputStream out, final byte[] buffer) throws IOException {
        return writeRecordRange(firstRecordIndex, lastRecordIndex, out, buffer);
    }

    /**
     * Null records are ignored here and in addRecord, so the lists hold no nulls for the writers
     * to serialize.
     */
    public void addExtraRecord(final Record record) {
        if (record != null) {
            extraRecords.add(record);
        }
    }

    public void setFillColor(final int color) {
        fillColor = color;
    }

    public int getSeriesCount() {
        return seriesList != null ? seriesList.size() : 0;
    }

    public int writeTrailerRecord(final OutputStream out, final byte[] buffer) throws IOException {
        if (trailerRecord != null) {
            final int written = trailerRecord.serialize(0, buffer);
            out.write(buffer, 0, written);
            return written;
        }
        return 0;
    }

    public void setTrailerRecord(final Record record) {
        trailerRecord = record;
    }

    /**
     * Clears the cursor before checking, so an invalid index leaves no current series and the
     * series setters become no-ops, unlike setSeriesValue.
     */
    public void selectSeries(final int index) {
        currentSeries = null;
        if (seriesList != null && index >= 0 && index < seriesList.size()) {
            currentSeries = (ChartSeries) seriesList.get(index);
        }
    }

    public int getAxisMin() {
        return axisMin;
    }

    public int writeFrameRecord(final OutputStream out, final byte[] buffer) throws IOException {
        if (frameRecord != null) {
            final int written = frameRecord.serialize(0, buffer);
            out.write(buffer, 0, written);
            return written;
        }
        return 0;
    }

    public void setFrameRecord(final Record record) {
        frameRecord = record;
    }

    public void setSeriesColor(final int color) {
        if (currentSeries != null) {
            currentSeries.setSeriesColor(color);
        }
    }

    public int getAxisStep() {
        return axisStep;
    }

    public void setSeriesBorder(final int color) {
        if (currentSeries != null) {
            currentSeries.setOutlineColor(color);
        }
    }

    /**
     * Returns explicitValue until setScaleUnit has been called, then the stored unit.
     */
    public int getScaleUnitOrDefault() {
        return !hasCustomUnit ? explicitValue : scaleUnit;
    }

    public void setAxisMin(final int minValue) {
        axisMin = minValue;
    }

    public short getAlignment() {
        return alignment;
    }

    public void setAxisStep(final int stepSize) {
        axisStep = stepSize;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setScaleUnit(final int unit) {
        scaleUnit = unit;
        hasCustomUnit = true;
    }

    public int getMarkerSize() {
        return markerSize;
    }

    public void setLineWidth(final int width) {
        lineWidth = width;
    }

    public boolean hasShape() {
        return shapeRecord != null;
    }

    public void setMarkerSize(final int aSize) {
        markerSize = aSize;
    }

    public boolean hasTitle() {
        return titleRecord != null;
    }

    public void setSeriesOffset(final int value) {
        if (currentSeries != null) {
            currentSeries.setOffset(value);
        }
    }

    public boolean hasText() {
        return textRecord != null;
    }

    public boolean hasRecords() {
        return recordList.size() > 0;
    }

    /**
     * True once markSection(1) has run, since recordOffset is never negative.
     */
    public boolean hasSections() {
        return firstRecordIndex >= 0;
    }

    public boolean hasTrailer() {
        return trailerRecord != null;
    }

    public boolean hasFrame() {
        return frameRecord != null;
    }

    public boolean isInverted() {
        return inverted;
    }

    public boolean isLabelsEnabled() {
        return labelsEnabled;
    }

    /**
     * Both labels and values must be enabled.
     */
    public boolean isLabelVisible() {
        return labelsEnabled && valuesEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Saves the current extra-record count as the start index for the next markSection call.
     */
    public void markRecordCount() {
        recordOffset = extraRecords.size();
    }

    public String getLabel() {
        return labelText != null ? labelText : "";
    }

    private HSSFClientAnchor chartFormat;

    protected Record headerRecord = null;
    protected Record trailerRecord = null;

    protected Record frameRecord = null;
    protected Record shapeRecord = null;
    /**
     * Null means no row range is open; initRange opens it and setRangeEnd or clearRange can drop
     * it.
     */
    RangeIndex indexRange = null;

    protected int seriesIndex = -1;

    protected Record titleRecord = null;
    protected Record textRecord = null;
    protected ArrayList recordList = new ArrayList();

    protected int firstColumn = -1;
    protected int lastColumn = -1;

    /**
     * Records appended by addExtraRecord; the index fields below point into this list.
     */
    protected ArrayList extraRecords = new ArrayList();
    protected int lastRecordIndex = -1;
    protected int firstRecordIndex = -1;
    protected int recordOffset = 0;
    protected int pendingIndex = -1;

    protected int markerStart = -1;
    protected int sectionEnd = -1;
    protected int sectionStart = -1;
    protected boolean inverted = false;

    protected int explicitValue = -1;
    protected int defaultColor = 0xFFE7E7E7;
    protected boolean useDefaultColor = false;
    protected int fillColor = 0xFF000000;

    protected int axisMin = 0xFF000000;
    protected int axisStep = 0xFF000000;
    protected int scaleUnit = -1;

    protected ArrayList cellValues = null;
    protected ArrayList seriesList = null;
    protected boolean hasCustomUnit = false;
    float bottomBound = 164.25f;
    float leftBound = 0.0f;
    float rightBound = 310.5f;
    float topBound = 0.0f;
    /**
     * Cursor that the series setters forward to; set by addSeries, selectSeries and
     * setSeriesValue.
     */
    protected ChartSeries currentSeries = null;

    protected boolean labelsEnabled = false;
    protected boolean valuesEnabled = false;
    protected String labelText = new String("");

    protected String formatCode = new String("");
    protected String sourceText = new String("");

    protected short alignment = 0;
    protected int lineWidth = 65535;
    protected boolean enabled = true;
    protected int markerSize = 65535;
}
