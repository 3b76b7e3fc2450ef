/*
 * Turns the colours parsed for one gradient stop into calls on a GradStopHost. The colour is
 * tagged with the position that GradStopHandler stored just before the colour was parsed.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.shape.fill.ColorSink;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

/**
 * <p>
 * 渐变颜色位置
 */
public class GradStopContext implements ColorSink {

    GradStopHost host;
    /**
     * The handler writes this field from the `pos` attribute before the colour arrives. It starts
     * at 0, and because one context serves every stop of a handler, it keeps its last value when a
     * stop has no `pos`.
     */
    int position;

    public GradStopContext(GradStopHost host) {
        this.host = host;
    }

    @Override
    public OfficeColor getColor(String color) {
        return host.findFill(color);
    }

    @Override
    public void putColor(String colorId, OfficeColor color) {
        // colorId is ignored. Only the current position and the resolved colour go to the host.
        host.setFill(position, color);
    }

    @Override
    public ThemeData getRoot() {
        return host.getRoot();
    }
}
