package com.lanrobex.sdk.word.demo.office.xml.shape;

import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

/**
 * Gives the theme that colour and style references resolve against.
 */
public interface ThemeSource {
    /**
     * Implementations return the theme data that fills read when resolving references.
     */
    ThemeData getRoot();
}
