/*
 * Holds font attributes read from a workbook and applies them to a cell style as a newly created
 * HSSFFont. Each setter stores its value and sets a bit in flags: 0x1 size, 0x2 family, 0x4 bold,
 * 0x8 italic, 0x10 underline, 0x20 strikeout, 0x40 color. In applyTo, a flagged attribute takes
 * the stored value, while an unflagged one is copied from the style's current font, or takes the
 * stored default when the style has no font. The font name uses fontName if it is set, otherwise
 * the current font's name, otherwise "Arial".
 */
package com.lanrobex.sdk.view.excel.loader2;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class FontSettings {

    /**
     * The workbook parameter creates the font and the cell style receives it. Both must be
     * non-null, or an AssertionError is thrown whether or not JVM assertions are enabled.
     */
    public void applyTo(HSSFWorkbook style, HSSFCellStyle fontSink) {
        if (!(fontSink != null)) {
            throw new AssertionError();
        }
        if (!(style != null)) {
            throw new AssertionError();
        }
        // Each call adds a new font to the workbook.
        HSSFFont fontIn = style.createFont();
        HSSFFont currentSettings = fontSink.getFont(style);
        if (fontName == null) {
            if (currentSettings != null) {
                fontIn.setFontName(currentSettings.getFontName());
            } else {
                fontIn.setFontName("Arial");
            }
        } else {
            fontIn.setFontName(fontName);
        }
        // Converts points to twentieths of a point, so 11 points become 220; the short cast wraps
        // sizes above 1638.35 points.
        short height = (short) (pointSize * 20);
        if ((flags & 1) == 0) {
            if (currentSettings == null) {
                fontIn.setFontHeight(height);
            } else {
                // The height on fontIn is taken from the current font.
                fontIn.setFontHeight(currentSettings.getFontHeight());
            }
        } else {
            fontIn.setFontHeight(height);
        }
        if ((flags & 8) == 0) {
            if (currentSettings == null) {
                fontIn.setItalic(italic);
            } else {
                fontIn.setItalic(currentSettings.getItalic());
            }
        } else {
            fontIn.setItalic(italic);
        }
        if ((flags & 0x10) == 0) {
            if (currentSettings == null) {
                fontIn.setUnderline(underline);
            } else {
                fontIn.setUnderline(currentSettings.getUnderline());
            }
        } else {
            fontIn.setUnderline(underline);
        }
        // Maps the boolean bold to the HSSF boldweight constants.
        int weight = HSSFFont.BOLDWEIGHT_NORMAL;
        if (bold) {
            weight = HSSFFont.BOLDWEIGHT_BOLD;
        }
        if ((flags & 4) == 0) {
            if (currentSettings == null) {
                fontIn.setBoldweight((short) weight);
            } else {
                fontIn.setBoldweight(currentSettings.getBoldweight());
            }
        } else {
            fontIn.setBoldweight((short) weight);
        }
        if ((flags & 0x20) == 0) {
            if (currentSettings == null) {
                fontIn.setStrikeout(strikeout);
            } else {
                fontIn.setStrikeout(currentSettings.getStrikeout());
            }
        } else {
            fontIn.setStrikeout(strikeout);
        }
        if ((flags & 0x40) == 0) {
            if (currentSettings == null) {
                fontIn.setColor(colorIndex);
            } else {
                fontIn.setColor(currentSettings.getColor());
            }
        } else {
            fontIn.setColor(colorIndex);
        }
        fontSink.setFont(fontIn);
    }

    protected void setFamily(FontFamily family) {
        this.family = family;
        flags |= 0x2;
    }

    protected void setPointSize(double points) {
        pointSize = points;
        flags |= 0x1;
    }

    protected void setBold(boolean bold) {
        this.bold = bold;
        flags |= 0x4;
    }

    protected void setColorIndex(short colorId) {
        colorIndex = colorId;
        flags |= 0x40;
    }

    /**
     * Sets no flag bit; passing null clears the name, so applyTo falls back to the current or
     * default name.
     */
    public void setFontName(String name) {
        fontName = null;
        if (name != null) {
            fontName = new String(name);
        }
    }

    protected void setItalic(boolean italic) {
        this.italic = italic;
        flags |= 0x8;
    }

    protected void setStrikeout(boolean strikeout) {
        this.strikeout = strikeout;
        flags |= 0x20;
    }

    protected void setUnderline(byte code) {
        underline = code;
        flags |= 0x10;
    }

    /**
     * The default size is used when size is unflagged and the style has no font.
     */
    private double pointSize = 11;

    private FontFamily family = FontFamily.ENotSet;

    private String fontName = null;

    private boolean bold = false;

    private boolean italic = false;

    private byte underline = 0;

    private boolean strikeout = false;

    private short colorIndex = 0x8;

    /**
     * Bits are only ever set, never cleared, so an attribute stays forced once its setter has run.
     */
    private byte flags = 0;
}
