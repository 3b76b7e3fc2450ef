package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.util.UnitConverter;
import com.lanrobex.sdk.word.demo.office.shape.StyleContext;

/**
 * Converts a size extent to output units and stores it on the shape.
 */
class ExtentListener implements SizeListener {
    StyleContext shape;

    ExtentListener(StyleContext shape) {
        this.shape = shape;
    }

    @Override
    public void setExtent(int width, int height) {
        // Scale by the renderer's resolution when it has one, else convert the raw units
        if (shape.getRenderer() != null && shape.getRenderer().isScaled()) {
            int dpi = shape.getRenderer().getDpi();
            // Same scaling as offsets: width 14400 at 96 dpi gives 14400 * 576 / 96 / 72 = 1200;
            // computed in long so large values stay in range.
            shape.setOrigin((int) ((long) width * 576 / dpi / 72), (int) ((long) height * 576 / dpi / 72));
        } else {
            shape.setOrigin(UnitConverter.convertEmu(width),
                    UnitConverter.convertEmu(height));
        }
    }
}
