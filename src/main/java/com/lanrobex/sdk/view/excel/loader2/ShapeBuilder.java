package com.lanrobex.sdk.view.excel.loader2;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Reads the part a drawing's graphic frame points to (a chart); a part that is missing or not
 * well-formed fails the parse, so no placeholder shape is added for it.
 */
public class ShapeBuilder extends BaseXmlHandler {

    private final String path;

    public ShapeBuilder(HSSFWorkbook workbook, HSSFSheet sheet, String path, ThemeColorsReader theme) {
        this.path = path;
    }

    @Override
    public boolean parse(ZipEntryInputStream source) {
        // A failed parse throws, so callers never see a false return.
        if (!super.parse(source)) {
            throw new IllegalStateException("Cannot read " + path);
        }
        return true;
    }

    @Override
    protected boolean shouldParse() {
        return input != null && path != null && input.openEntry(path);
    }
}
