/*
 * Collects the single colour of a plain colour fill and hands style lookups to a StyleHost.
 * FillColorHandler reads `shape` after parsing, so `shape` stays null until putColor has been
 * called.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.shape.fill.ColorSink;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleState;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

/**
 * <p>
 * 填充颜色上下文
 */
public class FillColorContext implements ColorSink {

    StyleHost host;
    StyleState shape;

    FillColorContext(StyleHost host) {
        this.host = host;
    }

    @Override
    public OfficeColor getColor(String id) {
        // Colour ids resolve against the host's root theme data. This is the same object that
        // getRoot returns.
        return host.getRoot().getColor(id);
    }

    @Override
    public void putColor(String colorId, OfficeColor color) {
        // colorId is ignored. Each call builds a new state with fill type 0 and the colour in
        // lineColor, so a later call replaces an earlier one.
        StyleState shape = new StyleState();
        shape.fillType = 0;
        shape.lineColor = color;
        this.shape = shape;
    }

    @Override
    public ThemeData getRoot() {
        return host.getRoot();
    }
}
