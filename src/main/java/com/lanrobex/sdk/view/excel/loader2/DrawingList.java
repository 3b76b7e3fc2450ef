/*
 * Reads a worksheet part as a stream of SAX elements and dispatches on each element's local name.
 * A <row> creates the sheet row. A <c> resets the per-cell state (column, type, style, value). The
 * text of <v>, or of <t> inside <is>, is collected through the base class' collectingText and
 * text. When the cell ends, endCell writes it into the current row. Row and column positions come
 * from "r" attributes, or advance by one when that is absent. Rows past MAX_ROW and columns past
 * MAX_COLUMN are dropped. Relationship ids of <drawing> elements are kept for getCount and
 * getName.
 */
package com.lanrobex.sdk.view.excel.loader2;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.util.CellRangeAddress;
import org.xml.sax.Attributes;

import java.util.ArrayList;

/**
 * Reads a worksheet part into a sheet: default sizes, columns, frozen pane, rows and cells with
 * their styles and values (a formula gives its cached value), merged cells, and the relationship
 * ids of its drawings.
 */
public class DrawingList extends BaseXmlHandler {

    /**
     * Namespace of the r:id attribute on <drawing> elements.
     */
    private static final String NS_REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    // Limits of the xls sheet the cells go into.
    private static final int MAX_ROW = 65535;
    /**
     * Zero-based limits, so a sheet holds 65536 rows and 256 columns.
     */
    private static final int MAX_COLUMN = 255;

    private final HSSFWorkbook workbook;
    private final HSSFSheet sheet;
    private final SharedStringsReader strings;
    private final StylesSaxHandler styles;
    private final String sheetPath;
    private final ArrayList<String> drawings = new ArrayList<String>();
    private boolean loaded;
    /**
     * A positive step enables the one-tick-per-row progress in startRow.
     */
    private int step;

    private HSSFRow row;
    private int rowIndex = -1;
    private int column = -1;
    private String type;
    private int style = -1;
    private String value;
    private boolean inlineText;

    public DrawingList(HSSFWorkbook workbook, HSSFSheet sheet, SharedStringsReader strings,
            StylesSaxHandler styles, String sheetPath) {
        this.workbook = workbook;
        this.sheet = sheet;
        this.strings = strings;
        this.styles = styles;
        this.sheetPath = sheetPath;
    }

    public void setLoader(WorkbookLoader loader) {
        setListener(loader);
    }

    /** Share of the overall progress this sheet's reading may take. */
    public void setStep(int step) {
        this.step = step;
        updateProgressEnd(step);
    }

    @Override
    protected boolean shouldParse() {
        // The sheet is read only when there is an input and its part entry opens.
        return input != null && sheetPath != null && input.openEntry(sheetPath);
    }

