package com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint;

import com.lanrobex.office.color.ColorValue;
import com.lanrobex.sdk.word.demo.office.xml.shape.ThemeProvider;

/**
 * <p>
 * 渐变颜色
 */
public interface GradStopHost extends ThemeProvider {

    ColorValue findFill(String id);

    /**
     * Positions and colors are recorded in pairs, in the order the stops are read.
     */
    void setFill(int position, ColorValue color);
}
