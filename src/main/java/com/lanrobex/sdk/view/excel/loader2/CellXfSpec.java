package com.lanrobex.sdk.view.excel.loader2;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;

/**
 * One "xf" record of the styles part; -1 marks an id that was not given.
 */
public class CellXfSpec {
    /**
     * -1, not 0, because 0 is itself a valid id.
     */
    public int borderId = -1;
    public int fillId = -1;
    public int fontId = -1;
    public int numFmtId = -1;
    public int xfId = -1;
    public boolean applyBorder;
    public boolean applyFill;
    public boolean applyFont;
    public boolean applyNumberFormat;
    public boolean applyAlignmentSet;
    public boolean hasAlignment;
    public boolean wrapText;
    public boolean quotePrefix;
    public int horizontalAlignment;
    /**
     * Bottom by default, the same as StyledCellContent when no alignment is given.
     */
    public int verticalAlignment = HSSFCellStyle.VERTICAL_BOTTOM;
}
