package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleProps;
import com.lanrobex.sdk.word.demo.office.xml.shape.ThemeSource;

/**
 * Receives the line properties a line element has read.
 */
public interface LayoutHost extends ThemeSource {
    /**
     * The theme the line properties refer to comes from ThemeSource.
     */
    void applyLineProps(StyleProps style);
}
