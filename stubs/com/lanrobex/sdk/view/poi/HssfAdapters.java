/*
 * Stand-in for the members that the spreadsheet engine's private POI fork (com.lanrobex.sdk.view.poi)
 * added to HSSF and that Apache POI 3.9 lacks or keeps non-public. Each one does its work over
 * POI 3.9: the sheet-name list, hidden-row and width helpers, the xlsx relationship id kept per sheet,
 * number formats registered under a given id, number formatting of a cell's (cached) value, and a
 * java.text.Format for a format index and code.
 */
package com.lanrobex.sdk.view.poi;

import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.record.FormatRecord;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.lang.reflect.Method;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public final class HssfAdapters {

    private static final Map<HSSFSheet, String> RELATION_IDS = new WeakHashMap<HSSFSheet, String>();

    private HssfAdapters() {
    }

    /** Names of all sheets, in order. */
    public static ArrayList<String> sheetNames(HSSFWorkbook workbook) {
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            names.add(workbook.getSheetName(i));
        }
        return names;
    }

    /** Column width in 1/256 of a character; 0 for a hidden column when respectHidden is set. */
    public static int columnWidth(HSSFSheet sheet, int column, boolean respectHidden) {
        if (respectHidden && sheet.isColumnHidden(column)) {
            return 0;
        }
        return sheet.getColumnWidth(column);
    }

    public static boolean isRowHidden(HSSFSheet sheet, int row) {
        HSSFRow r = sheet.getRow(row);
        return r != null && r.getZeroHeight();
    }

    /** Index of the last column holding a cell in any row, or 0 for an empty sheet. */
    public static int lastColumn(HSSFSheet sheet) {
        int last = 0;
        for (int i = sheet.getFirstRowNum(); i <= sheet.getLastRowNum(); i++) {
            HSSFRow r = sheet.getRow(i);
            if (r != null && r.getLastCellNum() - 1 > last) {
                last = r.getLastCellNum() - 1;
            }
        }
        return last;
    }

    /** The xlsx relationship id of the part a sheet was read from. */
    public static String getRelationId(HSSFSheet sheet) {
        synchronized (RELATION_IDS) {
            return RELATION_IDS.get(sheet);
        }
    }

    public static void setRelationId(HSSFSheet sheet, String id) {
        synchronized (RELATION_IDS) {
            RELATION_IDS.put(sheet, id);
        }
    }

    /** Makes the format code known under the given index, as an xlsx numFmt declares it. */
    public static void registerFormat(HSSFWorkbook workbook, int id, String code) {
        try {
            Method m = HSSFWorkbook.class.getDeclaredMethod("getWorkbook");
            m.setAccessible(true);
            InternalWorkbook internal = (InternalWorkbook) m.invoke(workbook);
            internal.getFormats().add(new FormatRecord(id, code));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A Format that writes numbers as the given format index and code do in a cell. */
    public static Format getFormat(final HSSFDataFormatter formatter, double value, final int index, final String code) {
        if (code == null) {
            return null;
        }
        return new Format() {
            @Override
            public StringBuffer format(Object number, StringBuffer to, FieldPosition pos) {
                return to.append(formatter.formatRawCellContents(((Number) number).doubleValue(), index, code));
            }

            @Override
            public Object parseObject(String source, ParsePosition pos) {
                return null;
            }
        };
    }

    /** The numeric (or cached numeric formula) value of a cell, formatted by its style. */
    public static String formatNumber(HSSFDataFormatter formatter, HSSFCell cell) {
        HSSFCellStyle style = cell.getCellStyle();
        return formatter.formatRawCellContents(cell.getNumericCellValue(), style.getDataFormat(),
                style.getDataFormatString());
    }
}
