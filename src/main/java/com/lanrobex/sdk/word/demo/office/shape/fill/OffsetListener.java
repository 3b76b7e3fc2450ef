/*
 * Converts an offset's x and y and stores them on the shape through setExtent.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.util.UnitConverter;
import com.lanrobex.sdk.word.demo.office.shape.StyleContext;

class OffsetListener implements PointListener {
    StyleContext shape;

    OffsetListener(StyleContext shape) {
        this.shape = shape;
    }

    @Override
    public void setPoint(int x, int y) {
        // Scale by the renderer's resolution when it has one, else convert the raw units
        if (shape.getRenderer() != null && shape.getRenderer().isScaled()) {
            int dpi = shape.getRenderer().getDpi();
            // With x 914400 at 96 dpi: 914400 * 576 / 96 / 72 = 76200; the long product keeps
            // large values from overflowing int, and each division truncates.
            shape.setExtent((int) ((long) x * 576 / dpi / 72), (int) ((long) y * 576 / dpi / 72));
        } else {
            shape.setExtent(UnitConverter.convertEmu(x),
                    UnitConverter.convertEmu(y));
        }
    }
}
