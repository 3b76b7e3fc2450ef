package com.lanrobex.sdk.view.excel.cell;

import com.lanrobex.sdk.view.excel.util.ChartData;

import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * A styled cell with text, drawn in its font: size in pixels at the current zoom, color (0 = the
 * theme's text color) and weight, slant, underline and strike.
 */
public class TextCellContent extends StyledCellContent {
    public int textSize;
    public int textColor;
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean strikeout;

    public void setText(String text, HSSFWorkbook workbook, ChartData scale) {
        this.text = text;
        // With no style, the workbook's font at index 0 is used.
        HSSFFont font = style != null ? style.getFont(workbook) : workbook.getFontAt((short) 0);
        // Points to pixels at 96 dpi, then zoomed.
        textSize = scale.getScaledSize(font.getFontHeightInPoints() * 4 / 3);
        // COLOR_NORMAL becomes 0, which means the theme color. Other colors need applyStyle to
        // have run first, so that the palette is set.
        textColor = font.getColor() == HSSFFont.COLOR_NORMAL ? 0 : color(font.getColor());
        // Any weight at or above bold counts as bold.
        bold = font.getBoldweight() >= HSSFFont.BOLDWEIGHT_BOLD;
        italic = font.getItalic();
        underline = font.getUnderline() != HSSFFont.U_NONE;
        strikeout = font.getStrikeout();
    }
}
