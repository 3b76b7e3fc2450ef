package com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint;

import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleState;
import com.lanrobex.sdk.word.demo.office.xml.shape.ThemeSource;

/**
 * Receives the fill state a fill element has read.
 */
public interface StyleHost extends ThemeSource {
    /**
     * Receives the fill state read by a fill element; the host decides how to apply it.
     */
    void applyStyle(StyleState style);
}
