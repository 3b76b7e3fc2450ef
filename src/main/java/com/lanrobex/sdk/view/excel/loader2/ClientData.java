package com.lanrobex.sdk.view.excel.loader2;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;

/**
 * One "border" record of the styles part: line style and palette color index of each side.
 */
public class ClientData {
    public short leftStyle;
    public short rightStyle;
    public short topStyle;
    public short bottomStyle;
    /**
     * 64 is the automatic color index, as in FillSpec; it is used for any side whose color is not
     * read.
     */
    public short leftColor = 64;
    public short rightColor = 64;
    public short topColor = 64;
    public short bottomColor = 64;

    /** Unknown line styles (read as -1) leave that side unchanged. */
    public void applyTo(HSSFCellStyle style) {
        // Style 0 passes this check, so it sets that side to no border.
        if (leftStyle >= 0) {
            style.setBorderLeft(leftStyle);
        }
        if (rightStyle >= 0) {
            style.setBorderRight(rightStyle);
        }
        if (topStyle >= 0) {
            style.setBorderTop(topStyle);
        }
        if (bottomStyle >= 0) {
            style.setBorderBottom(bottomStyle);
        }
        // Colors are always set, even for sides whose style was skipped.
        style.setLeftBorderColor(leftColor);
        style.setRightBorderColor(rightColor);
        style.setTopBorderColor(topColor);
        style.setBottomBorderColor(bottomColor);
    }
}