    @Override
    public boolean parse(ZipEntryInputStream source) {
        // The result is kept so that isLoaded can report it after parsing.
        loaded = super.parse(source);
        return loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getCount() {
        return drawings.size();
    }

    public String getName(int i) {
        return drawings.get(i);
    }

    @Override
    protected boolean validateStartElement(String uri, String localName, Attributes attrs) {
        if ("c".equals(localName)) {
            startCell(attrs);
        } else if ("v".equals(localName) || ("t".equals(localName) && inlineText)) {
            // A <t> is collected only inside an inline string; elsewhere its text is ignored.
            collectingText = true;
        } else if ("is".equals(localName)) {
            inlineText = true;
            // Clearing here makes the inline string start from empty text.
            clearText();
        } else if ("row".equals(localName)) {
            startRow(attrs);
        } else if ("col".equals(localName)) {
            readColumns(attrs);
        } else if ("sheetFormatPr".equals(localName)) {
            if (attrs.getValue("defaultRowHeight") != null) {
                sheet.setDefaultRowHeightInPoints(Float.parseFloat(attrs.getValue("defaultRowHeight")));
            }
            if (attrs.getValue("defaultColWidth") != null) {
                // The width is rounded to whole characters, so 8.43 becomes 8.
                sheet.setDefaultColumnWidth((int) Math.round(Double.parseDouble(attrs.getValue("defaultColWidth"))));
            }
        } else if ("pane".equals(localName)) {
            readPane(attrs);
        } else if ("mergeCell".equals(localName) && attrs.getValue("ref") != null) {
            CellRangeAddress range = CellRangeAddress.valueOf(attrs.getValue("ref"));
            // A merged range that reaches past the limits is dropped whole, not clipped.
            if (range.getLastRow() <= MAX_ROW && range.getLastColumn() <= MAX_COLUMN) {
                sheet.addMergedRegion(range);
            }
        } else if ("drawing".equals(localName) && attrs.getValue(NS_REL, "id") != null) {
            drawings.add(attrs.getValue(NS_REL, "id"));
        }
        return true;
    }

    @Override
    protected boolean validateEndElement(String uri, String localName) {
        if ("v".equals(localName) || ("t".equals(localName) && inlineText)) {
            collectingText = false;
            if ("v".equals(localName)) {
                value = text;
                clearText();
            }
        } else if ("is".equals(localName)) {
            inlineText = false;
            // An inline string with no text becomes "", so the cell is still written as text.
            value = text == null ? "" : text;
            clearText();
        } else if ("c".equals(localName)) {
            endCell();
        }
        return true;
    }

    private void startRow(Attributes attrs) {
        String r = attrs.getValue("r");
        // "r" is one-based. Without it the row follows the previous one, and the first such row is
        // 0 because rowIndex starts at -1.
        rowIndex = r != null ? Integer.parseInt(r) - 1 : rowIndex + 1;
        // Cells without "r" then start again at column 0.
        column = -1;
        row = null;
        // With row left null, endCell skips every cell of this row, while rowIndex still counts
        // for later rows without "r".
        if (rowIndex > MAX_ROW) {
            return;
        }
        row = sheet.createRow(rowIndex);
        String ht = attrs.getValue("ht");
        if (ht != null) {
            row.setHeightInPoints(Float.parseFloat(ht));
        } else {
            // -1 makes the row report the sheet's default height.
            row.setHeight((short) -1);
        }
        if ("1".equals(attrs.getValue("hidden")) || "true".equals(attrs.getValue("hidden"))) {
            row.setZeroHeight(true);
        }
        String s = attrs.getValue("s");
        // The row style is applied only when customFormat marks it as set.
        if (s != null && ("1".equals(attrs.getValue("customFormat")) || "true".equals(attrs.getValue("customFormat")))) {
            HSSFCellStyle rowStyle = styles != null ? styles.getCellFormat(Integer.parseInt(s)) : null;
            if (rowStyle != null) {
                row.setRowStyle(rowStyle);
            }
        }
        // Progress advances one tick per row until it reaches the end value.
        if (step > 0 && getEnd() > getProgress()) {
            setProgress(getProgress() + 1);
        }
    }

    private void startCell(Attributes attrs) {
        String r = attrs.getValue("r");
        // The column comes from the letters of "r", so "C5" gives 2; otherwise it is one past the
        // previous cell.
        column = r != null ? new org.apache.poi.ss.util.CellReference(r).getCol() : column + 1;
        type = attrs.getValue("t");
        String s = attrs.getValue("s");
        style = s != null ? Integer.parseInt(s) : -1;
        value = null;
        clearText();
    }

    private void endCell() {
        // A cell with a style but no value is still created so that it carries its formatting.
        if (row == null || column > MAX_COLUMN || (value == null && style < 0)) {
            return;
        }
        HSSFCell cell = row.createCell(column);
        HSSFCellStyle cellStyle = style >= 0 && styles != null ? styles.getCellFormat(style) : null;
        if (cellStyle != null) {
            cell.setCellStyle(cellStyle);
        }
        if (value == null) {
            return;
        }
        if ("s".equals(type)) {
            // The value is an index into the shared string table; a null lookup or a missing table
            // writes empty text.
            String shared = strings != null ? strings.getString(Integer.parseInt(value.trim())) : null;
            cell.setCellValue(new HSSFRichTextString(shared != null ? shared : ""));
        } else if ("str".equals(type) || "inlineStr".equals(type)) {
            cell.setCellValue(new HSSFRichTextString(value));
        } else if ("b".equals(type)) {
            // A boolean is true only for "1" or "true".
            cell.setCellValue("1".equals(value.trim()) || "true".equals(value.trim()));
        } else if ("e".equals(type)) {
            try {
                // Error text such as "#DIV/0!" becomes its error code; text POI does not know is
                // rejected and stored as plain text instead.
                cell.setCellErrorValue(FormulaError.forString(value.trim()).getCode());
            } catch (IllegalArgumentException e) {
                cell.setCellValue(new HSSFRichTextString(value));
            }
        } else if (value.trim().length() > 0) {
            // Numbers and cells without a type land here; a blank value leaves only the style.
            cell.setCellValue(Double.parseDouble(value.trim()));
        }
    }

    private void readColumns(Attributes attrs) {
        String min = attrs.getValue("min");
        String max = attrs.getValue("max");
        if (min == null || max == null) {
            return;
        }
        String width = attrs.getValue("width");
        boolean hidden = "1".equals(attrs.getValue("hidden")) || "true".equals(attrs.getValue("hidden"));
        // min and max are one-based and inclusive, so min 1 and max 3 set columns 0 to 2, with the
        // last clipped to MAX_COLUMN.
        int last = Math.min(Integer.parseInt(max) - 1, MAX_COLUMN);
        for (int c = Integer.parseInt(min) - 1; c <= last; c++) {
            if (width != null) {
                // The width is in characters times 256 and capped at 255 characters, so 10.5 gives
                // 2688.
                sheet.setColumnWidth(c, Math.min((int) (Double.parseDouble(width) * 256), 255 * 256));
            }
            if (hidden) {
                sheet.setColumnHidden(c, true);
            }
        }
    }

    private void readPane(Attributes attrs) {
        String state = attrs.getValue("state");
        // Only frozen panes are kept; fractional split counts are truncated.
        if ("frozen".equals(state) || "frozenSplit".equals(state)) {
            String x = attrs.getValue("xSplit");
            String y = attrs.getValue("ySplit");
            // A missing split counts as 0 columns or rows.
            int columns = x != null ? (int) Double.parseDouble(x) : 0;
            int rows = y != null ? (int) Double.parseDouble(y) : 0;
            sheet.createFreezePane(columns, rows);
        }
    }
}
