package com.lanrobex.sdk.view.excel.loader2;

import com.lanrobex.sdk.view.poi.hssf.e.ab;
import com.lanrobex.sdk.view.poi.hssf.e.az;
import com.lanrobex.sdk.view.poi.hssf.e.bb;

public class FontSettings {

    /**
     * Copies the font taken from the style and overrides each attribute whose flag bit was set. An
     * unset attribute comes from the existing font when one is found, and otherwise from this
     * object's default.
     */
    public void applyTo(bb style, com.lanrobex.sdk.view.poi.hssf.e.j fontSink) {
        if (!(fontSink != null)) {
            throw new AssertionError();
        }
        if (!(style != null)) {
            throw new AssertionError();
        }
        // The same ab instance is changed in place and then passed to fontSink.
        ab fontIn = style.n();
        ab currentSettings = az.a(fontSink, style);
        if (fontName == null) {
            if (currentSettings != null) {
                fontIn.a(currentSettings.a());
            } else {
                // Falls back to Arial when no name is set and there is no current font.
                fontIn.a("Arial");
            }
        } else {
            fontIn.a(fontName);
        }
        // Converts points to twentieths of a point; for example 11 pt becomes 220.
        short height = (short) (pointSize * 20);
        if ((flags & 1) == 0) {
            if (currentSettings == null) {
                fontIn.a(height);
            } else {
                // The return value is discarded, so the height on fontIn is left as style.n()
                // supplied it.
                currentSettings.c();
            }
        } else {
            fontIn.a(height);
        }
        if ((flags & 8) == 0) {
            if (currentSettings == null) {
                fontIn.a(italic);
            } else {
                fontIn.a(currentSettings.e());
            }
        } else {
            fontIn.a(italic);
        }
        if ((flags & 0x10) == 0) {
            if (currentSettings == null) {
                fontIn.a(underline);
            } else {
                fontIn.a(currentSettings.j());
            }
        } else {
            fontIn.a(underline);
        }
        // 400 is normal weight and 700 is bold.
        int weight = 400;
        if (bold) {
            weight = 700;
        }
        if ((flags & 4) == 0) {
            if (currentSettings == null) {
                fontIn.d((short) weight);
            } else {
                fontIn.d(currentSettings.h());
            }
        } else {
            fontIn.d((short) weight);
        }
        if ((flags & 0x20) == 0) {
            if (currentSettings == null) {
                fontIn.b(strikeout);
            } else {
                fontIn.b(currentSettings.f());
            }
        } else {
            fontIn.b(strikeout);
        }
        if ((flags & 0x40) == 0) {
            if (currentSettings == null) {
                fontIn.c((short) colorIndex);
            } else {
                fontIn.c(currentSettings.g());
            }
        } else {
            fontIn.c((short) colorIndex);
        }
        fontSink.a(fontIn);
    }

    protected void setFamily(FontFamily family) {
        this.family = family;
        // Bit 0x2 is recorded, but applyTo never reads it or the family field.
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

    private double pointSize = 11;

    private FontFamily family = FontFamily.ENotSet;

    private String fontName = null;

    private boolean bold = false;

    private boolean italic = false;

    private byte underline = 0;

    private boolean strikeout = false;

    /**
     * Default color index 8, used only when bit 0x40 is set or there is no current font.
     */
    private short colorIndex = 0x8;

    /**
     * Bit layout: 1 size, 2 family, 4 bold, 8 italic, 0x10 underline, 0x20 strikeout, 0x40 color.
     */
    private byte flags = 0;
}
