/*
 * Forwards a child extent's width and height to the shape's setSize unchanged, with no unit
 * conversion or dpi scaling.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.shape.StyleContext;

class ChildExtentListener implements SizeListener {
    StyleContext shape;

    ChildExtentListener(StyleContext shape) {
        this.shape = shape;
    }

    @Override
    public void setExtent(int width, int height) {
        shape.setSize(width, height);
    }
}
