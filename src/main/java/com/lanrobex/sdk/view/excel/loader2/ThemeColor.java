package com.lanrobex.sdk.view.excel.loader2;

/**
 * A named color of the theme's color scheme (dk1, lt1, accent1...).
 */
public class ThemeColor {
    public String name;
    public int color;

    public ThemeColor(int color) {
        // The name stays null until setName is called.
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }
}
